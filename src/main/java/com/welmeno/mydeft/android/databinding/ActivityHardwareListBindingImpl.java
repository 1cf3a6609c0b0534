/*
 * Concrete binding for the hardware list layout: mapBindings walks the inflated tree into an
 * 18-slot array, then the constructor casts the slots into the parent's public view fields and its
 * own private fields. Views found by plain id land in slots 10 to 17 through the id map, while
 * slots 0 to 9 hold the root ConstraintLayout, a LinearLayout and eight views that are each
 * wrapped in a ControllerShimmerViewBinding. No variables or expressions are bound, so the dirty
 * flag only records whether a rebind was requested, and executeBindings just clears it.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmeno.mydeft.android.R;

public class ActivityHardwareListBindingImpl extends ActivityHardwareListBinding {

    /**
     * Left null, so mapBindings stores the roots for slots 2 to 9 as plain views and the
     * constructor wraps them itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array; the numbers must match the
        // indices the private constructor reads, e.g. R.id.topAppBar goes to slot 11, which
        // becomes topAppBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 10);
        sViewsWithIds.put(R.id.topAppBar, 11);
        sViewsWithIds.put(R.id.horizontalScrollView, 12);
        sViewsWithIds.put(R.id.room_list_CG, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.msg_ll, 15);
        sViewsWithIds.put(R.id.no_controller_found_tv, 16);
        sViewsWithIds.put(R.id.controller_shimmer_view, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * These eight nullable fields wrap slots 2 to 9; their suffixes run 11 to 18 and do not match
     * the slot read, e.g. mboundView11 comes from slot 2.
     */
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView11;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView12;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView13;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView14;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView15;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView16;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView17;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding mboundView18;

    /**
     * mapBindings scans root into an array of 18 entries, one per slot 0 to 17, and the private
     * constructor consumes that array.
     */
    public ActivityHardwareListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHardwareListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then hands slots to the parent in its parameter order rather
        // than slot order: slot 17 is the shimmer view, slot 10 the coordinator layout.
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.google.android.material.chip.ChipGroup) bindings[13]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, since the view is now held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // A slot stays null when mapBindings found no view for it, so each is checked before
        // ControllerShimmerViewBinding.bind and a missing one leaves its field null.
        this.mboundView11 = bindings[2] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView12 = bindings[3] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView13 = bindings[4] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView14 = bindings[5] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView15 = bindings[6] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView16 = bindings[7] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView17 = bindings[8] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView18 = bindings[9] != null ? com.welmeno.mydeft.android.databinding.ControllerShimmerViewBinding.bind((android.view.View) bindings[9]) : null;
        // Tags root with this binding, so a later bind on the same view returns this object
        // instead of building another.
        setRootTag(root);
        // Replaces the initial all-ones dirty value with the single flag 0x1 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; the write happens under this instance's lock, the
                // same lock executeBindings takes to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
