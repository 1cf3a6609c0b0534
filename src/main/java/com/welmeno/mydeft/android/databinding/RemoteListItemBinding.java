/*
 * Binds the remote_list_item layout: an ImageView and a TextView under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind finds the icon and then the title by
 * id before constructing the holder. A missing view ends binding with a NullPointerException that
 * names its id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RemoteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView remoteIcon;

  @NonNull
  public final TextView remoteTitle;

  /**
   * Private so that instances come only from bind, which guarantees both children are non-null.
   */
  private RemoteListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView remoteIcon,
      @NonNull TextView remoteTitle) {
    this.rootView = rootView;
    this.remoteIcon = remoteIcon;
    this.remoteTitle = remoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate, explicit step so the
    // caller controls it.
    View root = inflater.inflate(R.layout.remote_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteListItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is searched first, so if both views are missing the error names remote_icon.
    missingId: {
      id = R.id.remote_icon;
      ImageView remoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteIcon == null) {
        break missingId;
      }

      id = R.id.remote_title;
      TextView remoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteTitle == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      return new RemoteListItemBinding((LinearLayout) rootView, remoteIcon, remoteTitle);
    }
    // id holds whichever of the two lookups failed; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
