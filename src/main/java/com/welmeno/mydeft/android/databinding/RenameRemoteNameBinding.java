/*
 * Binds the five required children of the rename_remote_name layout, whose root is a
 * RelativeLayout, to typed fields. The inflate overloads create the layout and pass its root to
 * bind, and bind can also wrap a root inflated elsewhere. bind checks the children one by one and
 * builds the binding only when all five exist. Otherwise it throws with the name of the first
 * missing id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RenameRemoteNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final Button recordKeyBtn;

  @NonNull
  public final TextView remoteDetailsTv;

  @NonNull
  public final TextView remoteMsgTv;

  @NonNull
  public final Button saveBtn;

  private RenameRemoteNameBinding(@NonNull RelativeLayout rootView, @NonNull EditText nameEt,
      @NonNull Button recordKeyBtn, @NonNull TextView remoteDetailsTv, @NonNull TextView remoteMsgTv,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.nameEt = nameEt;
    this.recordKeyBtn = recordKeyBtn;
    this.remoteDetailsTv = remoteDetailsTv;
    this.remoteMsgTv = remoteMsgTv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameRemoteNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameRemoteNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added to parent by hand, so
    // bind receives the new root either way. Calling with attachToParent true and a null parent
    // ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.rename_remote_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameRemoteNameBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The id variable is overwritten before every lookup and read only after a break, which is
      // how the error message names the missing view. For example, a layout lacking only
      // remote_msg_tv passes nameEt, record_key_btn and remote_details_tv, then reports
      // remote_msg_tv.
      id = R.id.nameEt;
      // The generic lookup takes its type from this declaration, so a view with this id that is
      // not an EditText fails here with ClassCastException rather than with the missing-id error.
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.record_key_btn;
      Button recordKeyBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordKeyBtn == null) {
        break missingId;
      }

      id = R.id.remote_details_tv;
      TextView remoteDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteDetailsTv == null) {
        break missingId;
      }

      id = R.id.remote_msg_tv;
      TextView remoteMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteMsgTv == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of another type throws ClassCastException.
      return new RenameRemoteNameBinding((RelativeLayout) rootView, nameEt, recordKeyBtn,
          remoteDetailsTv, remoteMsgTv, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
