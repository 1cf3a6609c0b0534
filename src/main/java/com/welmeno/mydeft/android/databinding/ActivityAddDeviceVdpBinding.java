/*
 * Declares the abstract data binding for activity_add_device_vdp, exposing its views and an
 * included toolbar binding as fields. The static inflate and bind methods never construct this
 * class directly. Instead they pass the layout id and a binding component to the data binding
 * library, which returns the concrete binding for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public abstract class ActivityAddDeviceVdpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout configurationLl;

  @NonNull
  public final CircularProgressIndicator configurationPb;

  @NonNull
  public final TextView configurationStatusTv;

  @NonNull
  public final Button configureBtn;

  /**
   * Binding for the included toolbar layout; its views are reached through this field rather than
   * directly on this class.
   */
  @NonNull
  public final ToolbarUiBinding include;

  @NonNull
  public final TextInputEditText passEt;

  @NonNull
  public final TextInputLayout passWrapper;

  @NonNull
  public final TextInputEditText ssidEt;

  @NonNull
  public final TextInputLayout ssidWrapper;

  /**
   * Protected, so only a subclass can call it; _localFieldCount tells ViewDataBinding how many
   * observable local fields to track for this layout.
   */
  protected ActivityAddDeviceVdpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout configurationLl, CircularProgressIndicator configurationPb,
      TextView configurationStatusTv, Button configureBtn, ToolbarUiBinding include,
      TextInputEditText passEt, TextInputLayout passWrapper, TextInputEditText ssidEt,
      TextInputLayout ssidWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configurationLl = configurationLl;
    this.configurationPb = configurationPb;
    this.configurationStatusTv = configurationStatusTv;
    this.configureBtn = configureBtn;
    this.include = include;
    this.passEt = passEt;
    this.passWrapper = passWrapper;
    this.ssidEt = ssidEt;
    this.ssidWrapper = ssidWrapper;
  }

  @NonNull
  public static ActivityAddDeviceVdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; this is the non-deprecated
    // route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceVdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes, attachToRoot goes straight to the library here, which
    // handles attaching to root.
    return ViewDataBinding.<ActivityAddDeviceVdpBinding>inflateInternal(inflater, R.layout.activity_add_device_vdp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceVdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceVdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityAddDeviceVdpBinding>inflateInternal(inflater, R.layout.activity_add_device_vdp, null, false, component);
  }

  public static ActivityAddDeviceVdpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceVdpBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the base ViewDataBinding for this layout id, hence the cast to
    // this type.
    return (ActivityAddDeviceVdpBinding)bind(component, view, R.layout.activity_add_device_vdp);
  }
}
