/*
 * Gives typed access to the four required children of the room_name_update_dialog_ui layout under
 * a RelativeLayout root. Callers get an instance either through inflate, which builds the view
 * tree and then calls bind, or by calling bind on an existing root. bind stops at the first child
 * it cannot find and throws, so an instance exists only when all four are present.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RoomNameUpdateDialogUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView msgTitleTv;

  @NonNull
  public final EditText roomNameEt;

  @NonNull
  public final TextView saveTv;

  private RoomNameUpdateDialogUiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView msgTitleTv, @NonNull EditText roomNameEt,
      @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.msgTitleTv = msgTitleTv;
    this.roomNameEt = roomNameEt;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomNameUpdateDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomNameUpdateDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards when asked, so bind always gets
    // the new root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.room_name_update_dialog_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomNameUpdateDialogUiBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in the order cancel_tv, msg_title_tv, room_name_et, save_tv, and id keeps the
      // one being searched. A layout missing both msg_title_tv and save_tv therefore reports
      // msg_title_tv.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.msg_title_tv;
      TextView msgTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTitleTv == null) {
        break missingId;
      }

      id = R.id.room_name_et;
      EditText roomNameEt = ViewBindings.findChildViewById(rootView, id);
      if (roomNameEt == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout throws
      // ClassCastException even after all four lookups succeed.
      return new RoomNameUpdateDialogUiBinding((RelativeLayout) rootView, cancelTv, msgTitleTv,
          roomNameEt, saveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
