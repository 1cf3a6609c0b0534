/*
 * Holds the hardware setting layout's views under a LinearLayout root, created either by inflating
 * that layout or by binding an existing tree. Both inflate overloads end in bind, which looks up
 * each required child id in turn and throws as soon as one is missing, so any returned binding has
 * every field set.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityHardwareSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityHardwareSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView msgTv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rl, @NonNull View view) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHardwareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHardwareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent supply layout params while bind still
    // gets the layout root; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_hardware_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHardwareSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the view
    // that was not found.
    missingId: {
      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; a view from another layout
      // throws ClassCastException here.
      return new ActivityHardwareSettingBinding((LinearLayout) rootView, msgTv, recyclerView, rl,
          view);
    }
    // Reached only through a break; the resource name has the form package:id/msg_tv, and the
    // missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
