/*
 * Holds direct references to the child views of the sensor_layout resource, whose root is a
 * RelativeLayout, so callers reach the check box, spinner, switch and text input without searching
 * the tree again. Both inflate overloads end in bind, which looks up each required child by id in
 * a fixed order. It then either builds the holder or throws, naming the first id it could not
 * find. An instance never changes once built, and its root is exposed twice, through getRoot() and
 * through the public RL field.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class SensorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RL;

  @NonNull
  public final CheckBox applianceCb;

  @NonNull
  public final LinearLayout extraDataLl;

  @NonNull
  public final TextInputEditText materialEt;

  @NonNull
  public final TextInputLayout materialInput;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final Switch switch2;

  private SensorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
      @NonNull CheckBox applianceCb, @NonNull LinearLayout extraDataLl,
      @NonNull TextInputEditText materialEt, @NonNull TextInputLayout materialInput,
      @NonNull AppCompatSpinner spinner, @NonNull Switch switch2) {
    this.rootView = rootView;
    this.RL = RL;
    this.applianceCb = applianceCb;
    this.extraDataLl = extraDataLl;
    this.materialEt = materialEt;
    this.materialInput = materialInput;
    this.spinner = spinner;
    this.switch2 = switch2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params suited
    // to that parent without attaching the root. When attachToParent is true the parent must be
    // non-null, because the root is then added to it by hand below.
    View root = inflater.inflate(R.layout.sensor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorLayoutBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message
    RelativeLayout RL = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.appliance_cb;
      // findChildViewById searches only beneath rootView and never matches rootView itself, which
      // is why RL comes from the cast and not from a lookup.
      CheckBox applianceCb = ViewBindings.findChildViewById(rootView, id);
      if (applianceCb == null) {
        break missingId;
      }

      id = R.id.extra_data_ll;
      LinearLayout extraDataLl = ViewBindings.findChildViewById(rootView, id);
      if (extraDataLl == null) {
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

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      return new SensorLayoutBinding(RL, RL, applianceCb, extraDataLl, materialEt,
          materialInput, spinner, switch2);
    }
    // getResourceName gives the package-qualified type/name form of the id. Only the first missing
    // id is reported: if both spinner and switch2 are absent, the message names spinner alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
