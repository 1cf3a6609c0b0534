/*
 * Wraps the activity_send_otp layout, whose RelativeLayout root holds two buttons and two
 * AppCompatEditText fields. Both inflate overloads pass the new tree to bind. bind resolves the
 * four children in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Each field is final and set once by the private constructor, so every inflated tree needs
 * its own binding.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySendOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the capitalised casing of their layout IDs with the underscore dropped, so
   * Btn_Verify becomes BtnVerify.
   */
  @NonNull
  public final Button BtnVerify;

  @NonNull
  public final Button BtnVerifyOtp;

  @NonNull
  public final AppCompatEditText EtOtp;

  @NonNull
  public final AppCompatEditText EtVerifyphonenumber;

  private ActivitySendOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button BtnVerify,
      @NonNull Button BtnVerifyOtp, @NonNull AppCompatEditText EtOtp,
      @NonNull AppCompatEditText EtVerifyphonenumber) {
    this.rootView = rootView;
    this.BtnVerify = BtnVerify;
    this.BtnVerifyOtp = BtnVerifyOtp;
    this.EtOtp = EtOtp;
    this.EtVerifyphonenumber = EtVerifyphonenumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; adding getRoot to a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendOtpBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order Btn_Verify, Btn_VerifyOtp, Et_otp, Et_Verifyphonenumber. id always
    // holds the ID of the last lookup tried, which is the missing one when a break occurs.
    missingId: {
      id = R.id.Btn_Verify;
      Button BtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (BtnVerify == null) {
        break missingId;
      }

      id = R.id.Btn_VerifyOtp;
      Button BtnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (BtnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.Et_otp;
      AppCompatEditText EtOtp = ViewBindings.findChildViewById(rootView, id);
      if (EtOtp == null) {
        break missingId;
      }

      id = R.id.Et_Verifyphonenumber;
      AppCompatEditText EtVerifyphonenumber = ViewBindings.findChildViewById(rootView, id);
      if (EtVerifyphonenumber == null) {
        break missingId;
      }

      return new ActivitySendOtpBinding((RelativeLayout) rootView, BtnVerify, BtnVerifyOtp, EtOtp,
          EtVerifyphonenumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
