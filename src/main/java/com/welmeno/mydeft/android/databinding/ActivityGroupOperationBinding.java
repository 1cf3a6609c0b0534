/*
 * Declares the data-binding type for the group operation layout, exposing its app bar, toolbar,
 * progress indicator and group list as fields. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with the activity_group_operation layout id. The
 * concrete instance therefore comes from the data-binding runtime rather than from a constructor
 * call here. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welmeno.mydeft.android.R;

public abstract class ActivityGroupOperationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbr;

  @NonNull
  public final RecyclerView groupListRv;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Subclasses pass in the views they have already found. The binding component, root and count of
   * observed local fields go on to ViewDataBinding.
   */
  protected ActivityGroupOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbr, RecyclerView groupListRv,
      LinearProgressIndicator progressBar, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbr = appbr;
    this.groupListRv = groupListRv;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGroupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding; attachToRoot controls whether
    // the result is added to root.
    return ViewDataBinding.<ActivityGroupOperationBinding>inflateInternal(inflater, R.layout.activity_group_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Used by the one-argument inflate: no parent and no attachment, so the tree is created
    // detached.
    return ViewDataBinding.<ActivityGroupOperationBinding>inflateInternal(inflater, R.layout.activity_group_operation, null, false, component);
  }

  public static ActivityGroupOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns a generic ViewDataBinding for the given layout id, and the cast relies
    // on that layout mapping to this type.
    return (ActivityGroupOperationBinding)bind(component, view, R.layout.activity_group_operation);
  }
}
