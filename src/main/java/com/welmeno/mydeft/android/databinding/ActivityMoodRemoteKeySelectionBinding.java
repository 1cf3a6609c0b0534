/*
 * Gives typed access to a layout whose LinearLayout root contains one required RecyclerView. With
 * a single view, bind checks it directly instead of using a labeled block, and throws a
 * NullPointerException with the resource name if the lookup returns null. inflate builds the tree
 * and delegates to bind.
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

public final class ActivityMoodRemoteKeySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView remoteList;

  /**
   * Called only from bind, after the list was found.
   */
  private ActivityMoodRemoteKeySelectionBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMoodRemoteKeySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodRemoteKeySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned for bind; addView attaches it afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mood_remote_key_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodRemoteKeySelectionBinding bind(@NonNull View rootView) {
    int id = R.id.remote_list;
    RecyclerView remoteList = ViewBindings.findChildViewById(rootView, id);
    if (remoteList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ActivityMoodRemoteKeySelectionBinding((LinearLayout) rootView, remoteList);
  }
}
