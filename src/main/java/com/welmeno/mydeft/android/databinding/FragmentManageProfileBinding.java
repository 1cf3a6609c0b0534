/*
 * Exposes the single RecyclerView of the manage-profile layout and offers static ways to obtain a
 * binding: inflate the layout, with or without a parent, or bind a view already inflated from it.
 * Each route ends in ViewDataBinding, which supplies the concrete subclass. The overloads without
 * a component use DataBindingUtil.getDefaultComponent(). The layout has no variables, so there is
 * no view model to set.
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
import com.welmeno.mydeft.android.R;

/**
 * Data-binding base for R.layout.fragment_manage_profile (the profile grid of ManageProfileFragment).
 * The concrete instance is FragmentManageProfileBindingImpl.
 */
public abstract class FragmentManageProfileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView profilesRecyclerView;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks. The recycler
   * view is stored in the final field as it is passed in.
   */
  protected FragmentManageProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView profilesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilesRecyclerView = profilesRecyclerView;
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageProfileBinding>inflateInternal(inflater, R.layout.fragment_manage_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageProfileBinding>inflateInternal(inflater, R.layout.fragment_manage_profile, null, false, component);
  }

  public static FragmentManageProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_manage_profile.
    return (FragmentManageProfileBinding)bind(component, view, R.layout.fragment_manage_profile);
  }
}
