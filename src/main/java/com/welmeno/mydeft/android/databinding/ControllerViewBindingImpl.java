/*
 * Implements the controller_view binding: it maps the view tree into six views, keeps a dirty-flag
 * bitmask guarded by this, and copies the ControllerDetails name and id into two text views when
 * executeBindings runs. Setting the variable or calling invalidateAll marks a bit and requests a
 * rebind. executeBindings takes and clears the bits and rereads both values if either bit was set.
 * The constructor ends with invalidateAll, so the first pass writes the text views, with nulls if
 * no details were set yet.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

public class ControllerViewBindingImpl extends ControllerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without bound expressions are located by id into slots 3 to 5 of the bindings
        // array; slots 0 to 2 hold the card and the two text views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout4, 3);
        sViewsWithIds.put(R.id.controller_icon_iv, 4);
        sViewsWithIds.put(R.id.controller_state, 5);
    }

    public ControllerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 6-slot array covering the tagged views and the three id-mapped
        // ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ControllerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed: 0 card, 1 hardware name, 2 hardware id, 3 to 5 from sViewsWithIds;
        // the zero tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the binding tags from the tagged views once they have been mapped.
        this.controllerCard.setTag(null);
        this.hardwareIdTv.setTag(null);
        this.hardwareNameTv.setTag(null);
        // Tags the root so that a later bind on the same view can find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 and overwrites any pending flag 0; this has no effect on the
                // result because executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the only variable id accepted here; any other id returns false and changes
        // nothing, while a value of the wrong type fails the cast.
        if (1 == variableId) {
            setControllerDetails((com.welmeno.mydeft.android.model.ControllerDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setControllerDetails(@Nullable com.welmeno.mydeft.android.model.ControllerDetails ControllerDetails) {
        this.mControllerDetails = ControllerDetails;
        synchronized(this) {
            // Marks flag 0 under the lock before notifying, so the rebind requested next sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step: a setter that runs during this pass sets fresh
        // bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String controllerDetailsName = null;
        java.lang.String controllerDetailsId = null;
        com.welmeno.mydeft.android.model.ControllerDetails controllerDetails = mControllerDetails;

        // 0x3 covers both the variable flag and the invalidate-all flag; e.g. right after
        // construction, dirtyFlags is 0x2, so the values are read even though no setter ran.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null details, both strings stay null, and the text views below are cleared.
                if (controllerDetails != null) {
                    // read controllerDetails.name
                    controllerDetailsName = controllerDetails.getName();
                    // read controllerDetails.id
                    controllerDetailsId = controllerDetails.getId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hardwareIdTv, controllerDetailsId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hardwareNameTv, controllerDetailsName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controllerDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
