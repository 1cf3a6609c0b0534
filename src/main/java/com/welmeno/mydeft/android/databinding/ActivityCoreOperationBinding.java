/*
 * Abstract data-binding base for the activity_core_operation layout, holding seven views (an app
 * bar, a toolbar with three text views, a message text view and a RecyclerView) as final fields
 * that the subclass constructor fills. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_core_operation.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() into the
 * deprecated ones.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welmeno.mydeft.android.R;

public abstract class ActivityCoreOperationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbr;

  @NonNull
  public final TextView cancelAppbarTv;

  @NonNull
  public final RecyclerView coreDeviceRv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView saveAppbarTv;

  @NonNull
  public final Toolbar toolbarCore;

  @NonNull
  public final TextView toolbarTitile;

  protected ActivityCoreOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbr, TextView cancelAppbarTv, RecyclerView coreDeviceRv, TextView msgTv,
      TextView saveAppbarTv, Toolbar toolbarCore, TextView toolbarTitile) {
    // The superclass constructor must run before the fields are assigned; _localFieldCount is the
    // number of observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbr = appbr;
    this.cancelAppbarTv = cancelAppbarTv;
    this.coreDeviceRv = coreDeviceRv;
    this.msgTv = msgTv;
    this.saveAppbarTv = saveAppbarTv;
    this.toolbarCore = toolbarCore;
    this.toolbarTitile = toolbarTitile;
  }

  @NonNull
  public static ActivityCoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload with the default component, so both routes build the
    // same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that hierarchy.
    return ViewDataBinding.<ActivityCoreOperationBinding>inflateInternal(inflater, R.layout.activity_core_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityCoreOperationBinding>inflateInternal(inflater, R.layout.activity_core_operation, null, false, component);
  }

  public static ActivityCoreOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoreOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on this layout id producing a binding
    // of this type.
    return (ActivityCoreOperationBinding)bind(component, view, R.layout.activity_core_operation);
  }
}
