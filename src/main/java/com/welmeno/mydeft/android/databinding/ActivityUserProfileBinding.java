/*
 * Binds the activity_user_profile layout: a RelativeLayout root with a card, a profile image, a
 * LinearLayout, five TextViews, seven AppCompatTextViews and an included top app bar. Either
 * inflate overload inflates the layout and hands it to bind, and bind can also wrap a view
 * inflated elsewhere. bind looks up all sixteen child ids in order, then builds a TopAppBarBinding
 * over the included bar, and only after that constructs the object, so a returned binding has
 * every field set. The fields are exposed directly and never reassigned.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the ids with underscores removed, so Cv_layout becomes CvLayout and
   * Im_profileImage becomes ImProfileImage; search the layout for the id form.
   */
  @NonNull
  public final MaterialCardView CvLayout;

  @NonNull
  public final TextView EditAddress;

  @NonNull
  public final TextView EditDateOfbirth;

  @NonNull
  public final TextView EditPhoneNumber;

  @NonNull
  public final TextView EditUsername;

  @NonNull
  public final ImageView ImProfileImage;

  @NonNull
  public final LinearLayout LyLayout;

  /**
   * Typed as AppCompatTextView, stricter than the TextView fields above; a plain TextView under
   * one of the Tv_ ids makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatTextView TvDateofbirth;

  @NonNull
  public final AppCompatTextView TvUsercitystate;

  @NonNull
  public final AppCompatTextView TvUseremail;

  @NonNull
  public final AppCompatTextView TvUserflatnumber;

  @NonNull
  public final AppCompatTextView TvUsername;

  @NonNull
  public final AppCompatTextView TvUserphonenumber;

  @NonNull
  public final AppCompatTextView TvUsersocity;

  @NonNull
  public final TextView changePasswordTv;

  /**
   * Uses TopAppBarBinding rather than the ToolbarUiBinding of the support screens, even though the
   * id is also toolbar_offline, so the include here is bound with that class.
   */
  @NonNull
  public final TopAppBarBinding toolbarOffline;

  /**
   * Private; only bind calls it, passing views already checked non-null.
   */
  private ActivityUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView CvLayout, @NonNull TextView EditAddress,
      @NonNull TextView EditDateOfbirth, @NonNull TextView EditPhoneNumber,
      @NonNull TextView EditUsername, @NonNull ImageView ImProfileImage,
      @NonNull LinearLayout LyLayout, @NonNull AppCompatTextView TvDateofbirth,
      @NonNull AppCompatTextView TvUsercitystate, @NonNull AppCompatTextView TvUseremail,
      @NonNull AppCompatTextView TvUserflatnumber, @NonNull AppCompatTextView TvUsername,
      @NonNull AppCompatTextView TvUserphonenumber, @NonNull AppCompatTextView TvUsersocity,
      @NonNull TextView changePasswordTv, @NonNull TopAppBarBinding toolbarOffline) {
    this.rootView = rootView;
    this.CvLayout = CvLayout;
    this.EditAddress = EditAddress;
    this.EditDateOfbirth = EditDateOfbirth;
    this.EditPhoneNumber = EditPhoneNumber;
    this.EditUsername = EditUsername;
    this.ImProfileImage = ImProfileImage;
    this.LyLayout = LyLayout;
    this.TvDateofbirth = TvDateofbirth;
    this.TvUsercitystate = TvUsercitystate;
    this.TvUseremail = TvUseremail;
    this.TvUserflatnumber = TvUserflatnumber;
    this.TvUsername = TvUsername;
    this.TvUserphonenumber = TvUserphonenumber;
    this.TvUsersocity = TvUsersocity;
    this.changePasswordTv = changePasswordTv;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent; with
    // attachToParent true the root is then added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Cv_layout;
      // Each lookup runs in turn; the first null ends the block, so later ids are not checked and
      // only that one is reported.
      MaterialCardView CvLayout = ViewBindings.findChildViewById(rootView, id);
      if (CvLayout == null) {
        break missingId;
      }

      id = R.id.EditAddress;
      TextView EditAddress = ViewBindings.findChildViewById(rootView, id);
      if (EditAddress == null) {
        break missingId;
      }

      id = R.id.EditDateOfbirth;
      TextView EditDateOfbirth = ViewBindings.findChildViewById(rootView, id);
      if (EditDateOfbirth == null) {
        break missingId;
      }

      id = R.id.EditPhoneNumber;
      TextView EditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (EditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.EditUsername;
      TextView EditUsername = ViewBindings.findChildViewById(rootView, id);
      if (EditUsername == null) {
        break missingId;
      }

      id = R.id.Im_profileImage;
      ImageView ImProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ImProfileImage == null) {
        break missingId;
      }

      id = R.id.Ly_layout;
      LinearLayout LyLayout = ViewBindings.findChildViewById(rootView, id);
      if (LyLayout == null) {
        break missingId;
      }

      id = R.id.Tv_dateofbirth;
      AppCompatTextView TvDateofbirth = ViewBindings.findChildViewById(rootView, id);
      if (TvDateofbirth == null) {
        break missingId;
      }

      id = R.id.Tv_usercitystate;
      AppCompatTextView TvUsercitystate = ViewBindings.findChildViewById(rootView, id);
      if (TvUsercitystate == null) {
        break missingId;
      }

      id = R.id.Tv_useremail;
      AppCompatTextView TvUseremail = ViewBindings.findChildViewById(rootView, id);
      if (TvUseremail == null) {
        break missingId;
      }

      id = R.id.Tv_userflatnumber;
      AppCompatTextView TvUserflatnumber = ViewBindings.findChildViewById(rootView, id);
      if (TvUserflatnumber == null) {
        break missingId;
      }

      id = R.id.Tv_username;
      AppCompatTextView TvUsername = ViewBindings.findChildViewById(rootView, id);
      if (TvUsername == null) {
        break missingId;
      }

      id = R.id.Tv_userphonenumber;
      AppCompatTextView TvUserphonenumber = ViewBindings.findChildViewById(rootView, id);
      if (TvUserphonenumber == null) {
        break missingId;
      }

      id = R.id.Tv_usersocity;
      AppCompatTextView TvUsersocity = ViewBindings.findChildViewById(rootView, id);
      if (TvUsersocity == null) {
        break missingId;
      }

      id = R.id.change_password_tv;
      TextView changePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTv == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      // Built only once the include's root view is found, so its own lookups run after all of this
      // layout's.
      TopAppBarBinding binding_toolbarOffline = TopAppBarBinding.bind(toolbarOffline);

      // The RelativeLayout cast throws ClassCastException if the root is of another type.
      return new ActivityUserProfileBinding((RelativeLayout) rootView, CvLayout, EditAddress,
          EditDateOfbirth, EditPhoneNumber, EditUsername, ImProfileImage, LyLayout, TvDateofbirth,
          TvUsercitystate, TvUseremail, TvUserflatnumber, TvUsername, TvUserphonenumber,
          TvUsersocity, changePasswordTv, binding_toolbarOffline);
    }
    // id still holds the lookup that failed, so the message names it, for example
    // "com.welmeno.mydeft.android:id/EditAddress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
