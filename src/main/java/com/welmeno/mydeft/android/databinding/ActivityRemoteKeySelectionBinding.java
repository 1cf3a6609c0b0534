/*
 * Binds the activity_remote_key_selection layout, a LinearLayout root with one RecyclerView found
 * by ID remote_list, to typed fields. inflate builds the tree and calls bind. bind throws a
 * NullPointerException with the ID's resource name if the list is absent.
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

public final class ActivityRemoteKeySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView remoteList;

  private ActivityRemoteKeySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView remoteList) {
    this.rootView = rootView;
    this.remoteList = remoteList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteKeySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteKeySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and parent only supplies layout parameters. Parent must be
    // non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_remote_key_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteKeySelectionBinding bind(@NonNull View rootView) {
    int id = R.id.remote_list;
    RecyclerView remoteList = ViewBindings.findChildViewById(rootView, id);
    if (remoteList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast rather than looked up, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new ActivityRemoteKeySelectionBinding((LinearLayout) rootView, remoteList);
  }
}
