/*
 * Wraps the inflated add-user-details layout and gives typed access to eleven of its views: a back
 * image, four text-input layouts each paired with its edit text (username, email, contact number,
 * password), a title text and a verify button. Callers get an instance through either inflate
 * overload, which inflates the layout and then passes the root to bind, or by calling bind
 * directly on a view they inflated themselves. bind looks up each required child by id and throws
 * a NullPointerException naming the first id it cannot find, so a binding that is returned holds
 * every view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityAddUserDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to LinearLayout, so a
   * layout whose top view is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backBtnIv;

  @NonNull
  public final TextInputEditText contactNumberEt;

  @NonNull
  public final TextInputLayout contactNumberTil;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final AppCompatTextView signUpTitleTv;

  @NonNull
  public final TextInputEditText usernameEt;

  @NonNull
  public final TextInputLayout usernameTil;

  @NonNull
  public final AppCompatButton verifyBtn;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityAddUserDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backBtnIv, @NonNull TextInputEditText contactNumberEt,
      @NonNull TextInputLayout contactNumberTil, @NonNull TextInputEditText emailEt,
      @NonNull TextInputLayout emailTil, @NonNull TextInputEditText passwordEt,
      @NonNull TextInputLayout passwordTil, @NonNull AppCompatTextView signUpTitleTv,
      @NonNull TextInputEditText usernameEt, @NonNull TextInputLayout usernameTil,
      @NonNull AppCompatButton verifyBtn) {
    this.rootView = rootView;
    this.backBtnIv = backBtnIv;
    this.contactNumberEt = contactNumberEt;
    this.contactNumberTil = contactNumberTil;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.passwordEt = passwordEt;
    this.passwordTil = passwordTil;
    this.signUpTitleTv = signUpTitleTv;
    this.usernameEt = usernameEt;
    this.usernameTil = usernameTil;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand afterwards: the parent still
    // supplies layout parameters, while the returned view stays the layout's own root for bind to
    // search under. When attachToParent is true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_add_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Views are checked in this fixed order, so if several are missing the error names the
      // earliest one here; for example email_et is reported before password_et.
      id = R.id.back_btn_iv;
      AppCompatImageView backBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (backBtnIv == null) {
        break missingId;
      }

      id = R.id.contact_number_et;
      TextInputEditText contactNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberEt == null) {
        break missingId;
      }

      id = R.id.contact_number_til;
      TextInputLayout contactNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTil == null) {
        break missingId;
      }

      id = R.id.email_et;
      TextInputEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_til;
      TextInputLayout passwordTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordTil == null) {
        break missingId;
      }

      id = R.id.sign_up_title_tv;
      AppCompatTextView signUpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (signUpTitleTv == null) {
        break missingId;
      }

      id = R.id.username_et;
      TextInputEditText usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      id = R.id.username_til;
      TextInputLayout usernameTil = ViewBindings.findChildViewById(rootView, id);
      if (usernameTil == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      AppCompatButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // even when every child was found.
      return new ActivityAddUserDetailsBinding((LinearLayout) rootView, backBtnIv, contactNumberEt,
          contactNumberTil, emailEt, emailTil, passwordEt, passwordTil, signUpTitleTv, usernameEt,
          usernameTil, verifyBtn);
    }
    // Converts the numeric id into its resource name for the message, for example
    // "com.welmeno.mydeft.android:id/email_et".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
