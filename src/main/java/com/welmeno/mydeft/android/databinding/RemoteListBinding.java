/*
 * Binds the remote_list layout to typed fields: an icon ImageView, two TextViews, and the
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind finds the three
 * children by id in order and reuses the root for rl. If any child is missing, bind throws a
 * NullPointerException naming that id instead of returning a partly filled holder.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RemoteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView remoteIconIv;

  @NonNull
  public final TextView remoteNameTv;

  @NonNull
  public final TextView remoteTypeTv;

  /**
   * Always the same instance as rootView, because bind casts the root once for each of the two.
   */
  @NonNull
  public final RelativeLayout rl;

  private RemoteListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView remoteIconIv,
      @NonNull TextView remoteNameTv, @NonNull TextView remoteTypeTv, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.remoteIconIv = remoteIconIv;
    this.remoteNameTv = remoteNameTv;
    this.remoteTypeTv = remoteTypeTv;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; a non-null parent only informs layout params, and
    // attachment is handled explicitly next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out leaves id on the missing view, for example
    // remote_name_tv when the icon exists but the name text does not.
    missingId: {
      id = R.id.remote_icon_iv;
      ImageView remoteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (remoteIconIv == null) {
        break missingId;
      }

      id = R.id.remote_name_tv;
      TextView remoteNameTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteNameTv == null) {
        break missingId;
      }

      id = R.id.remote_type_tv;
      TextView remoteTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteTypeTv == null) {
        break missingId;
      }

      // A cast rather than a search: the root counts as present, so only its type can fail here,
      // with ClassCastException.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new RemoteListBinding((RelativeLayout) rootView, remoteIconIv, remoteNameTv,
          remoteTypeTv, rl);
    }
    // Only the three searched ids can reach this point; getResourceName turns the one in id into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
