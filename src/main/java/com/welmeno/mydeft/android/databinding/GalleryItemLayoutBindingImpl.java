/*
 * Concrete binding for gallery_item_layout that declares no variables or observable fields, so
 * dirty-flag bookkeeping is its only state. The public constructor collects the root and the photo
 * view into a two-slot array, and the private one hands them to the parent's fields. invalidateAll
 * then schedules a rebind whose executeBindings only clears the flags.
 */
package com.welmeno.mydeft.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

public class GalleryItemLayoutBindingImpl extends GalleryItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ivPhoto to slot 1 of the array that mapBindings fills; slot 0 holds the root.
        sViewsWithIds.put(R.id.ivPhoto, 1);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending bindings before its first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public GalleryItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GalleryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the root's tag only after mapBindings has consumed it; setRootTag then attaches
        // this binding to the root view.
        this.constraintLayoutGallery.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables whose changes need separate
                // flags.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to the views; clearing the flags under the same lock as
            // invalidateAll is what makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
