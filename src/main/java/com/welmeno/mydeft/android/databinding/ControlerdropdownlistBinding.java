/*
 * Binds the controlerdropdownlist layout, a LinearLayout row holding the two text views with ids
 * Tv_ControlerId and Tv_RoomName. inflate builds the row and passes it to bind. bind finds both
 * views and returns a holder whose fields are non-null, or throws with the name of the first id it
 * cannot find.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ControlerdropdownlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TvControlerId;

  @NonNull
  public final TextView TvRoomName;

  /**
   * Private, so bind is the only place that creates a holder, and only after both lookups
   * succeeded.
   */
  private ControlerdropdownlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TvControlerId, @NonNull TextView TvRoomName) {
    this.rootView = rootView;
    this.TvControlerId = TvControlerId;
    this.TvRoomName = TvRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlerdropdownlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlerdropdownlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the row itself; attaching happens by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.controlerdropdownlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlerdropdownlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If Tv_ControlerId is missing, the block exits at once and Tv_RoomName is never searched, so
    // the error names only the first absent id.
    missingId: {
      id = R.id.Tv_ControlerId;
      TextView TvControlerId = ViewBindings.findChildViewById(rootView, id);
      if (TvControlerId == null) {
        break missingId;
      }

      id = R.id.Tv_RoomName;
      TextView TvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (TvRoomName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ControlerdropdownlistBinding((LinearLayout) rootView, TvControlerId, TvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
