/*
 * Fills in the activity_appliance_new binding: it maps the inflated view tree into a 21-slot
 * array, hands slots 10 to 20 to the superclass fields and keeps the root, one inner LinearLayout
 * and eight included shimmer layouts itself. No variables or observable fields are bound, so
 * binding reduces to a dirty-flag cycle: invalidateAll marks the binding dirty and asks for a
 * rebind, executeBindings clears the flag, and hasPendingBindings reports whether it is still set.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

/**
 * an implementation of {@link com.welmeno.mydeft.android.databinding.ActivityApplianceNewBinding}.
 */
public class ActivityApplianceNewBindingImpl extends ActivityApplianceNewBinding  {

    ///////////////////////
    //  start bind block //
    ///////////////////////

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.topAppBar goes to
        // slot 11, which the constructor casts to MaterialToolbar. Slots 0 to 9 are not in this
        // map, so mapBindings fills them from view tags instead of ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout2, 10);
        sViewsWithIds.put(R.id.topAppBar, 11);
        sViewsWithIds.put(R.id.progress_loading_indicator, 12);
        sViewsWithIds.put(R.id.linearLayout5, 13);
        sViewsWithIds.put(R.id.controllerCG, 14);
        sViewsWithIds.put(R.id.applianceListRV, 15);
        sViewsWithIds.put(R.id.noApplianceFoundLL, 16);
        sViewsWithIds.put(R.id.buyProductsBtn, 17);
        sViewsWithIds.put(R.id.addApplianceLL, 18);
        sViewsWithIds.put(R.id.addApplianceBtn, 19);
        sViewsWithIds.put(R.id.appliance_shimmer_view, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Nullable because the included layout's slot may be empty, in which case no nested binding is
     * created.
     */
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView11;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView12;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView13;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView14;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView15;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView16;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView17;
    @Nullable
    private final com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding mboundView18;

    public ActivityApplianceNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, one more than the highest slot, 20, used by
        // appliance_shimmer_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityApplianceNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, consistent with onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[20]
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.chip.ChipGroup) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[12]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings read, leaving the tag null once the view
        // is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each included shimmer layout gets its own ApplianceShimmerViewBinding only if
        // mapBindings found a view for its slot; otherwise the field stays null.
        this.mboundView11 = (bindings[2] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView12 = (bindings[3] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView13 = (bindings[4] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView14 = (bindings[5] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView15 = (bindings[6] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView16 = (bindings[7] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView17 = (bindings[8] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView18 = (bindings[9] != null) ? com.welmeno.mydeft.android.databinding.ApplianceShimmerViewBinding.bind((android.view.View) bindings[9]) : null;
        // setRootTag stores this binding on the root view so later lookups of that root return it;
        // invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and 0x1L is the only bit this binding
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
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
            // Nothing is copied to the views, so a pass only clears the flag, making
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    //////////////////////
    //  end bind block  //
    //////////////////////

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
