/*
 * Binds R.layout.activity_applice_setting, a LinearLayout root with five required children: a
 * RadioButton, a TextView, a DiscreteSeekBar, a Switch and a plain View. inflate builds the tree
 * and delegates to bind. bind resolves each id in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivityAppliceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton brightnessTv;

  @NonNull
  public final TextView powerTv;

  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final Switch stateSwitch;

  /**
   * Typed only as View, so any widget class under R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private so the only way to get an instance is through bind, after all five lookups succeed.
   */
  private ActivityAppliceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton brightnessTv, @NonNull TextView powerTv,
      @NonNull DiscreteSeekBar seekBar, @NonNull Switch stateSwitch, @NonNull View view) {
    this.rootView = rootView;
    this.brightnessTv = brightnessTv;
    this.powerTv = powerTv;
    this.seekBar = seekBar;
    this.stateSwitch = stateSwitch;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppliceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppliceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the root is attached by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_applice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppliceSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Unlike the appliance screen, no field aliases the root, so every lookup searches below it;
      // brightness_tv is checked first and view last.
      id = R.id.brightness_tv;
      RadioButton brightnessTv = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTv == null) {
        break missingId;
      }

      id = R.id.power_tv;
      TextView powerTv = ViewBindings.findChildViewById(rootView, id);
      if (powerTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.state_switch;
      Switch stateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stateSwitch == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root that is not a LinearLayout
      // surfaces as ClassCastException only when every child was found.
      return new ActivityAppliceSettingBinding((LinearLayout) rootView, brightnessTv, powerTv,
          seekBar, stateSwitch, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
