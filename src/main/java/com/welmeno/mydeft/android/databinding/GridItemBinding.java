/*
 * Binds a grid_item hierarchy whose root is a MaterialCardView holding a RelativeLayout, a drag
 * icon and three text views. inflate builds the views and delegates to bind. bind checks each
 * child id in order and either constructs the holder or throws NullPointerException with the first
 * missing id's name. cardView and getRoot() refer to the same card, because the root's own id
 * cannot be found among its descendants.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout cardLayoutRl;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView dragRoomIv;

  @NonNull
  public final TextView goodbyeTv;

  @NonNull
  public final AppCompatTextView lastActiveTime;

  @NonNull
  public final AppCompatTextView roomNameTv;

  private GridItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout cardLayoutRl, @NonNull MaterialCardView cardView,
      @NonNull ImageView dragRoomIv, @NonNull TextView goodbyeTv,
      @NonNull AppCompatTextView lastActiveTime, @NonNull AppCompatTextView roomNameTv) {
    this.rootView = rootView;
    this.cardLayoutRl = cardLayoutRl;
    this.cardView = cardView;
    this.dragRoomIv = dragRoomIv;
    this.goodbyeTv = goodbyeTv;
    this.lastActiveTime = lastActiveTime;
    this.roomNameTv = roomNameTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the root is cast, so a missing card_layout_rl is reported as a missing
      // view even when the root is not a MaterialCardView.
      id = R.id.card_layout_rl;
      RelativeLayout cardLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutRl == null) {
        break missingId;
      }

      // The root is taken by cast; a root that is not a card throws ClassCastException here.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.drag_room_iv;
      ImageView dragRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (dragRoomIv == null) {
        break missingId;
      }

      id = R.id.goodbye_tv;
      TextView goodbyeTv = ViewBindings.findChildViewById(rootView, id);
      if (goodbyeTv == null) {
        break missingId;
      }

      id = R.id.last_Active_time;
      // The declared type is AppCompatTextView, so a view at this id that is not one throws
      // ClassCastException rather than taking the missing-view path.
      AppCompatTextView lastActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (lastActiveTime == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      AppCompatTextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      // Passing the root twice, as rootView and as cardView, keeps getRoot() and the cardView
      // field pointing at one object.
      return new GridItemBinding((MaterialCardView) rootView, cardLayoutRl, cardView, dragRoomIv,
          goodbyeTv, lastActiveTime, roomNameTv);
    }
    // id still holds the lookup that broke out; for example, it is R.id.goodbye_tv when
    // card_layout_rl and drag_room_iv were found but goodbye_tv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
