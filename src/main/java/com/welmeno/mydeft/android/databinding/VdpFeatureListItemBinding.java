/*
 * Gives typed access to the views of the vdp_feature_list_item layout, whose root is a
 * MaterialCardView. inflate builds the tree without attaching it, optionally adds it to a parent,
 * and delegates to bind. bind casts the root, then looks up four required children and throws on
 * the first one that is absent. The root is stored twice, as rootView and as card, so getRoot()
 * and card refer to the same view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class VdpFeatureListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView title;

  private VdpFeatureListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull ImageView nextIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.icon = icon;
    this.nextIv = nextIv;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VdpFeatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdpFeatureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's own root, which is the
    // view bind casts to MaterialCardView.
    View root = inflater.inflate(R.layout.vdp_feature_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The single-argument overload
      // passes null with false and skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdpFeatureListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type therefore throws
      // ClassCastException even when children are also missing.
      MaterialCardView card = (MaterialCardView) rootView;

      // The checks run in the order content, icon, next_iv, title, and the first absent one alone
      // is reported. For example, if icon and title are both missing, the message names icon.
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      ImageView nextIv = ViewBindings.findChildViewById(rootView, R.id.next_iv);
      if (nextIv == null) {
        id = R.id.next_iv;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new VdpFeatureListItemBinding((MaterialCardView) rootView, card, content, icon, nextIv,
          title);
    }
    // This line is reached only through a break above. id then names the first missing view, for
    // example "com.welmeno.mydeft.android:id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
