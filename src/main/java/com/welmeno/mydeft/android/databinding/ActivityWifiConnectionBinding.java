/*
 * Binds activity_wifi_connection, whose root is a RelativeLayout. inflate creates the tree and
 * passes it to bind, which finds ten children in statement order, wraps toolbar_layout in a
 * ToolbarUiBinding, and builds the object through the private constructor. Any absent id ends the
 * search and raises a NullPointerException naming it, so a returned binding has every field set.
 * The toolbar is wrapped midway, before the last lookup, which decides what runs when a later view
 * is missing.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityWifiConnectionBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, typed RelativeLayout because bind casts to it; a layout whose
   * root is another type ends in ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connctMsgTv;

  @NonNull
  public final ImageView connectedIconIv;

  @NonNull
  public final TextView connectionDescriptionTv;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button settingsBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Held as ToolbarUiBinding, not View, so the toolbar's children come from that binding rather
   * than from this class.
   */
  @NonNull
  public final ToolbarUiBinding toolbarLayout;

  @NonNull
  public final RelativeLayout wifiConnectStatusLayout;

  private ActivityWifiConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connctMsgTv, @NonNull ImageView connectedIconIv,
      @NonNull TextView connectionDescriptionTv, @NonNull RelativeLayout nextLayout,
      @NonNull TextView nextTv, @NonNull ProgressBar progressBar, @NonNull Button settingsBtn,
      @NonNull TextView titleTv, @NonNull ToolbarUiBinding toolbarLayout,
      @NonNull RelativeLayout wifiConnectStatusLayout) {
    this.rootView = rootView;
    this.connctMsgTv = connctMsgTv;
    this.connectedIconIv = connectedIconIv;
    this.connectionDescriptionTv = connectionDescriptionTv;
    this.nextLayout = nextLayout;
    this.nextTv = nextTv;
    this.progressBar = progressBar;
    this.settingsBtn = settingsBtn;
    this.titleTv = titleTv;
    this.toolbarLayout = toolbarLayout;
    this.wifiConnectStatusLayout = wifiConnectStatusLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; inflation never attaches, and a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wifi_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConnectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With connct_msg_tv present but connected_icon_iv absent, the second check breaks with id
    // equal to R.id.connected_icon_iv, and the message ends in that name.
    missingId: {
      id = R.id.connct_msg_tv;
      TextView connctMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (connctMsgTv == null) {
        break missingId;
      }

      id = R.id.connected_icon_iv;
      ImageView connectedIconIv = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconIv == null) {
        break missingId;
      }

      id = R.id.connection_description_tv;
      TextView connectionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionDescriptionTv == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      Button settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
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
      // The toolbar is wrapped before wifi_connect_status_layout is looked up, so this nested bind
      // runs even in a call that then fails on that later id; reordering the lookups changes which
      // error is reported first.
      ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

      id = R.id.wifi_connect_status_layout;
      RelativeLayout wifiConnectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectStatusLayout == null) {
        break missingId;
      }

      return new ActivityWifiConnectionBinding((RelativeLayout) rootView, connctMsgTv,
          connectedIconIv, connectionDescriptionTv, nextLayout, nextTv, progressBar, settingsBtn,
          titleTv, binding_toolbarLayout, wifiConnectStatusLayout);
    }
    // getResourceName gives the package:id/entry form, for example ending in id/next_tv when
    // next_tv was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
