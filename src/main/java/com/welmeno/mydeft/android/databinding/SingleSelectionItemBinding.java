/*
 * Declares the data-binding holder for the single_selection_item layout: two child views fixed at
 * construction plus two bindable variables, a DeviceDetails item and an AdapterEventListener. The
 * static inflate and bind overloads resolve the default binding component and pass it to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce an instance of a concrete
 * subclass. The variable setters are abstract, so storing a value and refreshing the views is left
 * to that subclass.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.profiles.adapter.AdapterEventListener;
import com.welmeno.mydeft.android.profiles.model.DeviceDetails;

public abstract class SingleSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxItem;

  @NonNull
  public final RelativeLayout selectItemRl;

  @Bindable
  protected DeviceDetails mDeviceDetails;

  @Bindable
  protected AdapterEventListener mListener;

  protected SingleSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxItem, RelativeLayout selectItemRl) {
    // The component, the root and _localFieldCount are forwarded unchanged to ViewDataBinding,
    // which keeps the root as this binding's getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxItem = checkboxItem;
    this.selectItemRl = selectItemRl;
  }

  public abstract void setDeviceDetails(@Nullable DeviceDetails deviceDetails);

  @Nullable
  public DeviceDetails getDeviceDetails() {
    return mDeviceDetails;
  }

  public abstract void setListener(@Nullable AdapterEventListener listener);

  @Nullable
  public AdapterEventListener getListener() {
    return mListener;
  }

  @NonNull
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the deprecated overload that
    // takes it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflater honours attachToRoot directly here, and the result comes back typed as this
    // abstract class.
    return ViewDataBinding.<SingleSelectionItemBinding>inflateInternal(inflater, R.layout.single_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleSelectionItemBinding>inflateInternal(inflater, R.layout.single_selection_item, null, false, component);
  }

  @NonNull
  public static SingleSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleSelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the layout id to select the binding; the cast
    // narrows the ViewDataBinding result to this type.
    return (SingleSelectionItemBinding)bind(component, view, R.layout.single_selection_item);
  }
}
