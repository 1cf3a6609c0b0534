/*
 * Declares the data binding holder for activity_offline_mode, with typed references to its views
 * and a @Bindable slot for an OfflineMode view model. The views are the animation, the appliance
 * list, two buttons, the labels, the root ConstraintLayout and an included toolbar binding. The
 * class is abstract; ActivityOfflineModeBindingImpl supplies the constructor arguments and
 * setViewModel. Every inflate and bind overload ends in a ViewDataBinding helper given
 * R.layout.activity_offline_mode. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent as the binding component.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.offline.OfflineMode;

public abstract class ActivityOfflineModeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView applianceRv;

  @NonNull
  public final Button goodbyeAllBtn;

  @NonNull
  public final Button goodbyeBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView offlineDetailsTV;

  @NonNull
  public final TextView roomNameTV;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView searchAppTv;

  @NonNull
  public final ToolbarUiBinding toolbarOffline;

  @NonNull
  public final TextView tv;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected OfflineMode mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; the Impl passes 0.
   */
  protected ActivityOfflineModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, RecyclerView applianceRv, Button goodbyeAllBtn,
      Button goodbyeBtn, LinearLayout linearLayout, TextView offlineDetailsTV, TextView roomNameTV,
      ConstraintLayout rootLayout, TextView searchAppTv, ToolbarUiBinding toolbarOffline,
      TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.applianceRv = applianceRv;
    this.goodbyeAllBtn = goodbyeAllBtn;
    this.goodbyeBtn = goodbyeBtn;
    this.linearLayout = linearLayout;
    this.offlineDetailsTV = offlineDetailsTV;
    this.roomNameTV = roomNameTV;
    this.rootLayout = rootLayout;
    this.searchAppTv = searchAppTv;
    this.toolbarOffline = toolbarOffline;
    this.tv = tv;
  }

  public abstract void setViewModel(@Nullable OfflineMode viewModel);

  @Nullable
  public OfflineMode getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data binding runtime creates
    // for it, typed as this class.
    return ViewDataBinding.<ActivityOfflineModeBinding>inflateInternal(inflater, R.layout.activity_offline_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the rooted variant, with no parent and no attachment.
    return ViewDataBinding.<ActivityOfflineModeBinding>inflateInternal(inflater, R.layout.activity_offline_mode, null, false, component);
  }

  public static ActivityOfflineModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this view and layout id; the cast
    // to this type needs the binding produced for activity_offline_mode.
    return (ActivityOfflineModeBinding)bind(component, view, R.layout.activity_offline_mode);
  }
}
