/*
 * Declares the data-bound view of the user_profile_layout layout: three views and one bindable
 * UserProfile variable. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or static bind with this layout id, and uses the default binding component when none is given.
 * UserProfileLayoutBindingImpl implements setUser, storing the profile and scheduling the name
 * view to refresh.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.profiles.model.UserProfile;

public abstract class UserProfileLayoutBinding extends ViewDataBinding {
  @Bindable
  protected UserProfile mUser;

  @NonNull
  public final RelativeLayout profileCardInner;

  @NonNull
  public final MaterialCardView profileCardView;

  @NonNull
  public final TextView profileName;

  /**
   * _localFieldCount goes to the parent class, which uses it to track observable fields; the three
   * views arrive already found by the subclass.
   */
  protected UserProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout profileCardInner, MaterialCardView profileCardView, TextView profileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCardInner = profileCardInner;
    this.profileCardView = profileCardView;
    this.profileName = profileName;
  }

  /**
   * Implementations store the value in mUser and schedule the views to update; null is accepted.
   */
  public abstract void setUser(@Nullable UserProfile user);

  @Nullable
  public UserProfile getUser() {
    return mUser;
  }

  @NonNull
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserProfileLayoutBinding>inflateInternal(inflater, R.layout.user_profile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserProfileLayoutBinding>inflateInternal(inflater, R.layout.user_profile_layout, null, false, component);
  }

  @NonNull
  public static UserProfileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProfileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind resolves the binding for this layout id and view; the cast narrows its
    // result to this type.
    return (UserProfileLayoutBinding)bind(component, view, R.layout.user_profile_layout);
  }
}
