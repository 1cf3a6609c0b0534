/*
 * Finds the six views of the appliance-select row once, when it is constructed, and exposes them
 * through the base class fields; it binds no data. mapBindings fills a six-slot array: slot 0 is
 * the root ConstraintLayout, found by its layout tag, and slots 1 to 5 come from the id table.
 * mDirtyFlags only records whether a pass is pending, and executeBindings just clears it.
 */
package com.welmeno.mydeft.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

/**
 * The data-binding implementation of core_appliance_select_view: the
 * layout declares no variables, so it only finds its views (the root by its layout tag, the others
 * by id).
 */
public class CoreApplianceSelectViewBindingImpl extends CoreApplianceSelectViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // slot count passed to mapBindings is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView11, 1);
        sViewsWithIds.put(R.id.ll11, 2);
        sViewsWithIds.put(R.id.appliance_name_core, 3);
        sViewsWithIds.put(R.id.status_msg, 4);
        sViewsWithIds.put(R.id.add_device_core, 5);
    }

    private long mDirtyFlags = -1L;

    public CoreApplianceSelectViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CoreApplianceSelectViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange always returns false. Each
        // cast follows the slot number: for example, bindings[5] is add_device_core as a
        // MaterialButton.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag once it has been used to locate the view, marks the root as bound,
        // and then schedules a first pass.
        this.coreApplianceSelectView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets it back to 0.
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

    /**
     * The layout declares no variables, so no id is stored, yet the call still reports true.
     */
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
}
