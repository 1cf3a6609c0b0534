/*
 * Binds R.layout.activity_change_password: a LinearLayout root with three TextInputLayout
 * containers and an AppCompatButton. inflate delegates to bind. bind resolves the confirm, current
 * and new password layouts and then the submit button, in that order. It builds the binding only
 * when all four are present.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the TextInputLayout wrapper, so reaching the typed text goes through this container
   * rather than a direct EditText field.
   */
  @NonNull
  public final TextInputLayout confirmNewLoginPasswordTil;

  @NonNull
  public final TextInputLayout currentLoginPasswordTil;

  @NonNull
  public final TextInputLayout newLoginPasswordTil;

  @NonNull
  public final AppCompatButton submitBtn;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout confirmNewLoginPasswordTil,
      @NonNull TextInputLayout currentLoginPasswordTil,
      @NonNull TextInputLayout newLoginPasswordTil, @NonNull AppCompatButton submitBtn) {
    this.rootView = rootView;
    this.confirmNewLoginPasswordTil = confirmNewLoginPasswordTil;
    this.currentLoginPasswordTil = currentLoginPasswordTil;
    this.newLoginPasswordTil = newLoginPasswordTil;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attachment is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The confirm layout is checked first, so if it and submit_btn are both absent the message
      // names confirm_new_login_password_til.
      id = R.id.confirm_new_login_password_til;
      TextInputLayout confirmNewLoginPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewLoginPasswordTil == null) {
        break missingId;
      }

      id = R.id.current_login_password_til;
      TextInputLayout currentLoginPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (currentLoginPasswordTil == null) {
        break missingId;
      }

      id = R.id.new_login_password_til;
      TextInputLayout newLoginPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (newLoginPasswordTil == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      AppCompatButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after four non-null lookups; the root cast here throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView,
          confirmNewLoginPasswordTil, currentLoginPasswordTil, newLoginPasswordTil, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
