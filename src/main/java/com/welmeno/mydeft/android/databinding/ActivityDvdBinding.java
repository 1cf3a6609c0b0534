/*
 * View binding for the activity_dvd layout under a LinearLayout root. It exposes twenty-three
 * child views as final fields: twelve ImageButtons, four ImageViews, three TextViews, two
 * LinearLayouts and two RelativeLayouts. The private constructor is the only place the fields are
 * set, and bind is its only caller, after every child has been found. inflate creates the
 * hierarchy, optionally adds it to a parent, and passes the root to bind. bind walks the ids in a
 * fixed order and throws a NullPointerException naming the first id with no matching view.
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

public final class ActivityDvdBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageButton ejectBtn;

  @NonNull
  public final ImageButton forwordIv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LinearLayout middleRowLl;

  @NonNull
  public final ImageButton moreKeyIv;

  @NonNull
  public final ImageButton muteIv;

  @NonNull
  public final ImageButton nextIv;

  @NonNull
  public final ImageButton numberKeyIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageButton pauseIv;

  @NonNull
  public final ImageButton playIv;

  @NonNull
  public final ImageButton powerBtn;

  @NonNull
  public final ImageButton prevIv;

  @NonNull
  public final RelativeLayout rL07;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageButton revindIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageButton stopIv;

  @NonNull
  public final ImageView upIv;

  @NonNull
  public final LinearLayout volLl;

  @NonNull
  public final TextView volMinusTv;

  @NonNull
  public final TextView volPlusTv;

  /**
   * Takes the root followed by the twenty-three children in the same order that bind looks them up
   * and passes them.
   */
  private ActivityDvdBinding(@NonNull LinearLayout rootView, @NonNull ImageView downIv,
      @NonNull ImageButton ejectBtn, @NonNull ImageButton forwordIv, @NonNull ImageView leftIv,
      @NonNull LinearLayout middleRowLl, @NonNull ImageButton moreKeyIv,
      @NonNull ImageButton muteIv, @NonNull ImageButton nextIv, @NonNull ImageButton numberKeyIv,
      @NonNull TextView okTv, @NonNull ImageButton pauseIv, @NonNull ImageButton playIv,
      @NonNull ImageButton powerBtn, @NonNull ImageButton prevIv, @NonNull RelativeLayout rL07,
      @NonNull RelativeLayout rel, @NonNull ImageButton revindIv, @NonNull ImageView rightIv,
      @NonNull ImageButton stopIv, @NonNull ImageView upIv, @NonNull LinearLayout volLl,
      @NonNull TextView volMinusTv, @NonNull TextView volPlusTv) {
    this.rootView = rootView;
    this.downIv = downIv;
    this.ejectBtn = ejectBtn;
    this.forwordIv = forwordIv;
    this.leftIv = leftIv;
    this.middleRowLl = middleRowLl;
    this.moreKeyIv = moreKeyIv;
    this.muteIv = muteIv;
    this.nextIv = nextIv;
    this.numberKeyIv = numberKeyIv;
    this.okTv = okTv;
    this.pauseIv = pauseIv;
    this.playIv = playIv;
    this.powerBtn = powerBtn;
    this.prevIv = prevIv;
    this.rL07 = rL07;
    this.rel = rel;
    this.revindIv = revindIv;
    this.rightIv = rightIv;
    this.stopIv = stopIv;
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
  public static ActivityDvdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDvdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs; attaching to
    // parent is done below instead.
    View root = inflater.inflate(R.layout.activity_dvd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDvdBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup that returns null breaks out with id left at that view's id.
    missingId: {
      id = R.id.down_iv;
      // findChildViewById returns null when no view under rootView has this id. The target type
      // comes from the variable, so a view of another class throws ClassCastException at the
      // assignment.
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.eject_btn;
      ImageButton ejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (ejectBtn == null) {
        break missingId;
      }

      id = R.id.forword_iv;
      ImageButton forwordIv = ViewBindings.findChildViewById(rootView, id);
      if (forwordIv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.middle_row_ll;
      // Container views are required as well, so a layout that drops middle_row_ll fails even if
      // every button exists.
      LinearLayout middleRowLl = ViewBindings.findChildViewById(rootView, id);
      if (middleRowLl == null) {
        break missingId;
      }

      id = R.id.more_key_iv;
      ImageButton moreKeyIv = ViewBindings.findChildViewById(rootView, id);
      if (moreKeyIv == null) {
        break missingId;
      }

      id = R.id.mute_iv;
      ImageButton muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageButton nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.number_key_iv;
      ImageButton numberKeyIv = ViewBindings.findChildViewById(rootView, id);
      if (numberKeyIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pause_iv;
      ImageButton pauseIv = ViewBindings.findChildViewById(rootView, id);
      if (pauseIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageButton playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.power_btn;
      ImageButton powerBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerBtn == null) {
        break missingId;
      }

      id = R.id.prev_iv;
      ImageButton prevIv = ViewBindings.findChildViewById(rootView, id);
      if (prevIv == null) {
        break missingId;
      }

      // rL_07 and rel are both RelativeLayouts; they are checked separately, and either one
      // missing stops the bind.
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

      id = R.id.revind_iv;
      ImageButton revindIv = ViewBindings.findChildViewById(rootView, id);
      if (revindIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.stop_iv;
      ImageButton stopIv = ViewBindings.findChildViewById(rootView, id);
      if (stopIv == null) {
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

      // Last check; for example, if only vol_plus_tv is missing, all twenty-two earlier lookups
      // succeed and the error names vol_plus_tv.
      id = R.id.vol_plus_tv;
      TextView volPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (volPlusTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityDvdBinding((LinearLayout) rootView, downIv, ejectBtn, forwordIv, leftIv,
          middleRowLl, moreKeyIv, muteIv, nextIv, numberKeyIv, okTv, pauseIv, playIv, powerBtn,
          prevIv, rL07, rel, revindIv, rightIv, stopIv, upIv, volLl, volMinusTv, volPlusTv);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partial result, so a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
