/*
 * Wraps the rooms_shimmer_view layout, whose root is a MaterialCardView, in a binding that needs
 * no child lookups. inflate builds the view and passes it to bind, which only checks for null and
 * casts the root.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class RoomsShimmerViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from one cast.
   */
  @NonNull
  public final MaterialCardView controllerCard;

  private RoomsShimmerViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView controllerCard) {
    this.rootView = rootView;
    this.controllerCard = controllerCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomsShimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomsShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rooms_shimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomsShimmerViewBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path. A null root is reported with the
    // message rootView, and a root of any other type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView controllerCard = (MaterialCardView) rootView;

    return new RoomsShimmerViewBinding((MaterialCardView) rootView, controllerCard);
  }
}
