/*
 * Base binding type for a layout that exposes a MaterialToolbar named topAppBar. Its static
 * inflate and bind overloads do not build views themselves: each routes to the ViewDataBinding
 * helpers with the top_app_bar layout ID. The plain overloads pass
 * DataBindingUtil.getDefaultComponent as the binding component, and the deprecated overloads let
 * the caller pass one explicitly.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.welmeno.mydeft.android.R;

public abstract class TopAppBarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar topAppBar;

  protected TopAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar topAppBar) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observable fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.topAppBar = topAppBar;
  }

  @NonNull
  public static TopAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates top_app_bar and returns its binding, with the generic parameter
    // fixing the return type.
    return ViewDataBinding.<TopAppBarBinding>inflateInternal(inflater, R.layout.top_app_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TopAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the result is a detached view tree.
    return ViewDataBinding.<TopAppBarBinding>inflateInternal(inflater, R.layout.top_app_bar, null, false, component);
  }

  public static TopAppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopAppBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of the top_app_bar layout, then casts the result to this
    // type.
    return (TopAppBarBinding)bind(component, view, R.layout.top_app_bar);
  }
}
