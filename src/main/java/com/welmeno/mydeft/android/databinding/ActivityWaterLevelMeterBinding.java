/*
 * Binds the activity_water_level_meter layout: inflate builds the view tree and hands it to bind,
 * which looks up msg_btn, msg_tv, rl and sensor_list in that order and stores them in final fields
 * beside the LinearLayout root. A miss stops the lookups and throws, naming the first absent id,
 * so a returned binding holds all four views.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityWaterLevelMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button msgBtn;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RelativeLayout rl;

  /**
   * The RecyclerView is stored as found; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView sensorList;

  private ActivityWaterLevelMeterBinding(@NonNull LinearLayout rootView, @NonNull Button msgBtn,
      @NonNull TextView msgTv, @NonNull RelativeLayout rl, @NonNull RecyclerView sensorList) {
    this.rootView = rootView;
    this.msgBtn = msgBtn;
    this.msgTv = msgTv;
    this.rl = rl;
    this.sensorList = sensorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterLevelMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterLevelMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params; attaching happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_water_level_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterLevelMeterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.msg_btn;
      Button msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sensor_list;
      RecyclerView sensorList = ViewBindings.findChildViewById(rootView, id);
      if (sensorList == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all four lookups, so a root of another type throws
      // ClassCastException only when every child was present.
      return new ActivityWaterLevelMeterBinding((LinearLayout) rootView, msgBtn, msgTv, rl,
          sensorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
