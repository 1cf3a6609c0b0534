/*
 * Binds the activity_projector layout, a LinearLayout root with thirteen descendant image, button,
 * text and layout views, to final typed fields. inflate creates the view tree and passes its root
 * to bind. bind looks up each child by ID in a fixed order and builds the object only when all of
 * them are found. A missing child ends the lookup early and produces a NullPointerException naming
 * that resource, so the first absent ID in lookup order is the one reported.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityProjectorBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is taken from the view given to bind rather than found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageButton moreKeyIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageButton powerIv;

  @NonNull
  public final RelativeLayout rL07;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView upIv;

  @NonNull
  public final LinearLayout volLl;

  @NonNull
  public final TextView volMinusTv;

  @NonNull
  public final TextView volPlusTv;

  /**
   * Private, so instances come only from bind after every view has been found, which is what lets
   * each field be declared non-null.
   */
  private ActivityProjectorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIv,
      @NonNull ImageView downIv, @NonNull ImageView leftIv, @NonNull ImageButton moreKeyIv,
      @NonNull TextView okTv, @NonNull ImageButton powerIv, @NonNull RelativeLayout rL07,
      @NonNull RelativeLayout rel, @NonNull ImageView rightIv, @NonNull ImageView upIv,
      @NonNull LinearLayout volLl, @NonNull TextView volMinusTv, @NonNull TextView volPlusTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.downIv = downIv;
    this.leftIv = leftIv;
    this.moreKeyIv = moreKeyIv;
    this.okTv = okTv;
    this.powerIv = powerIv;
    this.rL07 = rL07;
    this.rel = rel;
    this.rightIv = rightIv;
    this.upIv = upIv;
    this.volLl = volLl;
    this.volMinusTv = volMinusTv;
    this.volPlusTv = volPlusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent, when given,
    // only supplies layout parameters. addView below does the attaching, which requires parent to
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_projector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the code after the block to report.
    int id;
    // Each break jumps straight past the return to the error path, so reaching the return means
    // all thirteen views were found. For example, if back_iv and down_iv exist but left_iv does
    // not, id is R.id.left_iv at the break and the message names that resource.
    missingId: {
      id = R.id.back_iv;
      ImageButton backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.more_key_iv;
      ImageButton moreKeyIv = ViewBindings.findChildViewById(rootView, id);
      if (moreKeyIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.power_iv;
      ImageButton powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.rL_07;
      RelativeLayout rL07 = ViewBindings.findChildViewById(rootView, id);
      if (rL07 == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.up_iv;
      ImageView upIv = ViewBindings.findChildViewById(rootView, id);
      if (upIv == null) {
        break missingId;
      }

      id = R.id.vol_ll;
      LinearLayout volLl = ViewBindings.findChildViewById(rootView, id);
      if (volLl == null) {
        break missingId;
      }

      id = R.id.vol_minus_tv;
      TextView volMinusTv = ViewBindings.findChildViewById(rootView, id);
      if (volMinusTv == null) {
        break missingId;
      }

      id = R.id.vol_plus_tv;
      TextView volPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (volPlusTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // view that is not a LinearLayout.
      return new ActivityProjectorBinding((LinearLayout) rootView, backIv, downIv, leftIv,
          moreKeyIv, okTv, powerIv, rL07, rel, rightIv, upIv, volLl, volMinusTv, volPlusTv);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
