/*
 * Holds only the LinearLayout root of the mobile_number_verified_alertdailog layout, since no
 * child view is bound by id, so binding just checks and casts that root.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeno.mydeft.android.R;

public final class MobileNumberVerifiedAlertdailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MobileNumberVerifiedAlertdailogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileNumberVerifiedAlertdailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileNumberVerifiedAlertdailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mobile_number_verified_alertdailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileNumberVerifiedAlertdailogBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only place a null root is caught; casting null
    // would succeed, so without it the holder would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MobileNumberVerifiedAlertdailogBinding((LinearLayout) rootView);
  }
}
