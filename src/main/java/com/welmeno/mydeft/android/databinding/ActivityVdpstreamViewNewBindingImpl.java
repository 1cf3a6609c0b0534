/*
 * Concrete binding for the same layout. A static table maps 63 view ids to slots 1 to 63 of a
 * 64-slot array. mapBindings fills that array from the inflated tree with the root in slot 0, and
 * the private constructor casts each slot to the type the parent constructor expects. The binding
 * stores no variables and observes no fields, so its rebinding state is a single dirty flag.
 * Construction marks it dirty and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.welmeno.mydeft.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.CustomSurfaceViewRenderer;

public class ActivityVdpstreamViewNewBindingImpl extends ActivityVdpstreamViewNewBinding {

    /**
     * With null, mapBindings resolves no include entries. The toolbar view in slot 1 is therefore
     * wrapped by hand in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the bindings array. For example, R.id.time_tv maps to
     * 6, so the TextView with that id is stored in bindings[6] and ends up in timeTv. Slot numbers
     * must stay unique and below the array size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.vdp_stream_framelayout, 2);
        sViewsWithIds.put(R.id.cl_player, 3);
        sViewsWithIds.put(R.id.vdp_surfaceview, 4);
        sViewsWithIds.put(R.id.vdp_stream_op_layout1, 5);
        sViewsWithIds.put(R.id.time_tv, 6);
        sViewsWithIds.put(R.id.sound_iv, 7);
        sViewsWithIds.put(R.id.stream_view_countTV, 8);
        sViewsWithIds.put(R.id.setting_iv, 9);
        sViewsWithIds.put(R.id.pause_iv, 10);
        sViewsWithIds.put(R.id.fullscreen_iv, 11);
        sViewsWithIds.put(R.id.play_iv, 12);
        sViewsWithIds.put(R.id.imageView, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.rect_surfaceview, 15);
        sViewsWithIds.put(R.id.loading_box, 16);
        sViewsWithIds.put(R.id.loader_iv, 17);
        sViewsWithIds.put(R.id.progress_tv, 18);
        sViewsWithIds.put(R.id.vdp_calling_fullscreen_controller_layout, 19);
        sViewsWithIds.put(R.id.call_end_iv1, 20);
        sViewsWithIds.put(R.id.video_record_iv1, 21);
        sViewsWithIds.put(R.id.image_capture_iv1, 22);
        sViewsWithIds.put(R.id.mute_iv1, 23);
        sViewsWithIds.put(R.id.vdp_stream_op_layout, 24);
        sViewsWithIds.put(R.id.mic_iv, 25);
        sViewsWithIds.put(R.id.camera_iv, 26);
        sViewsWithIds.put(R.id.unlockDoorBtn, 27);
        sViewsWithIds.put(R.id.stream_rotate_iv, 28);
        sViewsWithIds.put(R.id.video_iv, 29);
        sViewsWithIds.put(R.id.filters_layout, 30);
        sViewsWithIds.put(R.id.vdp_modes_chip_group, 31);
        sViewsWithIds.put(R.id.night_vision_mode, 32);
        sViewsWithIds.put(R.id.achromatic_mode, 33);
        sViewsWithIds.put(R.id.face_detect_mode, 34);
        sViewsWithIds.put(R.id.vdp_call_control_layout, 35);
        sViewsWithIds.put(R.id.conf_ll, 36);
        sViewsWithIds.put(R.id.conf_call_rv, 37);
        sViewsWithIds.put(R.id.image_click_layout, 38);
        sViewsWithIds.put(R.id.image_capture_iv, 39);
        sViewsWithIds.put(R.id.image_title, 40);
        sViewsWithIds.put(R.id.video_record_layout, 41);
        sViewsWithIds.put(R.id.video_record_iv, 42);
        sViewsWithIds.put(R.id.video_title, 43);
        sViewsWithIds.put(R.id.lock_layout, 44);
        sViewsWithIds.put(R.id.lock_iv, 45);
        sViewsWithIds.put(R.id.lock_title, 46);
        sViewsWithIds.put(R.id.mic_layout, 47);
        sViewsWithIds.put(R.id.mute_iv, 48);
        sViewsWithIds.put(R.id.mic_title, 49);
        sViewsWithIds.put(R.id.speaker_layout, 50);
        sViewsWithIds.put(R.id.speaker_iv, 51);
        sViewsWithIds.put(R.id.speaker_title, 52);
        sViewsWithIds.put(R.id.rotate_layout, 53);
        sViewsWithIds.put(R.id.rotate_iv, 54);
        sViewsWithIds.put(R.id.rotate_title, 55);
        sViewsWithIds.put(R.id.call_end_layout, 56);
        sViewsWithIds.put(R.id.call_end_iv, 57);
        sViewsWithIds.put(R.id.vdp_feature_layout, 58);
        sViewsWithIds.put(R.id.feature_list, 59);
        sViewsWithIds.put(R.id.chat_box_RL, 60);
        sViewsWithIds.put(R.id.message_template_btn, 61);
        sViewsWithIds.put(R.id.message_ET, 62);
        sViewsWithIds.put(R.id.send_message_btn, 63);
    }

    /**
     * The value 64 is the array size: slots 1 to 63 come from the id table and slot 0 is reserved
     * for the root. Adding an id entry above 63 needs a larger size here.
     */
    public ActivityVdpstreamViewNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument casts one slot to the parameter type at the same position in the parent
     * constructor. Slot 1 is the exception: it is wrapped with ToolbarUiBinding.bind only when
     * mapBindings found that view, and otherwise null is passed.
     */
    private ActivityVdpstreamViewNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells ViewDataBinding that no observable local fields are tracked, which
        // matches onFieldChange below always returning false.
        super(bindingComponent, root, 0
            , (Chip) bindings[33]
            , (ImageView) bindings[57]
            , (ImageView) bindings[20]
            , (RelativeLayout) bindings[56]
            , (MaterialButton) bindings[26]
            , (RelativeLayout) bindings[60]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[37]
            , (LinearLayout) bindings[36]
            , (Chip) bindings[34]
            , (RecyclerView) bindings[59]
            , (LinearLayout) bindings[30]
            , (ImageView) bindings[11]
            , (ImageView) bindings[39]
            , (ImageView) bindings[22]
            , (RelativeLayout) bindings[38]
            , (TextView) bindings[40]
            , (ImageView) bindings[13]
            , (LottieAnimationView) bindings[17]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[45]
            , (RelativeLayout) bindings[44]
            , (TextView) bindings[46]
            , (TextInputEditText) bindings[62]
            , (Button) bindings[61]
            , (MaterialButton) bindings[25]
            , (RelativeLayout) bindings[47]
            , (TextView) bindings[49]
            , (ImageView) bindings[48]
            , (ImageView) bindings[23]
            , (Chip) bindings[32]
            , (ImageView) bindings[10]
            , (ImageView) bindings[12]
            , (ProgressBar) bindings[14]
            , (TextView) bindings[18]
            , (ImageView) bindings[15]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[54]
            , (RelativeLayout) bindings[53]
            , (TextView) bindings[55]
            , (Button) bindings[63]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[51]
            , (RelativeLayout) bindings[50]
            , (TextView) bindings[52]
            , (MaterialButton) bindings[28]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , bindings[1] != null ? ToolbarUiBinding.bind((View) bindings[1]) : null
            , (MaterialButton) bindings[27]
            , (RelativeLayout) bindings[35]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[58]
            , (ChipGroup) bindings[31]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[5]
            , (CustomSurfaceViewRenderer) bindings[4]
            , (MaterialButton) bindings[29]
            , (ImageView) bindings[42]
            , (ImageView) bindings[21]
            , (RelativeLayout) bindings[41]
            , (TextView) bindings[43]
            );
        // Clears whatever tag the root carried from inflation before setRootTag attaches this
        // binding to it. Without this step the old tag value would stay on the view.
        this.rl.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Assigns 1 instead of setting a bit, which replaces the initial all-ones value. Any nonzero
     * value is enough because executeBindings does not inspect individual bits.
     */
    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this object's monitor, so calls from
        // different threads do not interleave their updates.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so the scheduled rebind sees the dirty
        // state.
        requestRebind();
    }

    /**
     * Returns true while mDirtyFlags is nonzero, which holds from construction until the first
     * executeBindings call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and value, including null. Callers
     * therefore cannot use the result to tell whether an id is known to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Has no observed fields to react to, so it never asks for a rebind. This matches the zero
     * field count given to the parent constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag to zero under the lock. No view is updated here, so
     * hasPendingBindings turns false once this has run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll overwrites it with 1
     * before any rebind can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
