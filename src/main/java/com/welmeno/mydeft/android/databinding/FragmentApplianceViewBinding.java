/*
 * Declares the data-binding type for the appliance control screen. It has seventeen public view
 * fields: a toolbar, a progress indicator, a circular seek bar, a switch and a FAB, three
 * TextViews, three sliders, and several layouts. The abstract class only stores views; a subclass
 * maps the inflated tree to them and passes them into the constructor. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_appliance_view. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.welmeno.mydeft.android.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public abstract class FragmentApplianceViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView applianceImg;

  @NonNull
  public final TextView applianceNameTv;

  @NonNull
  public final MaterialSwitch applianceSwitch;

  @NonNull
  public final LinearLayout brightnessLl;

  @NonNull
  public final Slider brightnessSlider;

  @NonNull
  public final CircularSeekBar circularSeekBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout3;

  @NonNull
  public final TextView intensityTv;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearProgressIndicator progressLoadingIndicator;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final FloatingActionButton switchFab;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final Slider warmCoolSlider;

  @NonNull
  public final LinearLayout wcLl;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
   * already found and cast by the subclass, in this fixed parameter order.
   */
  protected FragmentApplianceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView applianceImg, TextView applianceNameTv, MaterialSwitch applianceSwitch,
      LinearLayout brightnessLl, Slider brightnessSlider, CircularSeekBar circularSeekBar,
      CoordinatorLayout coordinatorLayout3, TextView intensityTv, LinearLayout linearLayout8,
      LinearProgressIndicator progressLoadingIndicator, RelativeLayout relativeLayout,
      Slider slider, TextView stateTv, FloatingActionButton switchFab, MaterialToolbar topAppBar,
      Slider warmCoolSlider, LinearLayout wcLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applianceImg = applianceImg;
    this.applianceNameTv = applianceNameTv;
    this.applianceSwitch = applianceSwitch;
    this.brightnessLl = brightnessLl;
    this.brightnessSlider = brightnessSlider;
    this.circularSeekBar = circularSeekBar;
    this.coordinatorLayout3 = coordinatorLayout3;
    this.intensityTv = intensityTv;
    this.linearLayout8 = linearLayout8;
    this.progressLoadingIndicator = progressLoadingIndicator;
    this.relativeLayout = relativeLayout;
    this.slider = slider;
    this.stateTv = stateTv;
    this.switchFab = switchFab;
    this.topAppBar = topAppBar;
    this.warmCoolSlider = warmCoolSlider;
    this.wcLl = wcLl;
  }

  @NonNull
  public static FragmentApplianceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the app-wide default component, which is null unless one was set, and defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplianceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class mapped to it; the type
    // argument only fixes the return type.
    return ViewDataBinding.<FragmentApplianceViewBinding>inflateInternal(inflater, R.layout.fragment_appliance_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplianceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplianceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with root null and attachToRoot false, so the result is
    // detached.
    return ViewDataBinding.<FragmentApplianceViewBinding>inflateInternal(inflater, R.layout.fragment_appliance_view, null, false, component);
  }

  @NonNull
  public static FragmentApplianceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplianceViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for this layout id on the view and returns it
    // typed as ViewDataBinding, hence the cast.
    return (FragmentApplianceViewBinding)bind(component, view, R.layout.fragment_appliance_view);
  }
}
