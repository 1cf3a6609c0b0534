/*
 * Declares the data-binding holder for controller_view: six non-null views and a bindable
 * ControllerDetails variable. The static inflate and bind methods hand R.layout.controller_view
 * and a binding component to ViewDataBinding, which creates the concrete subclass. Callers then
 * supply data through setControllerDetails, which the subclass implements to push the name and id
 * into the hardware text views.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.ControllerDetails;

public abstract class ControllerViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView controllerCard;

  @NonNull
  public final ImageView controllerIconIv;

  @NonNull
  public final TextView controllerState;

  @NonNull
  public final TextView hardwareIdTv;

  @NonNull
  public final TextView hardwareNameTv;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Written by the subclass setter; it stays null until setControllerDetails runs, and
   * getControllerDetails returns whatever was last stored.
   */
  @Bindable
  protected ControllerDetails mControllerDetails;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the view arguments
   * arrive already resolved from the layout.
   */
  protected ControllerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView controllerCard, ImageView controllerIconIv, TextView controllerState,
      TextView hardwareIdTv, TextView hardwareNameTv, LinearLayout linearLayout4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerCard = controllerCard;
    this.controllerIconIv = controllerIconIv;
    this.controllerState = controllerState;
    this.hardwareIdTv = hardwareIdTv;
    this.hardwareNameTv = hardwareNameTv;
    this.linearLayout4 = linearLayout4;
  }

  /**
   * Implementations must store the value and schedule a rebind so that the text views pick it up.
   */
  public abstract void setControllerDetails(@Nullable ControllerDetails controllerDetails);

  @Nullable
  public ControllerDetails getControllerDetails() {
    return mControllerDetails;
  }

  @NonNull
  public static ControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; the deprecated overloads below let a
    // caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type; root is the container used when
    // attachToRoot is true.
    return ViewDataBinding.<ControllerViewBinding>inflateInternal(inflater, R.layout.controller_view, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attaching, so the caller adds getRoot() to a hierarchy
    // later.
    return ViewDataBinding.<ControllerViewBinding>inflateInternal(inflater, R.layout.controller_view, null, false, component);
  }

  @NonNull
  public static ControllerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to have been inflated from controller_view.
    return (ControllerViewBinding)bind(component, view, R.layout.controller_view);
  }
}
