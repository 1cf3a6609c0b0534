/*
 * Binds add_user_details, a RelativeLayout-rooted layout holding a name EditText, record_key and
 * save buttons and a remote message text. inflate creates the view tree and passes it to bind,
 * which looks up the four ids in that order and throws naming the first absent one, so a returned
 * binding carries all four views.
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

public final class AddUserDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final Button recordKeyBtn;

  @NonNull
  public final TextView remoteMsgTv;

  @NonNull
  public final Button saveBtn;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private AddUserDetailsBinding(@NonNull RelativeLayout rootView, @NonNull EditText nameEt,
      @NonNull Button recordKeyBtn, @NonNull TextView remoteMsgTv, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.nameEt = nameEt;
    this.recordKeyBtn = recordKeyBtn;
    this.remoteMsgTv = remoteMsgTv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; a true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.add_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUserDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.record_key_btn;
      Button recordKeyBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordKeyBtn == null) {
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

      return new AddUserDetailsBinding((RelativeLayout) rootView, nameEt, recordKeyBtn,
          remoteMsgTv, saveBtn);
    }
    // Without remote_msg_tv, the break leaves id at R.id.remote_msg_tv, and getResourceName yields
    // a name ending in id/remote_msg_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
