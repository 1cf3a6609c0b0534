/*
 * Declares the typed view fields for the select-controllers layout and the static entry points
 * that create a binding for it. Unlike the plain view bindings here, it extends ViewDataBinding
 * and leaves inflating and view lookup to the data-binding runtime. That runtime builds a concrete
 * subclass such as FragmentSelectControllersBindingImpl, which fills these fields. Overloads
 * without a component argument use DataBindingUtil's default component, which may be null.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.welmeno.mydeft.android.R;

/**
 * Abstract: instances come only from the data-binding runtime through inflate or bind, which
 * supply a concrete subclass.
 */
public abstract class FragmentSelectControllersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView controllerListRv;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ChipGroup roomListCG;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track; the
   * subclass shown passes 0.
   */
  protected FragmentSelectControllersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView controllerListRv, ProgressBar loadingIndicator,
      LinearLayout messageLayout, TextView messageTv, ChipGroup roomListCG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerListRv = controllerListRv;
    this.loadingIndicator = loadingIndicator;
    this.messageLayout = messageLayout;
    this.messageTv = messageTv;
    this.roomListCG = roomListCG;
  }

  @NonNull
  public static FragmentSelectControllersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectControllersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding through the data-binding
    // runtime, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSelectControllersBinding>inflateInternal(inflater, R.layout.fragment_select_controllers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectControllersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectControllersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectControllersBinding>inflateInternal(inflater, R.layout.fragment_select_controllers, null, false, component);
  }

  public static FragmentSelectControllersBinding bind(@NonNull View view) {
    // Binds an already-inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectControllersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id; the runtime picks the
    // binding class for that layout, and the cast narrows its result.
    return (FragmentSelectControllersBinding)bind(component, view, R.layout.fragment_select_controllers);
  }
}
