/*
 * Binds the activity_recorded_remote_testing layout to typed fields: a LinearLayout root and ten
 * descendants, which are a CardView, five TextViews, three ImageViews and an inner LinearLayout.
 * inflate creates the tree and passes the root to bind. bind searches for each child by ID in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException with that
 * ID's resource name. Otherwise it passes all views to the private constructor, so a returned
 * binding has no null field.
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

public final class ActivityRecordedRemoteTestingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind itself and is not found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView leftArrowIv;

  @NonNull
  public final TextView noBtn;

  @NonNull
  public final TextView remoteNumberTv;

  @NonNull
  public final TextView responseStstusTv;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final CardView roundCard;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView yesBtn;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityRecordedRemoteTestingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull ImageView icon, @NonNull ImageView leftArrowIv,
      @NonNull TextView noBtn, @NonNull TextView remoteNumberTv, @NonNull TextView responseStstusTv,
      @NonNull ImageView rightArrowIv, @NonNull CardView roundCard, @NonNull TextView titleTv,
      @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.icon = icon;
    this.leftArrowIv = leftArrowIv;
    this.noBtn = noBtn;
    this.remoteNumberTv = remoteNumberTv;
    this.responseStstusTv = responseStstusTv;
    this.rightArrowIv = rightArrowIv;
    this.roundCard = roundCard;
    this.titleTv = titleTv;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordedRemoteTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordedRemoteTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, so parent only provides
    // layout parameters. addView then attaches the view, which requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_recorded_remote_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordedRemoteTestingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // missing view.
    int id;
    // Lookups run in order from btn_ll, icon and left_arrow_iv on to yes_btn. If, say, no_btn is
    // absent, the first three succeed, id becomes R.id.no_btn, and control jumps past the return
    // to the throw.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_arrow_iv;
      ImageView leftArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowIv == null) {
        break missingId;
      }

      id = R.id.no_btn;
      TextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.remote_number_tv;
      TextView remoteNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteNumberTv == null) {
        break missingId;
      }

      id = R.id.response_ststus_tv;
      TextView responseStstusTv = ViewBindings.findChildViewById(rootView, id);
      if (responseStstusTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.round_card;
      CardView roundCard = ViewBindings.findChildViewById(rootView, id);
      if (roundCard == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the view given to bind is not a
      // LinearLayout.
      return new ActivityRecordedRemoteTestingBinding((LinearLayout) rootView, btnLl, icon,
          leftArrowIv, noBtn, remoteNumberTv, responseStstusTv, rightArrowIv, roundCard, titleTv,
          yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
