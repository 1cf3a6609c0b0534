/*
 * Wraps the remote layout: a LinearLayout root with power and fan speed image buttons, six
 * numbered buttons, breeze, light and sleep labels, and two groups, cct and int, each with a
 * LinearLayout, a text and up and down controls. Both inflate overloads end in bind, which
 * resolves the nineteen child views by id in a fixed order. It either builds the binding with all
 * of them or throws, naming the first id it could not find. The binding keeps no state beyond
 * these view references.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityIrfanRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView breezeTv;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView cctDown;

  @NonNull
  public final LinearLayout cctLl;

  @NonNull
  public final TextView cctText;

  @NonNull
  public final TextView cctUp;

  @NonNull
  public final ImageButton fanSpeedIb;

  @NonNull
  public final TextView intDown;

  @NonNull
  public final LinearLayout intLl;

  @NonNull
  public final TextView intText;

  @NonNull
  public final TextView intUp;

  @NonNull
  public final TextView lightTv;

  @NonNull
  public final ImageButton powerBtn;

  @NonNull
  public final TextView sleepTv;

  /**
   * Private: only bind calls it, after each of the nineteen lookups has succeeded, so no field is
   * null.
   */
  private ActivityIrfanRemoteBinding(@NonNull LinearLayout rootView, @NonNull TextView breezeTv,
      @NonNull TextView btn1, @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4,
      @NonNull TextView btn5, @NonNull TextView btn6, @NonNull TextView cctDown,
      @NonNull LinearLayout cctLl, @NonNull TextView cctText, @NonNull TextView cctUp,
      @NonNull ImageButton fanSpeedIb, @NonNull TextView intDown, @NonNull LinearLayout intLl,
      @NonNull TextView intText, @NonNull TextView intUp, @NonNull TextView lightTv,
      @NonNull ImageButton powerBtn, @NonNull TextView sleepTv) {
    this.rootView = rootView;
    this.breezeTv = breezeTv;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.cctDown = cctDown;
    this.cctLl = cctLl;
    this.cctText = cctText;
    this.cctUp = cctUp;
    this.fanSpeedIb = fanSpeedIb;
    this.intDown = intDown;
    this.intLl = intLl;
    this.intText = intText;
    this.intUp = intUp;
    this.lightTv = lightTv;
    this.powerBtn = powerBtn;
    this.sleepTv = sleepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was given to bind, typed as the LinearLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static ActivityIrfanRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root is detached and carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIrfanRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while false defers attaching; addView below
    // attaches only when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_irfan_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIrfanRemoteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup leave with one break; the code after the block
    // runs only when some view was missing.
    missingId: {
      // id is set before each search so after a break it holds the failed id, e.g. R.id.btn_3 when
      // breeze_tv, btn_1 and btn_2 were found but btn_3 was not.
      id = R.id.breeze_tv;
      // findChildViewById searches the root's descendants, not the root itself, so a view may sit
      // at any depth below rootView.
      TextView breezeTv = ViewBindings.findChildViewById(rootView, id);
      if (breezeTv == null) {
        break missingId;
      }

      id = R.id.btn_1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      TextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      TextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      TextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.cct_down;
      TextView cctDown = ViewBindings.findChildViewById(rootView, id);
      if (cctDown == null) {
        break missingId;
      }

      id = R.id.cct_ll;
      LinearLayout cctLl = ViewBindings.findChildViewById(rootView, id);
      if (cctLl == null) {
        break missingId;
      }

      id = R.id.cct_text;
      TextView cctText = ViewBindings.findChildViewById(rootView, id);
      if (cctText == null) {
        break missingId;
      }

      id = R.id.cct_up;
      TextView cctUp = ViewBindings.findChildViewById(rootView, id);
      if (cctUp == null) {
        break missingId;
      }

      id = R.id.fan_speed_ib;
      // The type comes from the local variable: if the view with this id is not an ImageButton,
      // the assignment throws ClassCastException instead of breaking out.
      ImageButton fanSpeedIb = ViewBindings.findChildViewById(rootView, id);
      if (fanSpeedIb == null) {
        break missingId;
      }

      id = R.id.int_down;
      TextView intDown = ViewBindings.findChildViewById(rootView, id);
      if (intDown == null) {
        break missingId;
      }

      id = R.id.int_ll;
      LinearLayout intLl = ViewBindings.findChildViewById(rootView, id);
      if (intLl == null) {
        break missingId;
      }

      id = R.id.int_text;
      TextView intText = ViewBindings.findChildViewById(rootView, id);
      if (intText == null) {
        break missingId;
      }

      id = R.id.int_up;
      TextView intUp = ViewBindings.findChildViewById(rootView, id);
      if (intUp == null) {
        break missingId;
      }

      id = R.id.light_tv;
      TextView lightTv = ViewBindings.findChildViewById(rootView, id);
      if (lightTv == null) {
        break missingId;
      }

      id = R.id.power_btn;
      ImageButton powerBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerBtn == null) {
        break missingId;
      }

      id = R.id.sleep_tv;
      TextView sleepTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two TextViews would
      // still compile but bind the wrong views.
      return new ActivityIrfanRemoteBinding((LinearLayout) rootView, breezeTv, btn1, btn2, btn3,
          btn4, btn5, btn6, cctDown, cctLl, cctText, cctUp, fanSpeedIb, intDown, intLl, intText,
          intUp, lightTv, powerBtn, sleepTv);
    }
    // getResourceName turns the failed id into a readable name such as package:id/sleep_tv for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
