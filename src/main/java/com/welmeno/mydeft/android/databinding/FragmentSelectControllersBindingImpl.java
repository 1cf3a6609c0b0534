/*
 * Concrete data binding for the select-controllers layout. The static table maps each view id to a
 * slot in the array that mapBindings fills from the inflated tree. The private constructor passes
 * those slots to the parent's fields. The layout has no variables or observed fields, so the
 * dirty-flag methods only track whether a rebind is pending and executeBindings just clears that
 * state.
 */
package com.welmeno.mydeft.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

@SuppressWarnings({"unchecked","deprecation"})
public class FragmentSelectControllersBindingImpl extends FragmentSelectControllersBinding {

  private static final  ViewDataBinding.IncludedLayouts sIncludes;
  private static final  SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slot indices. Slot 0 is taken by the root, so five views use slots 1 to 5
    // and mapBindings is asked for six.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.roomListCG, 1);
    sViewsWithIds.put(R.id.message_layout, 2);
    sViewsWithIds.put(R.id.loading_indicator, 3);
    sViewsWithIds.put(R.id.message_tv, 4);
    sViewsWithIds.put(R.id.controller_list_rv, 5);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentSelectControllersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns an Object array indexed by the slots above, which
    // the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSelectControllersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.ProgressBar) bindings[3]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (com.google.android.material.chip.ChipGroup) bindings[1]
      );
    // bindings[0] is the root FrameLayout. Clearing its tag removes the marker used while mapping,
    // and setRootTag lets the runtime later find this binding from root.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value means a rebind is pending; requestRebind runs outside the lock and
        // schedules executeBindings.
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
    // Stores nothing and returns true for every variableId.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions are evaluated; resetting the flags to 0 makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // This initializer runs before the constructor body, so invalidateAll in the constructor
  // replaces the all-ones value with 0x1L.
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
