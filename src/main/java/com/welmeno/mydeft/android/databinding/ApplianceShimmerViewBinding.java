/*
 * Binds the appliance_shimmer_view layout, whose LinearLayout root holds eight required children:
 * two MaterialCardViews, two ImageViews, two TextViews and two LinearLayouts, each pair differing
 * by a trailing 1 in the id. inflate builds the tree and passes it to bind, which resolves all
 * eight once, in a fixed order, and hands them to the private constructor. Any missing child stops
 * bind with a NullPointerException naming the first absent id, so a returned binding has every
 * field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class ApplianceShimmerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView controllerCard;

  @NonNull
  public final MaterialCardView controllerCard1;

  @NonNull
  public final ImageView controllerIconIv;

  @NonNull
  public final ImageView controllerIconIv1;

  @NonNull
  public final TextView controllerState;

  @NonNull
  public final TextView controllerState1;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout41;

  /**
   * Private; only bind calls it, after each of the eight arguments passed its null check.
   */
  private ApplianceShimmerViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView controllerCard, @NonNull MaterialCardView controllerCard1,
      @NonNull ImageView controllerIconIv, @NonNull ImageView controllerIconIv1,
      @NonNull TextView controllerState, @NonNull TextView controllerState1,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout41) {
    this.rootView = rootView;
    this.controllerCard = controllerCard;
    this.controllerCard1 = controllerCard1;
    this.controllerIconIv = controllerIconIv;
    this.controllerIconIv1 = controllerIconIv1;
    this.controllerState = controllerState;
    this.controllerState1 = controllerState1;
    this.linearLayout4 = linearLayout4;
    this.linearLayout41 = linearLayout41;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplianceShimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplianceShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching. The addView below attaches only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.appliance_shimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplianceShimmerViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so a missing controller_card is reported ahead of any later
      // missing view.
      id = R.id.controller_card;
      MaterialCardView controllerCard = ViewBindings.findChildViewById(rootView, id);
      if (controllerCard == null) {
        break missingId;
      }

      // Each id with a trailing 1 is its own resource; finding controller_card says nothing about
      // controller_card1, so both are checked.
      id = R.id.controller_card1;
      MaterialCardView controllerCard1 = ViewBindings.findChildViewById(rootView, id);
      if (controllerCard1 == null) {
        break missingId;
      }

      id = R.id.controller_icon_iv;
      ImageView controllerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (controllerIconIv == null) {
        break missingId;
      }

      id = R.id.controller_icon_iv1;
      ImageView controllerIconIv1 = ViewBindings.findChildViewById(rootView, id);
      if (controllerIconIv1 == null) {
        break missingId;
      }

      id = R.id.controller_state;
      TextView controllerState = ViewBindings.findChildViewById(rootView, id);
      if (controllerState == null) {
        break missingId;
      }

      id = R.id.controller_state1;
      TextView controllerState1 = ViewBindings.findChildViewById(rootView, id);
      if (controllerState1 == null) {
        break missingId;
      }

      // The two LinearLayout children are found under the root, not taken from it, so they are
      // distinct from rootView.
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout41;
      LinearLayout linearLayout41 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout41 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ApplianceShimmerViewBinding((LinearLayout) rootView, controllerCard, controllerCard1,
          controllerIconIv, controllerIconIv1, controllerState, controllerState1, linearLayout4,
          linearLayout41);
    }
    // getResourceName yields, for example, com.welmeno.mydeft.android:id/controller_card1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
