/*
 * Gives typed access to the activity_notification_setting1 screen: a CardView, eight ImageView and
 * TextView pairs, and the LinearLayout root. inflate builds the view tree and always ends in bind.
 * bind resolves each child by id in a fixed order and stops at the first one missing. id is
 * overwritten before every lookup, so the exception after the labeled block names the view that
 * failed, not one that succeeded. The private constructor sets every field once, and all fields
 * are final.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityNotificationSetting1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView energyIv;

  @NonNull
  public final TextView energyTv;

  @NonNull
  public final ImageView globaloffIv;

  @NonNull
  public final TextView globaloffTv;

  @NonNull
  public final ImageView informationIv;

  @NonNull
  public final TextView informationTv;

  /**
   * Not looked up by id: bind assigns the root view itself, so ll and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView lockTv;

  @NonNull
  public final ImageView motionSoundIv;

  @NonNull
  public final TextView motionSoundTv;

  @NonNull
  public final CardView notificationSoundCv;

  @NonNull
  public final ImageView schedularIv;

  @NonNull
  public final TextView schedularTv;

  @NonNull
  public final ImageView temperatureIv;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final ImageView vdpIv;

  @NonNull
  public final TextView vdpTv;

  /**
   * Neighbouring parameters often share a type, so swapping two ImageViews or two TextViews in
   * bind's return statement would still compile and bind the wrong view; keep the argument order
   * in step with this list.
   */
  private ActivityNotificationSetting1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView energyIv, @NonNull TextView energyTv, @NonNull ImageView globaloffIv,
      @NonNull TextView globaloffTv, @NonNull ImageView informationIv,
      @NonNull TextView informationTv, @NonNull LinearLayout ll, @NonNull ImageView lockIv,
      @NonNull TextView lockTv, @NonNull ImageView motionSoundIv, @NonNull TextView motionSoundTv,
      @NonNull CardView notificationSoundCv, @NonNull ImageView schedularIv,
      @NonNull TextView schedularTv, @NonNull ImageView temperatureIv,
      @NonNull TextView temperatureTv, @NonNull ImageView vdpIv, @NonNull TextView vdpTv) {
    this.rootView = rootView;
    this.energyIv = energyIv;
    this.energyTv = energyTv;
    this.globaloffIv = globaloffIv;
    this.globaloffTv = globaloffTv;
    this.informationIv = informationIv;
    this.informationTv = informationTv;
    this.ll = ll;
    this.lockIv = lockIv;
    this.lockTv = lockTv;
    this.motionSoundIv = motionSoundIv;
    this.motionSoundTv = motionSoundTv;
    this.notificationSoundCv = notificationSoundCv;
    this.schedularIv = schedularIv;
    this.schedularTv = schedularTv;
    this.temperatureIv = temperatureIv;
    this.temperatureTv = temperatureTv;
    this.vdpIv = vdpIv;
    this.vdpTv = vdpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built unattached against parent's layout params; the only attachment is the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_setting1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first absent id is reported, because the lookups run in the listed order. If both
   * lock_tv and vdp_tv are missing, the message names lock_tv and the later ids are never checked.
   * A view of the wrong type under a right id fails instead with ClassCastException at its
   * assignment.
   */
  @NonNull
  public static ActivityNotificationSetting1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path below, which reads whatever id was set
    // last.
    missingId: {
      id = R.id.energy_iv;
      ImageView energyIv = ViewBindings.findChildViewById(rootView, id);
      if (energyIv == null) {
        break missingId;
      }

      id = R.id.energy_tv;
      TextView energyTv = ViewBindings.findChildViewById(rootView, id);
      if (energyTv == null) {
        break missingId;
      }

      id = R.id.globaloff_iv;
      ImageView globaloffIv = ViewBindings.findChildViewById(rootView, id);
      if (globaloffIv == null) {
        break missingId;
      }

      id = R.id.globaloff_tv;
      TextView globaloffTv = ViewBindings.findChildViewById(rootView, id);
      if (globaloffTv == null) {
        break missingId;
      }

      id = R.id.information_iv;
      ImageView informationIv = ViewBindings.findChildViewById(rootView, id);
      if (informationIv == null) {
        break missingId;
      }

      id = R.id.information_tv;
      TextView informationTv = ViewBindings.findChildViewById(rootView, id);
      if (informationTv == null) {
        break missingId;
      }

      // Reusing the root needs no lookup, so this step cannot fail and id keeps the information_tv
      // value until the next assignment.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.lock_tv;
      TextView lockTv = ViewBindings.findChildViewById(rootView, id);
      if (lockTv == null) {
        break missingId;
      }

      id = R.id.motion_sound_iv;
      ImageView motionSoundIv = ViewBindings.findChildViewById(rootView, id);
      if (motionSoundIv == null) {
        break missingId;
      }

      id = R.id.motion_sound_tv;
      TextView motionSoundTv = ViewBindings.findChildViewById(rootView, id);
      if (motionSoundTv == null) {
        break missingId;
      }

      id = R.id.notification_sound_cv;
      CardView notificationSoundCv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundCv == null) {
        break missingId;
      }

      id = R.id.schedular_iv;
      ImageView schedularIv = ViewBindings.findChildViewById(rootView, id);
      if (schedularIv == null) {
        break missingId;
      }

      id = R.id.schedular_tv;
      TextView schedularTv = ViewBindings.findChildViewById(rootView, id);
      if (schedularTv == null) {
        break missingId;
      }

      id = R.id.temperature_iv;
      ImageView temperatureIv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureIv == null) {
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.vdp_iv;
      ImageView vdpIv = ViewBindings.findChildViewById(rootView, id);
      if (vdpIv == null) {
        break missingId;
      }

      id = R.id.vdp_tv;
      TextView vdpTv = ViewBindings.findChildViewById(rootView, id);
      if (vdpTv == null) {
        break missingId;
      }

      // The cast supplies the typed root field; the ll argument is that same object, already cast
      // above.
      return new ActivityNotificationSetting1Binding((LinearLayout) rootView, energyIv, energyTv,
          globaloffIv, globaloffTv, informationIv, informationTv, ll, lockIv, lockTv, motionSoundIv,
          motionSoundTv, notificationSoundCv, schedularIv, schedularTv, temperatureIv,
          temperatureTv, vdpIv, vdpTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
