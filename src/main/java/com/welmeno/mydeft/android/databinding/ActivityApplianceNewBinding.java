/*
 * Declares the data-binding form of the activity_appliance_new layout: eleven typed view fields
 * plus static factories that inflate or bind the layout through ViewDataBinding. The abstract
 * class only holds the views; a subclass such as ActivityApplianceNewBindingImpl supplies the
 * binding logic. Every factory ends in inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_appliance_new. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welmeno.mydeft.android.R;

public abstract class ActivityApplianceNewBinding extends ViewDataBinding {
  @NonNull
  public final Button addApplianceBtn;

  @NonNull
  public final LinearLayout addApplianceLL;

  @NonNull
  public final RecyclerView applianceListRV;

  @NonNull
  public final ShimmerFrameLayout applianceShimmerView;

  @NonNull
  public final Button buyProductsBtn;

  @NonNull
  public final ChipGroup controllerCG;

  @NonNull
  public final CoordinatorLayout coordinatorLayout2;

  @NonNull
  public final HorizontalScrollView linearLayout5;

  @NonNull
  public final LinearLayout noApplianceFoundLL;

  @NonNull
  public final LinearProgressIndicator progressLoadingIndicator;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Protected so that only subclasses construct it; _localFieldCount, the number of observable
   * fields the subclass tracks, goes straight to ViewDataBinding.
   */
  protected ActivityApplianceNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addApplianceBtn, LinearLayout addApplianceLL, RecyclerView applianceListRV,
      ShimmerFrameLayout applianceShimmerView, Button buyProductsBtn, ChipGroup controllerCG,
      CoordinatorLayout coordinatorLayout2, HorizontalScrollView linearLayout5,
      LinearLayout noApplianceFoundLL, LinearProgressIndicator progressLoadingIndicator,
      MaterialToolbar topAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addApplianceBtn = addApplianceBtn;
    this.addApplianceLL = addApplianceLL;
    this.applianceListRV = applianceListRV;
    this.applianceShimmerView = applianceShimmerView;
    this.buyProductsBtn = buyProductsBtn;
    this.controllerCG = controllerCG;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.linearLayout5 = linearLayout5;
    this.noApplianceFoundLL = noApplianceFoundLL;
    this.progressLoadingIndicator = progressLoadingIndicator;
    this.topAppBar = topAppBar;
  }

  @NonNull
  public static ActivityApplianceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplianceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, this passes root and attachToRoot on to the inflation, so
    // when attachToRoot is true the inflater itself attaches the view.
    return ViewDataBinding.<ActivityApplianceNewBinding>inflateInternal(inflater, R.layout.activity_appliance_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplianceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplianceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, the same as passing null and false to the
    // three-argument overload.
    return ViewDataBinding.<ActivityApplianceNewBinding>inflateInternal(inflater, R.layout.activity_appliance_new, null, false, component);
  }

  @NonNull
  public static ActivityApplianceNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplianceNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type; view must be
    // the root of an inflated activity_appliance_new layout.
    return (ActivityApplianceNewBinding)bind(component, view, R.layout.activity_appliance_new);
  }
}
