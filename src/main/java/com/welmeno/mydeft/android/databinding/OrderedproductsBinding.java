/*
 * Binds the orderedproducts layout, a CardView root, to four TextViews and one ImageView exposed
 * as public final fields. inflate creates the tree from the layout resource and passes its root to
 * bind. bind resolves the five children in a fixed order and throws on the first missing one. Only
 * when all five are found does the private constructor run, so callers never get a binding with an
 * unset field.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class OrderedproductsBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as CardView so callers can use card-specific setters
   * without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nameoforderdproduct;

  @NonNull
  public final TextView numberoforderdproduct;

  @NonNull
  public final ImageView orderdproductimage;

  @NonNull
  public final TextView priceoforderdproduct;

  @NonNull
  public final TextView totlepriceoforderdproduct;

  private OrderedproductsBinding(@NonNull CardView rootView,
      @NonNull TextView nameoforderdproduct, @NonNull TextView numberoforderdproduct,
      @NonNull ImageView orderdproductimage, @NonNull TextView priceoforderdproduct,
      @NonNull TextView totlepriceoforderdproduct) {
    this.rootView = rootView;
    this.nameoforderdproduct = nameoforderdproduct;
    this.numberoforderdproduct = numberoforderdproduct;
    this.orderdproductimage = orderdproductimage;
    this.priceoforderdproduct = priceoforderdproduct;
    this.totlepriceoforderdproduct = totlepriceoforderdproduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderedproductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderedproductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the CardView root rather than parent, which
    // bind needs for its lookups.
    View root = inflater.inflate(R.layout.orderedproducts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderedproductsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // If nameoforderdproduct and numberoforderdproduct resolve but orderdproductimage does not, id
    // holds R.id.orderdproductimage at the break, and priceoforderdproduct and
    // totlepriceoforderdproduct are not searched.
    missingId: {
      id = R.id.nameoforderdproduct;
      TextView nameoforderdproduct = ViewBindings.findChildViewById(rootView, id);
      if (nameoforderdproduct == null) {
        break missingId;
      }

      id = R.id.numberoforderdproduct;
      TextView numberoforderdproduct = ViewBindings.findChildViewById(rootView, id);
      if (numberoforderdproduct == null) {
        break missingId;
      }

      id = R.id.orderdproductimage;
      // This is the only ImageView lookup; the result is cast on assignment, so a TextView or
      // other class under this id throws ClassCastException.
      ImageView orderdproductimage = ViewBindings.findChildViewById(rootView, id);
      if (orderdproductimage == null) {
        break missingId;
      }

      id = R.id.priceoforderdproduct;
      TextView priceoforderdproduct = ViewBindings.findChildViewById(rootView, id);
      if (priceoforderdproduct == null) {
        break missingId;
      }

      id = R.id.totlepriceoforderdproduct;
      TextView totlepriceoforderdproduct = ViewBindings.findChildViewById(rootView, id);
      if (totlepriceoforderdproduct == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new OrderedproductsBinding((CardView) rootView, nameoforderdproduct,
          numberoforderdproduct, orderdproductimage, priceoforderdproduct,
          totlepriceoforderdproduct);
    }
    // Converts the int left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
