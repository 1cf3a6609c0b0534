/*
 * Binds activity_wifi_connection_manually, a RelativeLayout-rooted layout with two EditText fields
 * (ssid_et and pass_et), their titles and a connect button. bind looks up each required id in
 * order, wraps the included toolbar_layout view in a ToolbarUiBinding as the last step, then
 * builds the object through the private constructor. The first missing id stops the search and is
 * reported by name in a NullPointerException, so callers get either a complete binding or an
 * exception.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityWifiConnectionManuallyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connectBtn;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView nextTv;

  /**
   * Only the view is exposed; this class reads, checks or clears nothing in passEt or ssidEt.
   */
  @NonNull
  public final EditText passEt;

  @NonNull
  public final TextView passwordTitleTv;

  @NonNull
  public final EditText ssidEt;

  @NonNull
  public final RelativeLayout ssidRl;

  @NonNull
  public final TextView ssidTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * A nested binding, not a View; the toolbar's children are reached through the ToolbarUiBinding
   * object.
   */
  @NonNull
  public final ToolbarUiBinding toolbarLayout;

  /**
   * bind is the one caller, and it passes views only after all checks, so no argument is null.
   */
  private ActivityWifiConnectionManuallyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button connectBtn, @NonNull RelativeLayout nextLayout, @NonNull TextView nextTv,
      @NonNull EditText passEt, @NonNull TextView passwordTitleTv, @NonNull EditText ssidEt,
      @NonNull RelativeLayout ssidRl, @NonNull TextView ssidTitleTv, @NonNull TextView titleTv,
      @NonNull ToolbarUiBinding toolbarLayout) {
    this.rootView = rootView;
    this.connectBtn = connectBtn;
    this.nextLayout = nextLayout;
    this.nextTv = nextTv;
    this.passEt = passEt;
    this.passwordTitleTv = passwordTitleTv;
    this.ssidEt = ssidEt;
    this.ssidRl = ssidRl;
    this.ssidTitleTv = ssidTitleTv;
    this.titleTv = titleTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConnectionManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConnectionManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag is honoured by the addView below, which needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_wifi_connection_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConnectionManuallyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks follow statement order, connect_btn first and toolbar_layout last: if both next_tv
    // and ssid_et are missing, the break happens at next_tv, so only that name appears in the
    // message.
    missingId: {
      id = R.id.connect_btn;
      Button connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.next_layout;
      RelativeLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.pass_et;
      EditText passEt = ViewBindings.findChildViewById(rootView, id);
      if (passEt == null) {
        break missingId;
      }

      id = R.id.password_title_tv;
      TextView passwordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleTv == null) {
        break missingId;
      }

      id = R.id.ssid_et;
      EditText ssidEt = ViewBindings.findChildViewById(rootView, id);
      if (ssidEt == null) {
        break missingId;
      }

      id = R.id.ssid_rl;
      RelativeLayout ssidRl = ViewBindings.findChildViewById(rootView, id);
      if (ssidRl == null) {
        break missingId;
      }

      id = R.id.ssid_title_tv;
      TextView ssidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the toolbar view was found, so a missing toolbar_layout is
      // reported under this layout's id.
      ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

      return new ActivityWifiConnectionManuallyBinding((RelativeLayout) rootView, connectBtn,
          nextLayout, nextTv, passEt, passwordTitleTv, ssidEt, ssidRl, ssidTitleTv, titleTv,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
