/*
 * Declares the data-binding holder for core_appliance_select_view: six non-null views, namely an
 * add button, a name text, a status message, an image and two layouts. It declares no data
 * variable, so callers set content through the fields. The static inflate and bind methods pass
 * the layout id and a binding component to ViewDataBinding, which creates the concrete subclass
 * and maps the views to the constructor arguments.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.welmeno.mydeft.android.R;

public abstract class CoreApplianceSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addDeviceCore;

  @NonNull
  public final TextView applianceNameCore;

  @NonNull
  public final ConstraintLayout coreApplianceSelectView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final TextView statusMsg;

  /**
   * Only subclasses construct it; they supply the views already resolved from the layout and the
   * count of observable fields for the base class.
   */
  protected CoreApplianceSelectViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addDeviceCore, TextView applianceNameCore,
      ConstraintLayout coreApplianceSelectView, ImageView imageView11, LinearLayout ll11,
      TextView statusMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceCore = addDeviceCore;
    this.applianceNameCore = applianceNameCore;
    this.coreApplianceSelectView = coreApplianceSelectView;
    this.imageView11 = imageView11;
    this.ll11 = ll11;
    this.statusMsg = statusMsg;
  }

  @NonNull
  public static CoreApplianceSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreApplianceSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root is the container that receives the new views.
    return ViewDataBinding.<CoreApplianceSelectViewBinding>inflateInternal(inflater, R.layout.core_appliance_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static CoreApplianceSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreApplianceSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attaching, so the caller adds getRoot() to a hierarchy
    // later.
    return ViewDataBinding.<CoreApplianceSelectViewBinding>inflateInternal(inflater, R.layout.core_appliance_select_view, null, false, component);
  }

  @NonNull
  public static CoreApplianceSelectViewBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreApplianceSelectViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result, so view must have been inflated from core_appliance_select_view.
    return (CoreApplianceSelectViewBinding) bind(component, view, R.layout.core_appliance_select_view);
  }
}
