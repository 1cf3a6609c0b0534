/*
 * Fills the appliance screen binding from an inflated tree and tracks whether a rebind is pending.
 * sViewsWithIds gives each view id a slot, and mapBindings walks the tree into an 18-slot array
 * with the root at slot 0. The private constructor then casts each slot into the matching
 * superclass field. A single dirty bit, guarded by synchronized(this), is set by invalidateAll and
 * cleared by executeBindings.
 */
package com.welmeno.mydeft.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

public class FragmentApplianceViewBindingImpl extends FragmentApplianceViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the constructor. For example,
        // R.id.appliance_img is put at 9, and bindings[9] becomes applianceImg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout3, 1);
        sViewsWithIds.put(R.id.topAppBar, 2);
        sViewsWithIds.put(R.id.progress_loading_indicator, 3);
        sViewsWithIds.put(R.id.circularSeekBar, 4);
        sViewsWithIds.put(R.id.switch_fab, 5);
        sViewsWithIds.put(R.id.relativeLayout, 6);
        sViewsWithIds.put(R.id.appliance_name_tv, 7);
        sViewsWithIds.put(R.id.appliance_switch, 8);
        sViewsWithIds.put(R.id.appliance_img, 9);
        sViewsWithIds.put(R.id.intensity_tv, 10);
        sViewsWithIds.put(R.id.linearLayout8, 11);
        sViewsWithIds.put(R.id.slider, 12);
        sViewsWithIds.put(R.id.wc_ll, 13);
        sViewsWithIds.put(R.id.warm_cool_slider, 14);
        sViewsWithIds.put(R.id.brightness_ll, 15);
        sViewsWithIds.put(R.id.brightness_slider, 16);
        sViewsWithIds.put(R.id.state_tv, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentApplianceViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 18 is one slot for the root plus the 17 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentApplianceViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the binding watches no observable objects, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.slider.Slider) bindings[16]
            , (me.tankery.lib.circularseekbar.CircularSeekBar) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.slider.Slider) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (com.google.android.material.slider.Slider) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the tree has been mapped. setRootTag then records this
        // binding on root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; with one bit there is nothing else to
                // keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true because the field is initialised with every bit set, and stays true
            // until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
