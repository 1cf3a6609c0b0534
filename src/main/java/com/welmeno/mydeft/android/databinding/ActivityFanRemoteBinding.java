/*
 * Binds the fan remote screen's layout to typed fields. inflate builds the tree, and bind looks up
 * six TextView and two ImageButton children plus the included toolbar1 view, then passes them to
 * the private constructor. The toolbar is not kept as a raw view: it is handed to
 * ToolbarUiBinding.bind and that nested binding is stored. The first child not found ends bind
 * with a NullPointerException naming its id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityFanRemoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView boostTv;

  @NonNull
  public final TextView ledTv;

  @NonNull
  public final ImageButton moreIb;

  @NonNull
  public final ImageButton powerIb;

  @NonNull
  public final TextView sleepTv;

  @NonNull
  public final TextView speedMinusTv;

  @NonNull
  public final TextView speedPlusTv;

  @NonNull
  public final TextView timerTv;

  /**
   * Nested binding for the included toolbar layout rather than a View. bind builds it after the
   * toolbar1 view is found.
   */
  @NonNull
  public final ToolbarUiBinding toolbar1;

  private ActivityFanRemoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView boostTv,
      @NonNull TextView ledTv, @NonNull ImageButton moreIb, @NonNull ImageButton powerIb,
      @NonNull TextView sleepTv, @NonNull TextView speedMinusTv, @NonNull TextView speedPlusTv,
      @NonNull TextView timerTv, @NonNull ToolbarUiBinding toolbar1) {
    this.rootView = rootView;
    this.boostTv = boostTv;
    this.ledTv = ledTv;
    this.moreIb = moreIb;
    this.powerIb = powerIb;
    this.sleepTv = sleepTv;
    this.speedMinusTv = speedMinusTv;
    this.speedPlusTv = speedPlusTv;
    this.timerTv = timerTv;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but attaches only when asked. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_fan_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanRemoteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Checks follow field order from boost_tv to toolbar1. For example, if speed_plus_tv is
    // absent, timer_tv and toolbar1 are never searched and id stays R.id.speed_plus_tv for the
    // message.
    missingId: {
      id = R.id.boost_tv;
      TextView boostTv = ViewBindings.findChildViewById(rootView, id);
      if (boostTv == null) {
        break missingId;
      }

      id = R.id.led_tv;
      TextView ledTv = ViewBindings.findChildViewById(rootView, id);
      if (ledTv == null) {
        break missingId;
      }

      id = R.id.more_ib;
      ImageButton moreIb = ViewBindings.findChildViewById(rootView, id);
      if (moreIb == null) {
        break missingId;
      }

      id = R.id.power_ib;
      ImageButton powerIb = ViewBindings.findChildViewById(rootView, id);
      if (powerIb == null) {
        break missingId;
      }

      id = R.id.sleep_tv;
      TextView sleepTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepTv == null) {
        break missingId;
      }

      id = R.id.speed_minus_tv;
      TextView speedMinusTv = ViewBindings.findChildViewById(rootView, id);
      if (speedMinusTv == null) {
        break missingId;
      }

      id = R.id.speed_plus_tv;
      TextView speedPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (speedPlusTv == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Looked up as a plain View because its typed form comes from ToolbarUiBinding rather than
      // from a widget class.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarUiBinding.bind always receives a found view. Any
      // exception it raises propagates out of this bind.
      ToolbarUiBinding binding_toolbar1 = ToolbarUiBinding.bind(toolbar1);

      return new ActivityFanRemoteBinding((RelativeLayout) rootView, boostTv, ledTv, moreIb,
          powerIb, sleepTv, speedMinusTv, speedPlusTv, timerTv, binding_toolbar1);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
