/*
 * Caches the seven required child views of the sensor_setting layout, whose root is a
 * LinearLayout, and exposes them as final public fields. The inflate overloads create the view
 * hierarchy and hand it to bind. bind resolves the children in a fixed order and stops at the
 * first absent one, reporting it by resource name in a NullPointerException.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class SensorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brightnessTv;

  @NonNull
  public final TextInputEditText materialEt;

  @NonNull
  public final TextInputLayout materialInput;

  @NonNull
  public final TextView powerTv;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final Switch stateSwitch;

  /**
   * Typed only as View, so callers must cast it themselves to use anything beyond the View API.
   */
  @NonNull
  public final View view;

  private SensorSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView brightnessTv,
      @NonNull TextInputEditText materialEt, @NonNull TextInputLayout materialInput,
      @NonNull TextView powerTv, @NonNull AppCompatSpinner spinner, @NonNull Switch stateSwitch,
      @NonNull View view) {
    this.rootView = rootView;
    this.brightnessTv = brightnessTv;
    this.materialEt = materialEt;
    this.materialInput = materialInput;
    this.powerTv = powerTv;
    this.spinner = spinner;
    this.stateSwitch = stateSwitch;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are left to whichever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false; attachment, when requested, is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.sensor_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorSettingBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message
    int id;
    missingId: {
      // The order of lookups decides which id is named when several are missing: brightness_tv is
      // checked first and view last.
      id = R.id.brightness_tv;
      TextView brightnessTv = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTv == null) {
        break missingId;
      }

      id = R.id.material_et;
      TextInputEditText materialEt = ViewBindings.findChildViewById(rootView, id);
      if (materialEt == null) {
        break missingId;
      }

      id = R.id.material_input;
      TextInputLayout materialInput = ViewBindings.findChildViewById(rootView, id);
      if (materialInput == null) {
        break missingId;
      }

      id = R.id.power_tv;
      TextView powerTv = ViewBindings.findChildViewById(rootView, id);
      if (powerTv == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.state_switch;
      Switch stateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stateSwitch == null) {
        break missingId;
      }

      id = R.id.view;
      // Searches only the descendants of rootView, so an id set on the root itself would not
      // match.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong type surfaces as
      // ClassCastException only when all seven children are present.
      return new SensorSettingBinding((LinearLayout) rootView, brightnessTv, materialEt,
          materialInput, powerTv, spinner, stateSwitch, view);
    }
    // Turns the stored id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
