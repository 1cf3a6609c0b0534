/*
 * Binds the email-verification screen's layout to typed view fields. inflate builds the view tree
 * and hands its root to bind. bind looks up fourteen required child views by id and passes them,
 * with the root, to the private constructor. If a child is missing, bind throws a
 * NullPointerException naming that view, so an instance exists only when every field is filled.
 * The digit fields, the confirm and resend buttons and the timer text are public final fields that
 * callers wire up; this class holds no input state.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityEmailVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtnIv;

  @NonNull
  public final AppCompatButton confirmCodeBtn;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Six separate EditText fields, digit1Et through digit6Et, each bound to its own id. Joining
   * their text into one code is left to callers.
   */
  @NonNull
  public final EditText digit1Et;

  @NonNull
  public final EditText digit2Et;

  @NonNull
  public final EditText digit3Et;

  @NonNull
  public final EditText digit4Et;

  @NonNull
  public final EditText digit5Et;

  @NonNull
  public final EditText digit6Et;

  @NonNull
  public final LinearLayout otpUiLinearlayout;

  @NonNull
  public final AppCompatButton resendBtn;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView verifyTv;

  private ActivityEmailVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtnIv, @NonNull AppCompatButton confirmCodeBtn,
      @NonNull TextView descriptionTv, @NonNull EditText digit1Et, @NonNull EditText digit2Et,
      @NonNull EditText digit3Et, @NonNull EditText digit4Et, @NonNull EditText digit5Et,
      @NonNull EditText digit6Et, @NonNull LinearLayout otpUiLinearlayout,
      @NonNull AppCompatButton resendBtn, @NonNull ImageView statusIv, @NonNull TextView timerTv,
      @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.backBtnIv = backBtnIv;
    this.confirmCodeBtn = confirmCodeBtn;
    this.descriptionTv = descriptionTv;
    this.digit1Et = digit1Et;
    this.digit2Et = digit2Et;
    this.digit3Et = digit3Et;
    this.digit4Et = digit4Et;
    this.digit5Et = digit5Et;
    this.digit6Et = digit6Et;
    this.otpUiLinearlayout = otpUiLinearlayout;
    this.resendBtn = resendBtn;
    this.statusIv = statusIv;
    this.timerTv = timerTv;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the parent's type while
    // leaving attachment to the next step. When attachToParent is true, parent must be non-null
    // because it is dereferenced there.
    View root = inflater.inflate(R.layout.activity_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the lookups search only the
    // freshly inflated tree.
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in field order. For example, if digit3_et is absent, back_btn_iv through
    // digit2_et have already succeeded, the checks from digit4_et onward never run, and id is left
    // as R.id.digit3_et.
    missingId: {
      id = R.id.back_btn_iv;
      ImageView backBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (backBtnIv == null) {
        break missingId;
      }

      id = R.id.confirm_code_btn;
      AppCompatButton confirmCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmCodeBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.digit1_et;
      EditText digit1Et = ViewBindings.findChildViewById(rootView, id);
      if (digit1Et == null) {
        break missingId;
      }

      id = R.id.digit2_et;
      EditText digit2Et = ViewBindings.findChildViewById(rootView, id);
      if (digit2Et == null) {
        break missingId;
      }

      id = R.id.digit3_et;
      EditText digit3Et = ViewBindings.findChildViewById(rootView, id);
      if (digit3Et == null) {
        break missingId;
      }

      id = R.id.digit4_et;
      EditText digit4Et = ViewBindings.findChildViewById(rootView, id);
      if (digit4Et == null) {
        break missingId;
      }

      id = R.id.digit5_et;
      EditText digit5Et = ViewBindings.findChildViewById(rootView, id);
      if (digit5Et == null) {
        break missingId;
      }

      id = R.id.digit6_et;
      EditText digit6Et = ViewBindings.findChildViewById(rootView, id);
      if (digit6Et == null) {
        break missingId;
      }

      id = R.id.otp_ui_linearlayout;
      LinearLayout otpUiLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (otpUiLinearlayout == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      AppCompatButton resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.verify_tv;
      TextView verifyTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast of rootView is the last check
      // and needs the layout root to be a RelativeLayout.
      return new ActivityEmailVerificationBinding((RelativeLayout) rootView, backBtnIv,
          confirmCodeBtn, descriptionTv, digit1Et, digit2Et, digit3Et, digit4Et, digit5Et, digit6Et,
          otpUiLinearlayout, resendBtn, statusIv, timerTv, verifyTv);
    }
    // getResourceName turns the numeric id into its package:type/name form. The message therefore
    // names the layout id, such as one ending in id/digit3_et, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
