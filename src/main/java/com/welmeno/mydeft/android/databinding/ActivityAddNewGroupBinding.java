/*
 * Declares the public face of the binding for the activity_add_new_group layout: two view fields
 * plus static factories, with the data-binding machinery inherited from ViewDataBinding. Each
 * inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. Those overloads
 * hand the layout ID to ViewDataBinding and cast the binding it returns to this type.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmeno.mydeft.android.R;

public abstract class ActivityAddNewGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView controllerListRv;

  @NonNull
  public final FloatingActionButton saveBtn;

  /**
   * _localFieldCount is forwarded so the base class can size its tracking of observed fields; the
   * two views arrive already located by the subclass.
   */
  protected ActivityAddNewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView controllerListRv, FloatingActionButton saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerListRv = controllerListRv;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static ActivityAddNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout into root, attaching only when attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<ActivityAddNewGroupBinding>inflateInternal(inflater, R.layout.activity_add_new_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless variant: null root and false attach, so the caller places getRoot itself.
    return ViewDataBinding.<ActivityAddNewGroupBinding>inflateInternal(inflater, R.layout.activity_add_new_group, null, false, component);
  }

  @NonNull
  public static ActivityAddNewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind resolves to ViewDataBinding's static bind(component, view, layoutId);
    // the cast relies on it returning a binding for this layout.
    return (ActivityAddNewGroupBinding)bind(component, view, R.layout.activity_add_new_group);
  }
}
