/*
 * Binds the activity_remote layout, a LinearLayout root with a RelativeLayout, a RecyclerView, a
 * plain View, a Button and a TextView beneath it, to final fields. inflate produces the tree and
 * delegates to bind. bind finds the five children by ID in a fixed order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RL;

  @NonNull
  public final RecyclerView applianceRV;

  /**
   * Typed as plain View, so a view of any class with ID bottom_divider_view satisfies the lookup.
   */
  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final Button msgBtn;

  @NonNull
  public final TextView msgTv;

  private ActivityRemoteBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout RL,
      @NonNull RecyclerView applianceRV, @NonNull View bottomDividerView,
      @NonNull Button msgBtn, @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.RL = RL;
    this.applianceRV = applianceRV;
    this.bottomDividerView = bottomDividerView;
    this.msgBtn = msgBtn;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters only, and attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteBinding bind(@NonNull View rootView) {
    // When a lookup breaks out, id still holds the ID searched for. For example, it holds
    // R.id.msg_btn if RL, appliance_RV and bottom_divider_view were found but msg_btn was not.
    int id;
    missingId: {
      id = R.id.RL;
      RelativeLayout RL = ViewBindings.findChildViewById(rootView, id);
      if (RL == null) {
        break missingId;
      }

      id = R.id.appliance_RV;
      RecyclerView applianceRV = ViewBindings.findChildViewById(rootView, id);
      if (applianceRV == null) {
        break missingId;
      }

      id = R.id.bottom_divider_view;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.msg_btn;
      Button msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, because the cast throws ClassCastException otherwise.
      return new ActivityRemoteBinding((LinearLayout) rootView, RL, applianceRV, bottomDividerView,
          msgBtn, msgTv);
    }
    // The resource name, not the bare integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
