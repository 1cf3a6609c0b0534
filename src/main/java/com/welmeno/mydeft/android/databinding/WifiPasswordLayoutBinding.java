/*
 * Gives typed access to the views of the wifi_password_layout layout: three TextViews and an
 * EditText under a RelativeLayout root. The inflate overloads build the tree without attaching it,
 * add it to parent when asked, and pass it to bind. bind finds each child in the order cancel_tv,
 * connect_tv, msg_title_tv, pass_et and throws on the first one absent. Otherwise it returns a
 * holder whose fields are all non-null.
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

public final class WifiPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final TextView msgTitleTv;

  @NonNull
  public final EditText passEt;

  private WifiPasswordLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView connectTv, @NonNull TextView msgTitleTv, @NonNull EditText passEt) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.connectTv = connectTv;
    this.msgTitleTv = msgTitleTv;
    this.passEt = passEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's RelativeLayout. Attaching to
    // parent is a separate step that follows.
    View root = inflater.inflate(R.layout.wifi_password_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing child stops the search at once. For example, if msg_title_tv and pass_et are
      // both absent, only msg_title_tv is reported and pass_et is never searched.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
      if (cancelTv == null) {
        id = R.id.cancel_tv;
        break missingId;
      }

      TextView connectTv = ViewBindings.findChildViewById(rootView, R.id.connect_tv);
      if (connectTv == null) {
        id = R.id.connect_tv;
        break missingId;
      }

      TextView msgTitleTv = ViewBindings.findChildViewById(rootView, R.id.msg_title_tv);
      if (msgTitleTv == null) {
        id = R.id.msg_title_tv;
        break missingId;
      }

      EditText passEt = ViewBindings.findChildViewById(rootView, R.id.pass_et);
      if (passEt == null) {
        id = R.id.pass_et;
        break missingId;
      }

      // The root is cast here, after all four lookups have succeeded. A root of another type
      // passes the checks and then throws ClassCastException.
      return new WifiPasswordLayoutBinding((RelativeLayout) rootView, cancelTv, connectTv,
          msgTitleTv, passEt);
    }
    // getResourceName expands the id to its package-qualified name, for example
    // "com.welmeno.mydeft.android:id/pass_et".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
