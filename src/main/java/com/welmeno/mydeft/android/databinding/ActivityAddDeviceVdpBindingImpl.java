/*
 * Binds the add-device layout's views once, at construction, and exposes them through the
 * superclass fields. The layout has no variables and no observed fields, so executeBindings only
 * clears the pending flag. mapBindings fills a ten-slot array: slot 0 is the root
 * ConstraintLayout, and slots 1 to 9 follow sViewsWithIds. Constructing marks the binding dirty
 * and requests a rebind. hasPendingBindings then reports true until executeBindings clears
 * mDirtyFlags.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmeno.mydeft.android.R;

public class ActivityAddDeviceVdpBindingImpl extends ActivityAddDeviceVdpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The indices must match the casts in
        // the private constructor; for example, R.id.configure_btn goes to slot 7, which is read
        // there as a Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.configuration_ll, 2);
        sViewsWithIds.put(R.id.ssid_wrapper, 3);
        sViewsWithIds.put(R.id.ssid_et, 4);
        sViewsWithIds.put(R.id.pass_wrapper, 5);
        sViewsWithIds.put(R.id.pass_et, 6);
        sViewsWithIds.put(R.id.configure_btn, 7);
        sViewsWithIds.put(R.id.configuration_pb, 8);
        sViewsWithIds.put(R.id.configuration_status_tv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddDeviceVdpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size: the root in slot 0 plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceVdpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[7]
            , bindings[1] != null ? com.welmeno.mydeft.android.databinding.ToolbarUiBinding.bind((android.view.View) bindings[1]) : null
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones initial value. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it to zero.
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
        boolean variableSet = true;
            // This layout declares no variables, so the id and value are ignored and every call
            // returns true.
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
}
