/*
 * Binds the room_list_item layout, a RelativeLayout root with three looked-up children, to typed
 * fields. inflate creates the view and hands it to bind, which checks each required child in order
 * and throws with the first missing id. One field, ll, is not looked up at all; it is the root
 * itself.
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

public final class RoomListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editRoomIv;

  /**
   * Holds the same object as rootView, so getRoot() and ll are interchangeable.
   */
  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final TextView roomType;

  private RoomListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView editRoomIv,
      @NonNull RelativeLayout ll, @NonNull TextView roomNameTv, @NonNull TextView roomType) {
    this.rootView = rootView;
    this.editRoomIv = editRoomIv;
    this.ll = ll;
    this.roomNameTv = roomNameTv;
    this.roomType = roomType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edit_room_iv;
      ImageView editRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (editRoomIv == null) {
        break missingId;
      }

      // No lookup and no id change happen here, because ll is just the root cast. It can never
      // trigger the missing-id error, but a root of another type throws ClassCastException at this
      // line.
      RelativeLayout ll = (RelativeLayout) rootView;

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_type;
      TextView roomType = ViewBindings.findChildViewById(rootView, id);
      if (roomType == null) {
        break missingId;
      }

      // Only edit_room_iv, room_name_tv and room_type are guaranteed found at this point; ll and
      // the root argument are the same cast of rootView.
      return new RoomListItemBinding((RelativeLayout) rootView, editRoomIv, ll, roomNameTv,
          roomType);
    }
    // Reached only through a break, at which point id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
