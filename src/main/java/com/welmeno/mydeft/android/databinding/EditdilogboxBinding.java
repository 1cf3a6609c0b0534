/*
 * Holds typed references to the views of the editdilogbox layout under one LinearLayout root:
 * EditText fields, TextViews, a DatePicker and a LinearLayout with id otp_linearlayout. Calling
 * code gets an instance from inflate, which inflates the layout detached and passes its root on,
 * or from bind with a root it already has. bind looks up every view by id and throws a
 * NullPointerException naming the first one absent, so every field of a built instance is set. The
 * fields are public and final, and getRoot returns the root.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class EditdilogboxBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. The cast in bind means the layout's top element has to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the ids, so an id such as Btn_sendotp gives BtnSendotp. The capital first
   * letters carry over from the ids into the field names.
   */
  @NonNull
  public final TextView BtnSendotp;

  @NonNull
  public final TextView BtnVerify;

  @NonNull
  public final EditText EtAddress;

  /**
   * The six digit fields are separate views with separate ids, Et_digit1 through Et_digit6. Each
   * is checked on its own in bind, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final EditText EtDigit1;

  @NonNull
  public final EditText EtDigit2;

  @NonNull
  public final EditText EtDigit3;

  @NonNull
  public final EditText EtDigit4;

  @NonNull
  public final EditText EtDigit5;

  @NonNull
  public final EditText EtDigit6;

  @NonNull
  public final EditText EtFlatno;

  @NonNull
  public final EditText EtSocity;

  @NonNull
  public final EditText EtUsername;

  @NonNull
  public final EditText EtUserphonenumber;

  @NonNull
  public final TextView TvCamera;

  @NonNull
  public final TextView TvCancel;

  @NonNull
  public final TextView TvGallery;

  /**
   * Typed as the platform DatePicker, so the view with the datepicker id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final DatePicker datepicker;

  @NonNull
  public final TextView descriptionTv1;

  @NonNull
  public final LinearLayout otpLinearlayout;

  @NonNull
  public final TextView timerTv1;

  @NonNull
  public final TextView verifyTv1;

  /**
   * Only bind calls this, with arguments in the same order as the parameters here. Many share the
   * EditText or TextView type, so the compiler cannot catch a swap.
   */
  private EditdilogboxBinding(@NonNull LinearLayout rootView, @NonNull TextView BtnSendotp,
      @NonNull TextView BtnVerify, @NonNull EditText EtAddress, @NonNull EditText EtDigit1,
      @NonNull EditText EtDigit2, @NonNull EditText EtDigit3, @NonNull EditText EtDigit4,
      @NonNull EditText EtDigit5, @NonNull EditText EtDigit6, @NonNull EditText EtFlatno,
      @NonNull EditText EtSocity, @NonNull EditText EtUsername, @NonNull EditText EtUserphonenumber,
      @NonNull TextView TvCamera, @NonNull TextView TvCancel, @NonNull TextView TvGallery,
      @NonNull DatePicker datepicker, @NonNull TextView descriptionTv1,
      @NonNull LinearLayout otpLinearlayout, @NonNull TextView timerTv1,
      @NonNull TextView verifyTv1) {
    this.rootView = rootView;
    this.BtnSendotp = BtnSendotp;
    this.BtnVerify = BtnVerify;
    this.EtAddress = EtAddress;
    this.EtDigit1 = EtDigit1;
    this.EtDigit2 = EtDigit2;
    this.EtDigit3 = EtDigit3;
    this.EtDigit4 = EtDigit4;
    this.EtDigit5 = EtDigit5;
    this.EtDigit6 = EtDigit6;
    this.EtFlatno = EtFlatno;
    this.EtSocity = EtSocity;
    this.EtUsername = EtUsername;
    this.EtUserphonenumber = EtUserphonenumber;
    this.TvCamera = TvCamera;
    this.TvCancel = TvCancel;
    this.TvGallery = TvGallery;
    this.datepicker = datepicker;
    this.descriptionTv1 = descriptionTv1;
    this.otpLinearlayout = otpLinearlayout;
    this.timerTv1 = timerTv1;
    this.verifyTv1 = verifyTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdilogboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdilogboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, so the call returns the new root for bind
    // instead of the parent, while a given parent still shapes the root's layout parameters.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.editdilogbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdilogboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null ends the block. For example, if Et_digit4 is
    // missing, the first six lookups succeed, id is set to R.id.Et_digit4, and the break carries
    // that id to the message below.
    missingId: {
      id = R.id.Btn_sendotp;
      TextView BtnSendotp = ViewBindings.findChildViewById(rootView, id);
      if (BtnSendotp == null) {
        break missingId;
      }

      id = R.id.Btn_Verify;
      TextView BtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (BtnVerify == null) {
        break missingId;
      }

      id = R.id.Et_address;
      EditText EtAddress = ViewBindings.findChildViewById(rootView, id);
      if (EtAddress == null) {
        break missingId;
      }

      id = R.id.Et_digit1;
      EditText EtDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (EtDigit1 == null) {
        break missingId;
      }

      id = R.id.Et_digit2;
      EditText EtDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (EtDigit2 == null) {
        break missingId;
      }

      id = R.id.Et_digit3;
      EditText EtDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (EtDigit3 == null) {
        break missingId;
      }

      id = R.id.Et_digit4;
      EditText EtDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (EtDigit4 == null) {
        break missingId;
      }

      id = R.id.Et_digit5;
      EditText EtDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (EtDigit5 == null) {
        break missingId;
      }

      id = R.id.Et_digit6;
      EditText EtDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (EtDigit6 == null) {
        break missingId;
      }

      id = R.id.Et_flatno;
      EditText EtFlatno = ViewBindings.findChildViewById(rootView, id);
      if (EtFlatno == null) {
        break missingId;
      }

      id = R.id.Et_socity;
      EditText EtSocity = ViewBindings.findChildViewById(rootView, id);
      if (EtSocity == null) {
        break missingId;
      }

      id = R.id.Et_username;
      EditText EtUsername = ViewBindings.findChildViewById(rootView, id);
      if (EtUsername == null) {
        break missingId;
      }

      id = R.id.Et_userphonenumber;
      EditText EtUserphonenumber = ViewBindings.findChildViewById(rootView, id);
      if (EtUserphonenumber == null) {
        break missingId;
      }

      id = R.id.Tv_camera;
      TextView TvCamera = ViewBindings.findChildViewById(rootView, id);
      if (TvCamera == null) {
        break missingId;
      }

      id = R.id.Tv_cancel;
      TextView TvCancel = ViewBindings.findChildViewById(rootView, id);
      if (TvCancel == null) {
        break missingId;
      }

      id = R.id.Tv_gallery;
      TextView TvGallery = ViewBindings.findChildViewById(rootView, id);
      if (TvGallery == null) {
        break missingId;
      }

      id = R.id.datepicker;
      DatePicker datepicker = ViewBindings.findChildViewById(rootView, id);
      if (datepicker == null) {
        break missingId;
      }

      id = R.id.description_tv1;
      TextView descriptionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv1 == null) {
        break missingId;
      }

      id = R.id.otp_linearlayout;
      LinearLayout otpLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLinearlayout == null) {
        break missingId;
      }

      id = R.id.timer_tv1;
      TextView timerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (timerTv1 == null) {
        break missingId;
      }

      id = R.id.verify_tv1;
      TextView verifyTv1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv1 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view, which is why every field can be
      // marked @NonNull.
      return new EditdilogboxBinding((LinearLayout) rootView, BtnSendotp, BtnVerify, EtAddress,
          EtDigit1, EtDigit2, EtDigit3, EtDigit4, EtDigit5, EtDigit6, EtFlatno, EtSocity,
          EtUsername, EtUserphonenumber, TvCamera, TvCancel, TvGallery, datepicker, descriptionTv1,
          otpLinearlayout, timerTv1, verifyTv1);
    }
    // getResourceName gives the id's full name rather than its number, so the exception text
    // points at the exact layout entry bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
