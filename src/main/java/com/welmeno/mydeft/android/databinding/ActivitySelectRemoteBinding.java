/*
 * Wraps the activity_select_remote layout: a LinearLayout root with one required RecyclerView,
 * remoteRv. Callers get it from either inflate overload or from bind on an existing view; every
 * route ends in bind, which does the single lookup.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySelectRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved once in bind, and the same view instance is kept for the life of the binding.
   */
  @NonNull
  public final RecyclerView remoteRv;

  private ActivitySelectRemoteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView remoteRv) {
    this.rootView = rootView;
    this.remoteRv = remoteRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRemoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remote_rv;
      RecyclerView remoteRv = ViewBindings.findChildViewById(rootView, id);
      if (remoteRv == null) {
        break missingId;
      }

      return new ActivitySelectRemoteBinding((LinearLayout) rootView, remoteRv);
    }
    // Reached only through the break above. getResourceName turns the ID into its
    // package:type/name form, so the message names the missing view, ending in id/remote_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
