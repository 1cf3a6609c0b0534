/*
 * Binds the activity_login2 layout: text inputs with their input layouts, several buttons, a
 * toggle group, a checkbox, a spinner, text views and two nested layouts, twenty view fields in
 * all. Inflate loads the layout and hands its root to bind. Bind looks up nineteen required
 * children by id in a fixed order and takes the root itself as ll. Only after every lookup
 * succeeds does the private constructor receive all the views; otherwise bind throws, naming the
 * first absent id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityLogin2Binding implements ViewBinding {
  /**
   * The same object as ll; both come from casting the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton adduserBtn;

  @NonNull
  public final AppCompatTextView changePwdTv;

  @NonNull
  public final AppCompatCheckBox checkBoxRememberMe;

  @NonNull
  public final TextView demoModeTv;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextView errorMsgTv;

  /**
   * Not looked up by id: bind assigns the root view itself, so ll and getRoot() always return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final MaterialButtonToggleGroup loginToggleGroup;

  @NonNull
  public final TextInputEditText passEt;

  @NonNull
  public final TextInputLayout passTil;

  @NonNull
  public final TextInputEditText profileET;

  @NonNull
  public final AppCompatButton profileLogin;

  @NonNull
  public final TextInputLayout profileTIL;

  @NonNull
  public final Button profileUserBtn;

  @NonNull
  public final LinearLayout profileUserLayout;

  @NonNull
  public final Button rootUserBtn;

  @NonNull
  public final LinearLayout rootUserLayout;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Takes the root and all twenty fields by position. The argument order in bind must match this
   * parameter list, because several neighbours share a type, such as passEt and profileET, or
   * profileUserBtn and rootUserBtn, and a swap would still compile.
   */
  private ActivityLogin2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatButton adduserBtn,
      @NonNull AppCompatTextView changePwdTv, @NonNull AppCompatCheckBox checkBoxRememberMe,
      @NonNull TextView demoModeTv, @NonNull TextInputEditText emailEt,
      @NonNull TextInputLayout emailTil, @NonNull TextView errorMsgTv, @NonNull LinearLayout ll,
      @NonNull AppCompatButton loginBtn, @NonNull MaterialButtonToggleGroup loginToggleGroup,
      @NonNull TextInputEditText passEt, @NonNull TextInputLayout passTil,
      @NonNull TextInputEditText profileET, @NonNull AppCompatButton profileLogin,
      @NonNull TextInputLayout profileTIL, @NonNull Button profileUserBtn,
      @NonNull LinearLayout profileUserLayout, @NonNull Button rootUserBtn,
      @NonNull LinearLayout rootUserLayout, @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.adduserBtn = adduserBtn;
    this.changePwdTv = changePwdTv;
    this.checkBoxRememberMe = checkBoxRememberMe;
    this.demoModeTv = demoModeTv;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.errorMsgTv = errorMsgTv;
    this.ll = ll;
    this.loginBtn = loginBtn;
    this.loginToggleGroup = loginToggleGroup;
    this.passEt = passEt;
    this.passTil = passTil;
    this.profileET = profileET;
    this.profileLogin = profileLogin;
    this.profileTIL = profileTIL;
    this.profileUserBtn = profileUserBtn;
    this.profileUserLayout = profileUserLayout;
    this.rootUserBtn = rootUserBtn;
    this.rootUserLayout = rootUserLayout;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is what comes back; parent contributes
    // only layout parameters.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first lookup; the order of these blocks decides which id is reported when
      // several views are missing, since each failed check exits at once.
      id = R.id.adduser_btn;
      AppCompatButton adduserBtn = ViewBindings.findChildViewById(rootView, id);
      if (adduserBtn == null) {
        break missingId;
      }

      id = R.id.change_pwd_tv;
      AppCompatTextView changePwdTv = ViewBindings.findChildViewById(rootView, id);
      if (changePwdTv == null) {
        break missingId;
      }

      id = R.id.checkBox_rememberMe;
      AppCompatCheckBox checkBoxRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRememberMe == null) {
        break missingId;
      }

      id = R.id.demo_mode_tv;
      TextView demoModeTv = ViewBindings.findChildViewById(rootView, id);
      if (demoModeTv == null) {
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

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, and id is left unchanged, so no
      // missing-view check applies to ll. A root that is not a LinearLayout throws
      // ClassCastException here, before any later lookup runs.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // loginToggleGroup is required like the rest; a layout variant without it makes bind throw
      // rather than return a binding with a null field.
      id = R.id.login_toggle_group;
      MaterialButtonToggleGroup loginToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginToggleGroup == null) {
        break missingId;
      }

      id = R.id.pass_et;
      TextInputEditText passEt = ViewBindings.findChildViewById(rootView, id);
      if (passEt == null) {
        break missingId;
      }

      id = R.id.pass_til;
      TextInputLayout passTil = ViewBindings.findChildViewById(rootView, id);
      if (passTil == null) {
        break missingId;
      }

      // profile_ET and profile_TIL differ in letter case from the other ids, and the R.id names
      // must match the layout's ids exactly.
      id = R.id.profile_ET;
      TextInputEditText profileET = ViewBindings.findChildViewById(rootView, id);
      if (profileET == null) {
        break missingId;
      }

      id = R.id.profile_login;
      AppCompatButton profileLogin = ViewBindings.findChildViewById(rootView, id);
      if (profileLogin == null) {
        break missingId;
      }

      id = R.id.profile_TIL;
      TextInputLayout profileTIL = ViewBindings.findChildViewById(rootView, id);
      if (profileTIL == null) {
        break missingId;
      }

      // profileUserBtn and rootUserBtn are typed as plain Button, while the other buttons are
      // AppCompatButton. The lookup result is cast by this assignment, so a view under this id
      // that is not a Button throws ClassCastException here.
      id = R.id.profile_user_btn;
      Button profileUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileUserBtn == null) {
        break missingId;
      }

      id = R.id.profile_user_layout;
      LinearLayout profileUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileUserLayout == null) {
        break missingId;
      }

      id = R.id.root_user_btn;
      Button rootUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (rootUserBtn == null) {
        break missingId;
      }

      id = R.id.root_user_layout;
      LinearLayout rootUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootUserLayout == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // This cast repeats the one made for ll and cannot fail at this point, since that earlier
      // cast already succeeded.
      return new ActivityLogin2Binding((LinearLayout) rootView, adduserBtn, changePwdTv,
          checkBoxRememberMe, demoModeTv, emailEt, emailTil, errorMsgTv, ll, loginBtn,
          loginToggleGroup, passEt, passTil, profileET, profileLogin, profileTIL, profileUserBtn,
          profileUserLayout, rootUserBtn, rootUserLayout, spinner);
    }
    // For example, if every earlier view exists but spinner is absent, id equals R.id.spinner and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
