/*
 * Binds the activity_manual_remote_add layout: two MaterialSpinner views from the materialspinner
 * library, two EditText fields, an add Button and a RelativeLayout under a LinearLayout root.
 * Inflate loads the layout, optionally attaches it, and passes the root to bind. Bind resolves the
 * six children by id in order and hands them to the private constructor. The result has no null
 * fields, because a missing view ends bind with an exception instead.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class ActivityManualRemoteAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout applianceListRl;

  /**
   * Its type comes from an external spinner library, so the layout must declare that same class
   * under brand_type_spinner, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialSpinner brandTypeSpinner;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText extraEt;

  @NonNull
  public final EditText remoteNameEt;

  @NonNull
  public final MaterialSpinner remoteTypeSpinner;

  /**
   * brandTypeSpinner and remoteTypeSpinner share a type, as do extraEt and remoteNameEt, so bind
   * must pass them in this exact order; swapping a pair would compile and bind the wrong views.
   */
  private ActivityManualRemoteAddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout applianceListRl, @NonNull MaterialSpinner brandTypeSpinner,
      @NonNull Button btnAdd, @NonNull EditText extraEt, @NonNull EditText remoteNameEt,
      @NonNull MaterialSpinner remoteTypeSpinner) {
    this.rootView = rootView;
    this.applianceListRl = applianceListRl;
    this.brandTypeSpinner = brandTypeSpinner;
    this.btnAdd = btnAdd;
    this.extraEt = extraEt;
    this.remoteNameEt = remoteNameEt;
    this.remoteTypeSpinner = remoteTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualRemoteAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualRemoteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; the inflater never attaches, so it always
    // returns the inflated root.
    View root = inflater.inflate(R.layout.activity_manual_remote_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualRemoteAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appliance_list_rl;
      RelativeLayout applianceListRl = ViewBindings.findChildViewById(rootView, id);
      if (applianceListRl == null) {
        break missingId;
      }

      id = R.id.brand_type_spinner;
      MaterialSpinner brandTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (brandTypeSpinner == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.extra_et;
      EditText extraEt = ViewBindings.findChildViewById(rootView, id);
      if (extraEt == null) {
        break missingId;
      }

      id = R.id.remote_name_et;
      EditText remoteNameEt = ViewBindings.findChildViewById(rootView, id);
      if (remoteNameEt == null) {
        break missingId;
      }

      id = R.id.remote_type_spinner;
      MaterialSpinner remoteTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (remoteTypeSpinner == null) {
        break missingId;
      }

      return new ActivityManualRemoteAddBinding((LinearLayout) rootView, applianceListRl,
          brandTypeSpinner, btnAdd, extraEt, remoteNameEt, remoteTypeSpinner);
    }
    // id holds whichever lookup failed first: with remote_type_spinner absent and the rest
    // present, only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
