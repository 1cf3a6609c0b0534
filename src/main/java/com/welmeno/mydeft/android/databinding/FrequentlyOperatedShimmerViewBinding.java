/*
 * Binds the frequently_operated_shimmer_view layout, whose root is a MaterialCardView, to its card
 * and a single TextView. bind uses the root itself as controllerCard, looks up the one child id,
 * and throws naming that id if it is absent, so both fields are always non-null.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

@SuppressWarnings("ALL")
public final class FrequentlyOperatedShimmerViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, taken from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final MaterialCardView controllerCard;

  /**
   * Typed as a TextView despite its name; the field holds what is found under linearLayout4.
   */
  @NonNull
  public final TextView linearLayout4;

  private FrequentlyOperatedShimmerViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView controllerCard, @NonNull TextView linearLayout4) {
    this.rootView = rootView;
    this.controllerCard = controllerCard;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequentlyOperatedShimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it is otherwise passed to the inflater
   * only for layout params.
   */
  @NonNull
  public static FrequentlyOperatedShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frequently_operated_shimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequentlyOperatedShimmerViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a MaterialCardView; there is no lookup, so no
    // null check applies.
    MaterialCardView controllerCard = (MaterialCardView) rootView;

    // The only lookup, so this id is the only one a missing-view error can name.
    int id = R.id.linearLayout4;
    TextView linearLayout4 = ViewBindings.findChildViewById(rootView, id);
    if (linearLayout4 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, as rootView and as controllerCard.
    return new FrequentlyOperatedShimmerViewBinding((MaterialCardView) rootView, controllerCard,
        linearLayout4);
  }
}
