/*
 * Wraps the remote_brand_list_item layout in a holder with typed fields. inflate builds the tree
 * and hands its root to bind. bind requires one TextView found by id and reuses the root as
 * channelItemRl, so getRoot and channelItemRl return the same RelativeLayout. If the text view is
 * absent, bind throws a NullPointerException that names its id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RemoteBrandListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView RemoteBrandNameTv;

  @NonNull
  public final RelativeLayout channelItemRl;

  private RemoteBrandListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView RemoteBrandNameTv, @NonNull RelativeLayout channelItemRl) {
    this.rootView = rootView;
    this.RemoteBrandNameTv = RemoteBrandNameTv;
    this.channelItemRl = channelItemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteBrandListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteBrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment happens below and only when asked, and
    // then it needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_brand_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteBrandListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below.
    missingId: {
      id = R.id._remote_brand_name_tv;
      TextView RemoteBrandNameTv = ViewBindings.findChildViewById(rootView, id);
      if (RemoteBrandNameTv == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot produce the missing-view error; a root that is
      // not a RelativeLayout throws ClassCastException instead.
      RelativeLayout channelItemRl = (RelativeLayout) rootView;

      return new RemoteBrandListItemBinding((RelativeLayout) rootView, RemoteBrandNameTv,
          channelItemRl);
    }
    // Only _remote_brand_name_tv can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
