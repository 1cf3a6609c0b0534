/*
 * Holds typed references to the views of the delete_room_layout layout: a message TextView plus an
 * ImageView, a TextView and a LinearLayout each for appliance, curtain and sensor. inflate creates
 * the layout detached and hands its root to bind. bind looks up each view by id, in the same order
 * as the fields, and either builds the object or throws naming the first absent id. getRoot
 * returns the LinearLayout root.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class DeleteRoomLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts the view it is given to LinearLayout, so the
   * layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applianceCheckIv;

  @NonNull
  public final TextView applianceCheckTv;

  @NonNull
  public final LinearLayout applianceView;

  @NonNull
  public final ImageView curtainCheckIv;

  @NonNull
  public final TextView curtainCheckTv;

  @NonNull
  public final LinearLayout curtainsView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView sensorCheckIv;

  @NonNull
  public final TextView sensorCheckTv;

  @NonNull
  public final LinearLayout sensorView;

  /**
   * Reached only from bind after every lookup has returned a view, so no argument here is null.
   */
  private DeleteRoomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView applianceCheckIv, @NonNull TextView applianceCheckTv,
      @NonNull LinearLayout applianceView, @NonNull ImageView curtainCheckIv,
      @NonNull TextView curtainCheckTv, @NonNull LinearLayout curtainsView, @NonNull TextView msgTv,
      @NonNull ImageView sensorCheckIv, @NonNull TextView sensorCheckTv,
      @NonNull LinearLayout sensorView) {
    this.rootView = rootView;
    this.applianceCheckIv = applianceCheckIv;
    this.applianceCheckTv = applianceCheckTv;
    this.applianceView = applianceView;
    this.curtainCheckIv = curtainCheckIv;
    this.curtainCheckTv = curtainCheckTv;
    this.curtainsView = curtainsView;
    this.msgTv = msgTv;
    this.sensorCheckIv = sensorCheckIv;
    this.sensorCheckTv = sensorCheckTv;
    this.sensorView = sensorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards so the value handed to bind is the new root, not
    // the parent. A given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.delete_room_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteRoomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view at any step leaves this block with id naming that view. For instance, if
    // curtains_view is absent, the three appliance views and both curtain check views are found
    // first, and id equals R.id.curtains_view when the break runs.
    missingId: {
      id = R.id.appliance_check_iv;
      ImageView applianceCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (applianceCheckIv == null) {
        break missingId;
      }

      id = R.id.appliance_check_tv;
      TextView applianceCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (applianceCheckTv == null) {
        break missingId;
      }

      id = R.id.appliance_view;
      LinearLayout applianceView = ViewBindings.findChildViewById(rootView, id);
      if (applianceView == null) {
        break missingId;
      }

      id = R.id.curtain_check_iv;
      ImageView curtainCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (curtainCheckIv == null) {
        break missingId;
      }

      id = R.id.curtain_check_tv;
      TextView curtainCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (curtainCheckTv == null) {
        break missingId;
      }

      id = R.id.curtains_view;
      LinearLayout curtainsView = ViewBindings.findChildViewById(rootView, id);
      if (curtainsView == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.sensor_check_iv;
      ImageView sensorCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (sensorCheckIv == null) {
        break missingId;
      }

      id = R.id.sensor_check_tv;
      TextView sensorCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorCheckTv == null) {
        break missingId;
      }

      id = R.id.sensor_view;
      LinearLayout sensorView = ViewBindings.findChildViewById(rootView, id);
      if (sensorView == null) {
        break missingId;
      }

      // All ten views were found, so the object is built. The order here must follow the
      // constructor's parameters, which matters because several arguments share a type.
      return new DeleteRoomLayoutBinding((LinearLayout) rootView, applianceCheckIv,
          applianceCheckTv, applianceView, curtainCheckIv, curtainCheckTv, curtainsView, msgTv,
          sensorCheckIv, sensorCheckTv, sensorView);
    }
    // Builds the exception text from the resource name of the failing id, so the message shows the
    // id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
