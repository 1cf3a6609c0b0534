/*
 * Binds the most_operated_appliance_layout, a MaterialCardView root holding two text views and two
 * image views. bind checks the four children by id in turn and throws with the resource name of
 * the first one absent; the root itself is reused as cardView. Both inflate overloads inflate
 * without attaching, attach by hand if asked, and hand the root to bind.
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

public final class MostOperatedApplianceLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ImageView appStatusIv;

  @NonNull
  public final ImageView applianceImg;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView roomNameTv;

  /**
   * bind passes the same object as rootView and as cardView.
   */
  private MostOperatedApplianceLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView appNameTv, @NonNull ImageView appStatusIv, @NonNull ImageView applianceImg,
      @NonNull MaterialCardView cardView, @NonNull TextView roomNameTv) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.appStatusIv = appStatusIv;
    this.applianceImg = applianceImg;
    this.cardView = cardView;
    this.roomNameTv = roomNameTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MostOperatedApplianceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MostOperatedApplianceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true requires it to be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.most_operated_appliance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MostOperatedApplianceLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missing_id: {
      // Lookups run in this order, so if both app_name_tv and room_name_tv are absent, the
      // exception names app_name_tv.
      id = R.id.app_name_tv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missing_id;
      }

      id = R.id.app_status_iv;
      ImageView appStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (appStatusIv == null) {
        break missing_id;
      }

      id = R.id.appliance_img;
      ImageView applianceImg = ViewBindings.findChildViewById(rootView, id);
      if (applianceImg == null) {
        break missing_id;
      }

      // cardView is the cast root, so it needs no id and cannot cause the missing-view exception;
      // a root of another type fails here with ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missing_id;
      }

      return new MostOperatedApplianceLayoutBinding((MaterialCardView) rootView, appNameTv,
          appStatusIv, applianceImg, cardView, roomNameTv);
    }
    // id holds whichever lookup failed first; for example, it is room_name_tv only when the other
    // three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
