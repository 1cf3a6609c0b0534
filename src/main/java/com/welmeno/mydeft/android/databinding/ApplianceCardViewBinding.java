/*
 * Binds the appliance_card_view layout, whose root is a MaterialCardView, to nineteen public view
 * references, among them three DiscreteSeekBar controls. inflate creates the tree and passes it to
 * bind, which resolves each child once in a fixed order and hands all of them to the private
 * constructor. Callers then read the fields directly instead of searching the tree. If one id is
 * absent, bind stops with a NullPointerException that names it.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ApplianceCardViewBinding implements ViewBinding {
  /**
   * Same object as applianceCardView; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up: bind assigns the root itself here, so this always equals getRoot().
   */
  @NonNull
  public final MaterialCardView applianceCardView;

  @NonNull
  public final ImageView applianceImg;

  @NonNull
  public final TextView applianceNameTv;

  @NonNull
  public final TextView applianceRoomTv;

  @NonNull
  public final TextView applianceStateTv;

  @NonNull
  public final TextView applianceStatusTv;

  @NonNull
  public final LinearLayout brightnessLl;

  @NonNull
  public final DiscreteSeekBar brightnessSb;

  @NonNull
  public final ConstraintLayout cardCl;

  @NonNull
  public final ImageView colorPickerIv;

  @NonNull
  public final TextView dimPercentageTv;

  @NonNull
  public final DiscreteSeekBar dimSb;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ConstraintLayout linearLayout9;

  @NonNull
  public final ImageView moreIV;

  @NonNull
  public final LinearLayout stripLightLl;

  @NonNull
  public final LinearLayout warmCoolLl;

  @NonNull
  public final DiscreteSeekBar warmCoolSb;

  /**
   * Private, so callers obtain instances only through bind, which has already checked every
   * looked-up argument for null.
   */
  private ApplianceCardViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView applianceCardView, @NonNull ImageView applianceImg,
      @NonNull TextView applianceNameTv, @NonNull TextView applianceRoomTv,
      @NonNull TextView applianceStateTv, @NonNull TextView applianceStatusTv,
      @NonNull LinearLayout brightnessLl, @NonNull DiscreteSeekBar brightnessSb,
      @NonNull ConstraintLayout cardCl, @NonNull ImageView colorPickerIv,
      @NonNull TextView dimPercentageTv, @NonNull DiscreteSeekBar dimSb,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull ConstraintLayout linearLayout9, @NonNull ImageView moreIV,
      @NonNull LinearLayout stripLightLl, @NonNull LinearLayout warmCoolLl,
      @NonNull DiscreteSeekBar warmCoolSb) {
    this.rootView = rootView;
    this.applianceCardView = applianceCardView;
    this.applianceImg = applianceImg;
    this.applianceNameTv = applianceNameTv;
    this.applianceRoomTv = applianceRoomTv;
    this.applianceStateTv = applianceStateTv;
    this.applianceStatusTv = applianceStatusTv;
    this.brightnessLl = brightnessLl;
    this.brightnessSb = brightnessSb;
    this.cardCl = cardCl;
    this.colorPickerIv = colorPickerIv;
    this.dimPercentageTv = dimPercentageTv;
    this.dimSb = dimSb;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout9 = linearLayout9;
    this.moreIV = moreIV;
    this.stripLightLl = stripLightLl;
    this.warmCoolLl = warmCoolLl;
    this.warmCoolSb = warmCoolSb;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the MaterialCardView type rather than plain View, so callers can use card methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static ApplianceCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root keeps no container layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplianceCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false turns the root's layout attributes into params for
    // that parent but leaves the root detached. addView below attaches it only on request, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.appliance_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplianceCardViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is taken as the card itself; this cast throws ClassCastException if the layout
      // root is not a MaterialCardView.
      MaterialCardView applianceCardView = (MaterialCardView) rootView;

      // Lookups run in this order, so when several ids are missing, the first one in this sequence
      // is the one reported.
      id = R.id.appliance_img;
      ImageView applianceImg = ViewBindings.findChildViewById(rootView, id);
      if (applianceImg == null) {
        break missingId;
      }

      id = R.id.appliance_name_tv;
      TextView applianceNameTv = ViewBindings.findChildViewById(rootView, id);
      // If appliance_img was found but appliance_name_tv was not, the block exits here with id
      // equal to R.id.appliance_name_tv, and that name reaches the exception.
      if (applianceNameTv == null) {
        break missingId;
      }

      id = R.id.appliance_room_tv;
      TextView applianceRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (applianceRoomTv == null) {
        break missingId;
      }

      id = R.id.appliance_state_tv;
      TextView applianceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (applianceStateTv == null) {
        break missingId;
      }

      id = R.id.appliance_status_tv;
      TextView applianceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (applianceStatusTv == null) {
        break missingId;
      }

      id = R.id.brightness_ll;
      LinearLayout brightnessLl = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLl == null) {
        break missingId;
      }

      id = R.id.brightness_sb;
      DiscreteSeekBar brightnessSb = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSb == null) {
        break missingId;
      }

      id = R.id.card_cl;
      ConstraintLayout cardCl = ViewBindings.findChildViewById(rootView, id);
      if (cardCl == null) {
        break missingId;
      }

      id = R.id.color_picker_iv;
      ImageView colorPickerIv = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerIv == null) {
        break missingId;
      }

      id = R.id.dim_percentage_tv;
      TextView dimPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (dimPercentageTv == null) {
        break missingId;
      }

      id = R.id.dim_sb;
      DiscreteSeekBar dimSb = ViewBindings.findChildViewById(rootView, id);
      if (dimSb == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      // This child is expected to be a ConstraintLayout. The generic findChildViewById is cast to
      // the declared type, so a different widget class under this id fails with
      // ClassCastException.
      ConstraintLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.moreIV;
      ImageView moreIV = ViewBindings.findChildViewById(rootView, id);
      if (moreIV == null) {
        break missingId;
      }

      id = R.id.strip_light_ll;
      LinearLayout stripLightLl = ViewBindings.findChildViewById(rootView, id);
      if (stripLightLl == null) {
        break missingId;
      }

      id = R.id.warm_cool_ll;
      LinearLayout warmCoolLl = ViewBindings.findChildViewById(rootView, id);
      if (warmCoolLl == null) {
        break missingId;
      }

      id = R.id.warm_cool_sb;
      DiscreteSeekBar warmCoolSb = ViewBindings.findChildViewById(rootView, id);
      if (warmCoolSb == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups succeeded; rootView is passed twice, once as the
      // root and once as applianceCardView.
      return new ApplianceCardViewBinding((MaterialCardView) rootView, applianceCardView,
          applianceImg, applianceNameTv, applianceRoomTv, applianceStateTv, applianceStatusTv,
          brightnessLl, brightnessSb, cardCl, colorPickerIv, dimPercentageTv, dimSb, linearLayout6,
          linearLayout7, linearLayout9, moreIV, stripLightLl, warmCoolLl, warmCoolSb);
    }
    // getResourceName gives the full name for the message, such as
    // com.welmeno.mydeft.android:id/appliance_img.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never hold a binding
    // with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
