/*
 * Binds the controller_shimmer_view layout, whose ConstraintLayout root holds a card, an icon, a
 * state text and a LinearLayout. Both inflate overloads create the views and pass them to bind,
 * and bind alone collects the four children and builds the holder, so a holder exists only when
 * all four were found. It uses the same four ids as the card part of ControllerViewBinding, but it
 * has no hardware text fields and no data variable, so nothing in it updates on its own.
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

public final class ControllerShimmerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView controllerCard;

  @NonNull
  public final ImageView controllerIconIv;

  @NonNull
  public final TextView controllerState;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Private; bind supplies every argument after checking that each view is non-null.
   */
  private ControllerShimmerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView controllerCard, @NonNull ImageView controllerIconIv,
      @NonNull TextView controllerState, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.controllerCard = controllerCard;
    this.controllerIconIv = controllerIconIv;
    this.controllerState = controllerState;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerShimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: a null parent means the root's layout_* attributes produce no LayoutParams,
    // and the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root rather than parent; the manual
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_shimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerShimmerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run card, icon, state and then linearLayout4; the first null skips the rest and
    // leaves id pointing at that view.
    missingId: {
      id = R.id.controller_card;
      MaterialCardView controllerCard = ViewBindings.findChildViewById(rootView, id);
      if (controllerCard == null) {
        break missingId;
      }

      id = R.id.controller_icon_iv;
      ImageView controllerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (controllerIconIv == null) {
        break missingId;
      }

      id = R.id.controller_state;
      TextView controllerState = ViewBindings.findChildViewById(rootView, id);
      if (controllerState == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a root of another class fails here with a
      // ClassCastException.
      return new ControllerShimmerViewBinding((ConstraintLayout) rootView, controllerCard,
          controllerIconIv, controllerState, linearLayout4);
    }
    // The message is the fixed prefix plus the resource name of the missing id; e.g. with the icon
    // absent, it ends with the controller_icon_iv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
