/*
 * Binds the authenticate_layout layout: a RelativeLayout root with two Buttons, a TextView and an
 * EditText. inflate creates the tree and calls bind, which finds the four children in order. bind
 * either returns a binding holding them all or throws a NullPointerException naming the first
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

public final class AuthenticateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * Declared as TextView; the view found under email_et may be any TextView subclass.
   */
  @NonNull
  public final TextView emailEt;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final EditText passwordEt;

  /**
   * Private, called only by bind after every child passed its null check.
   */
  private AuthenticateLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView emailEt, @NonNull Button okBtn, @NonNull EditText passwordEt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.emailEt = emailEt;
    this.okBtn = okBtn;
    this.passwordEt = passwordEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authenticate_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticateLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.email_et;
      TextView emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        // A missing ok_btn exits here with id set to R.id.ok_btn, so password_et is not looked up
        // at all.
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise it throws ClassCastException.
      return new AuthenticateLayoutBinding((RelativeLayout) rootView, cancelBtn, emailEt, okBtn,
          passwordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
