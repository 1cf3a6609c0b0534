/*
 * Concrete binding for the stream-view layout. A static table maps each of 63 view ids to a slot,
 * and the public constructor has the base class walk the inflated tree and fill a 64-slot array by
 * that table. The private constructor then hands each slot, cast to its view type, to the
 * superclass fields. With no observed fields (count 0) and no variable storage, the rebind cycle
 * only toggles mDirtyFlags. invalidateAll sets it and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is set.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

public class ActivityVdpstreamViewBindingImpl extends ActivityVdpstreamViewBinding {

    /**
     * Null because the toolbar is not handled through the included-layouts path; it is looked up
     * as an ordinary id and wrapped by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * use 1 to 63. Example: R.id.vdp_surfaceview maps to 4, so the view found with that id lands
     * in bindings[4] and becomes vdpSurfaceview.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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

    public ActivityVdpstreamViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 64 is the 63 mapped slots plus slot 0 for the root; mapBindings walks root
        // once, and a slot whose id is not found in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private ActivityVdpstreamViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must match
        // the view type in its slot; the leading 0 is the observable field count. Slot 1 is the
        // only one checked for null, and it is wrapped in ToolbarUiBinding before being passed.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[33]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[56]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (com.google.android.material.chip.Chip) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[62]
            , (android.widget.Button) bindings[61]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[23]
            , (com.google.android.material.chip.Chip) bindings[32]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.Button) bindings[63]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (bindings[1] != null) ? com.welmeno.mydeft.android.databinding.ToolbarUiBinding.bind((android.view.View) bindings[1]) : null
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[58]
            , (com.google.android.material.chip.ChipGroup) bindings[31]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.welmeno.mydeft.android.vdp.CustomSurfaceViewRenderer) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[43]
            );
        // rl is the root taken from slot 0; the tag it carried from inflation is cleared before
        // the binding's own tag is set.
        rl.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can later return it
        // from that view.
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under the instance lock, because it is shared between
        // whoever requests a rebind and the pass that executes it.
        synchronized(this) {
                // A single bit is enough, since nothing else in this binding can become dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones start value before the
            // constructor's invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With an observable field count of 0, nothing is registered for change notifications, and
        // false tells the base class no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a bind pass only clears the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, then invalidateAll in the constructor narrows it to 0x1; zero
     * means no pending work.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
