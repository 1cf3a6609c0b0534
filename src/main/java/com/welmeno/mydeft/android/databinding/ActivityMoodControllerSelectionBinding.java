/*
 * Gives typed access to a controller-selection layout: a LinearLayout root with a RecyclerView and
 * a message TextView. inflate builds the view tree and hands it to bind, which resolves both
 * children by id. bind throws a NullPointerException naming the first missing one, so an instance
 * never exists with a missing view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityMoodControllerSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView controllerRv;

  @NonNull
  public final TextView msgTv;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private ActivityMoodControllerSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView controllerRv, @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.controllerRv = controllerRv;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodControllerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodControllerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the root itself reaches bind; any attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mood_controller_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodControllerSelectionBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the exception after a break names that view; if
    // controller_rv is found but msg_tv is not, id ends at the msg_tv id.
    int id;
    missingId: {
      id = R.id.controller_rv;
      RecyclerView controllerRv = ViewBindings.findChildViewById(rootView, id);
      if (controllerRv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMoodControllerSelectionBinding((LinearLayout) rootView, controllerRv,
          msgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
