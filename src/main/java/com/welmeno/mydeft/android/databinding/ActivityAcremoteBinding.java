/*
 * Binds the twelve child views of the activity_acremote layout, ten text views and two image
 * views, to public final fields. The inflate methods create the layout from its resource and hand
 * the root to bind. bind searches the root for each id in a fixed order and calls the private
 * constructor only when every view is present, so no field of a returned binding is null. A
 * missing view stops the search and raises a NullPointerException naming that view's resource id.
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

public final class ActivityAcremoteBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind and returned by getRoot; the other fields are
   * views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fanTv;

  @NonNull
  public final TextView minusTempTv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final ImageView moreKeyIv;

  @NonNull
  public final TextView plusTempTv;

  @NonNull
  public final ImageView powerStatusIv;

  @NonNull
  public final TextView selectedModeStatusTv;

  @NonNull
  public final TextView selectedSpeedStatusTv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView swingTv;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final TextView tempTv1;

  /**
   * Views arrive in the same order bind finds them; adding a view means changing the fields, this
   * parameter list and bind together, or the positional arguments no longer match.
   */
  private ActivityAcremoteBinding(@NonNull LinearLayout rootView, @NonNull TextView fanTv,
      @NonNull TextView minusTempTv, @NonNull TextView modeTv, @NonNull ImageView moreKeyIv,
      @NonNull TextView plusTempTv, @NonNull ImageView powerStatusIv,
      @NonNull TextView selectedModeStatusTv, @NonNull TextView selectedSpeedStatusTv,
      @NonNull TextView speedTv, @NonNull TextView swingTv, @NonNull TextView tempTv,
      @NonNull TextView tempTv1) {
    this.rootView = rootView;
    this.fanTv = fanTv;
    this.minusTempTv = minusTempTv;
    this.modeTv = modeTv;
    this.moreKeyIv = moreKeyIv;
    this.plusTempTv = plusTempTv;
    this.powerStatusIv = powerStatusIv;
    this.selectedModeStatusTv = selectedModeStatusTv;
    this.selectedSpeedStatusTv = selectedSpeedStatusTv;
    this.speedTv = speedTv;
    this.swingTv = swingTv;
    this.tempTv = tempTv;
    this.tempTv1 = tempTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcremoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcremoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the parent only gives layout params; attaching happens
    // once through addView, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.activity_acremote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcremoteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block: every failed lookup breaks to the code after it with id holding the missing
    // view, and the constructor below runs only if none broke out.
    missingId: {
      id = R.id.fan_tv;
      TextView fanTv = ViewBindings.findChildViewById(rootView, id);
      if (fanTv == null) {
        break missingId;
      }

      id = R.id.minus_temp_tv;
      TextView minusTempTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTempTv == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.more_key_iv;
      ImageView moreKeyIv = ViewBindings.findChildViewById(rootView, id);
      if (moreKeyIv == null) {
        break missingId;
      }

      id = R.id.plus_temp_tv;
      TextView plusTempTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTempTv == null) {
        break missingId;
      }

      // Looked up by power__status_iv exactly as R declares it; renaming that id in the layout
      // means changing this line.
      id = R.id.power__status_iv;
      ImageView powerStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (powerStatusIv == null) {
        break missingId;
      }

      id = R.id.selected_mode_status_tv;
      TextView selectedModeStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedModeStatusTv == null) {
        break missingId;
      }

      id = R.id.selected_speed_status_tv;
      TextView selectedSpeedStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedSpeedStatusTv == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.swing_tv;
      TextView swingTv = ViewBindings.findChildViewById(rootView, id);
      if (swingTv == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      // tempTv1 is a separate view from tempTv and is checked last, so a layout that lacks only it
      // still fails here, after all eleven earlier lookups have succeeded.
      id = R.id.temp_tv1;
      TextView tempTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tempTv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new ActivityAcremoteBinding((LinearLayout) rootView, fanTv, minusTempTv, modeTv,
          moreKeyIv, plusTempTv, powerStatusIv, selectedModeStatusTv, selectedSpeedStatusTv,
          speedTv, swingTv, tempTv, tempTv1);
    }
    // getResourceName turns the int id into a readable package:id/name string, so the message says
    // which view is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
