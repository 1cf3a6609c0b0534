/*
 * Wraps the activity_set_address_on_map layout, a RelativeLayout root holding a marker image, a
 * location name EditText, three text views, a content LinearLayout, the map_RL container and a
 * save button. Every route, either inflate overload or a direct call to bind, ends in bind. bind
 * resolves eight children in field order and fails on the first absent one. No public field refers
 * to the root, which is reachable only through getRoot. All fields are final and set once by the
 * private constructor.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySetAddressOnMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confirmAddressMapCustomMarker;

  @NonNull
  public final EditText locationNameEt;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView lodingTv;

  @NonNull
  public final LinearLayout mapContentLl;

  /**
   * Looked up through R.id.map_RL, the same ID that ActivitySearchAddressBinding resolves. Here it
   * is one of several children rather than the only one.
   */
  @NonNull
  public final RelativeLayout mapRL;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView titleTv;

  private ActivitySetAddressOnMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confirmAddressMapCustomMarker, @NonNull EditText locationNameEt,
      @NonNull TextView locationTv, @NonNull TextView lodingTv, @NonNull LinearLayout mapContentLl,
      @NonNull RelativeLayout mapRL, @NonNull Button saveBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmAddressMapCustomMarker = confirmAddressMapCustomMarker;
    this.locationNameEt = locationNameEt;
    this.locationTv = locationTv;
    this.lodingTv = lodingTv;
    this.mapContentLl = mapContentLl;
    this.mapRL = mapRL;
    this.saveBtn = saveBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAddressOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into layout
    // parameters for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAddressOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_address_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAddressOnMapBinding bind(@NonNull View rootView) {
    int id;
    // Eight sequential checks share one exit: a failed lookup breaks here with id naming that
    // view. If only save_btn is absent, the message ends with id/save_btn.
    missingId: {
      id = R.id.confirm_address_map_custom_marker;
      ImageView confirmAddressMapCustomMarker = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressMapCustomMarker == null) {
        break missingId;
      }

      id = R.id.location_name_et;
      EditText locationNameEt = ViewBindings.findChildViewById(rootView, id);
      if (locationNameEt == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.loding_tv;
      TextView lodingTv = ViewBindings.findChildViewById(rootView, id);
      if (lodingTv == null) {
        break missingId;
      }

      id = R.id.map_content_ll;
      LinearLayout mapContentLl = ViewBindings.findChildViewById(rootView, id);
      if (mapContentLl == null) {
        break missingId;
      }

      id = R.id.map_RL;
      RelativeLayout mapRL = ViewBindings.findChildViewById(rootView, id);
      if (mapRL == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // bind was given a view that is not a RelativeLayout.
      return new ActivitySetAddressOnMapBinding((RelativeLayout) rootView,
          confirmAddressMapCustomMarker, locationNameEt, locationTv, lodingTv, mapContentLl, mapRL,
          saveBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
