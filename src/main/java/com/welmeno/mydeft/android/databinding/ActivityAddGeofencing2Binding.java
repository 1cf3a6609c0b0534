/*
 * Holds typed references to the views of the geofencing rule layout: a rule-name input, a location
 * label, two action lists with their add icons and containers, a checkbox and a scroll container.
 * bind resolves each child by id in a fixed order and hands the results, with the root, to the
 * private constructor. inflate only creates the view tree and delegates to bind. One field, ll, is
 * the root itself rather than a looked-up child, so ll and getRoot return the same LinearLayout.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityAddGeofencing2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionLL;

  @NonNull
  public final RecyclerView actionRV;

  @NonNull
  public final ImageView addActionIV;

  @NonNull
  public final CheckBox enterOffCb;

  @NonNull
  public final ImageView exitActionIV;

  @NonNull
  public final RelativeLayout exitActionLL;

  @NonNull
  public final RecyclerView exitActionRV;

  /**
   * A LinearLayout found by id inside the root, a different view from ll.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as rootView; it needs no lookup and cannot be reported missing.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView locationSelectionTv;

  @NonNull
  public final TextInputEditText materialEt;

  @NonNull
  public final TextInputLayout ruleName;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tv;

  private ActivityAddGeofencing2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionLL, @NonNull RecyclerView actionRV,
      @NonNull ImageView addActionIV, @NonNull CheckBox enterOffCb,
      @NonNull ImageView exitActionIV, @NonNull RelativeLayout exitActionLL,
      @NonNull RecyclerView exitActionRV, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout ll, @NonNull TextView locationSelectionTv,
      @NonNull TextInputEditText materialEt, @NonNull TextInputLayout ruleName,
      @NonNull ScrollView scrollView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.actionLL = actionLL;
    this.actionRV = actionRV;
    this.addActionIV = addActionIV;
    this.enterOffCb = enterOffCb;
    this.exitActionIV = exitActionIV;
    this.exitActionLL = exitActionLL;
    this.exitActionRV = exitActionRV;
    this.linearLayout = linearLayout;
    this.ll = ll;
    this.locationSelectionTv = locationSelectionTv;
    this.materialEt = materialEt;
    this.ruleName = ruleName;
    this.scrollView = scrollView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGeofencing2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGeofencing2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its own root, which must be a
    // LinearLayout for the casts below.
    View root = inflater.inflate(R.layout.activity_add_geofencing2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGeofencing2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Resource ids keep their layout spelling, such as action_LL here and exit_actionRV below,
      // so renaming a field does not change which view is found.
      id = R.id.action_LL;
      RelativeLayout actionLL = ViewBindings.findChildViewById(rootView, id);
      if (actionLL == null) {
        break missingId;
      }

      id = R.id.actionRV;
      RecyclerView actionRV = ViewBindings.findChildViewById(rootView, id);
      if (actionRV == null) {
        break missingId;
      }

      id = R.id.addActionIV;
      ImageView addActionIV = ViewBindings.findChildViewById(rootView, id);
      if (addActionIV == null) {
        break missingId;
      }

      id = R.id.enter_off_cb;
      CheckBox enterOffCb = ViewBindings.findChildViewById(rootView, id);
      if (enterOffCb == null) {
        break missingId;
      }

      id = R.id.exitActionIV;
      ImageView exitActionIV = ViewBindings.findChildViewById(rootView, id);
      if (exitActionIV == null) {
        break missingId;
      }

      id = R.id.exit_action_LL;
      RelativeLayout exitActionLL = ViewBindings.findChildViewById(rootView, id);
      if (exitActionLL == null) {
        break missingId;
      }

      id = R.id.exit_actionRV;
      RecyclerView exitActionRV = ViewBindings.findChildViewById(rootView, id);
      if (exitActionRV == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // ll takes the root directly, so no id check or break is needed between the surrounding
      // lookups. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.location_selection_tv;
      TextView locationSelectionTv = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionTv == null) {
        break missingId;
      }

      id = R.id.material_et;
      TextInputEditText materialEt = ViewBindings.findChildViewById(rootView, id);
      if (materialEt == null) {
        break missingId;
      }

      id = R.id.rule_name;
      TextInputLayout ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ll, following the constructor's
      // parameter order.
      return new ActivityAddGeofencing2Binding((LinearLayout) rootView, actionLL, actionRV,
          addActionIV, enterOffCb, exitActionIV, exitActionLL, exitActionRV, linearLayout, ll,
          locationSelectionTv, materialEt, ruleName, scrollView, tv);
    }
    // getResourceName builds a package:type/name message from the id of the first lookup that
    // returned null. For example, if scrollView is the first view absent, the message ends in
    // id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
