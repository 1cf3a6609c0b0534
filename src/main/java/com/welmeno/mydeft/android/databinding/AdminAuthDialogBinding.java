/*
 * Binds the admin_auth_dialog layout, keeping its LinearLayout root together with a PassCodeView
 * and a prompt TextView. inflate creates the tree and passes it to bind. bind looks up both
 * children in order and either returns a binding holding all three or throws, naming the first
 * missing id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import in.arjsna.passcodeview.PassCodeView;

public final class AdminAuthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final TextView promptview;

  /**
   * Private, so every instance comes from bind after both children were found.
   */
  private AdminAuthDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PassCodeView passCodeView, @NonNull TextView promptview) {
    this.rootView = rootView;
    this.passCodeView = passCodeView;
    this.promptview = promptview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_auth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminAuthDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pass_code_view;
      PassCodeView passCodeView = ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        // Leaving here skips the promptview lookup, so id keeps R.id.pass_code_view for the
        // message.
        break missingId;
      }

      id = R.id.promptview;
      TextView promptview = ViewBindings.findChildViewById(rootView, id);
      if (promptview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new AdminAuthDialogBinding((LinearLayout) rootView, passCodeView, promptview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
