/*
 * Holds typed references to the hardware list screen's views: toolbar, horizontal chip group,
 * recycler view, message area and shimmer placeholder. The static factories either inflate the
 * hardware list layout or bind a view already inflated from it. The overloads without a component
 * fill in DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * the layout id to ViewDataBinding's helpers. ActivityHardwareListBindingImpl looks the views up
 * and supplies them to the constructor.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.welmeno.mydeft.android.R;

public abstract class ActivityHardwareListBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout controllerShimmerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout msgLl;

  @NonNull
  public final TextView noControllerFoundTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChipGroup roomListCG;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Takes views already resolved by the subclass; the local field count goes to ViewDataBinding as
   * the number of observed fields, which the subclass passes as 0.
   */
  protected ActivityHardwareListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout controllerShimmerView, CoordinatorLayout coordinatorLayout,
      HorizontalScrollView horizontalScrollView, LinearLayout msgLl, TextView noControllerFoundTv,
      RecyclerView recyclerView, ChipGroup roomListCG, MaterialToolbar topAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerShimmerView = controllerShimmerView;
    this.coordinatorLayout = coordinatorLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.msgLl = msgLl;
    this.noControllerFoundTv = noControllerFoundTv;
    this.recyclerView = recyclerView;
    this.roomListCG = roomListCG;
    this.topAppBar = topAppBar;
  }

  @NonNull
  public static ActivityHardwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil, and may be null; the
    // choice is forwarded unchanged to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHardwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so the caller decides whether the inflated layout
    // is added to root or only uses root for layout params.
    return ViewDataBinding.<ActivityHardwareListBinding>inflateInternal(inflater, R.layout.activity_hardware_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHardwareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHardwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned root is detached and gets no layout
    // params from a container.
    return ViewDataBinding.<ActivityHardwareListBinding>inflateInternal(inflater, R.layout.activity_hardware_list, null, false, component);
  }

  public static ActivityHardwareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHardwareListBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through ViewDataBinding.bind with this layout id, which can return a binding already
    // attached to the view; the cast assumes the view came from the hardware list layout.
    return (ActivityHardwareListBinding)bind(component, view, R.layout.activity_hardware_list);
  }
}
