/*
 * Binds the offer_list_item layout, whose root is a CardView, to that card plus an ImageView
 * productOfferIv and a TextView titleTv. inflate builds the tree and delegates to bind, which
 * looks up both children and throws, naming the first id it cannot find.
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

public final class OfferListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * card is the root cast to CardView, so card and getRoot return the same object.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView productOfferIv;

  @NonNull
  public final TextView titleTv;

  private OfferListItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView productOfferIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.card = card;
    this.productOfferIv = productOfferIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the card rather than parent; attaching happens only
    // through addView below.
    View root = inflater.inflate(R.layout.offer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException here rather than reaching the missing-id message.
      CardView card = (CardView) rootView;

      // product_offer_iv is searched before title_tv, so if both are absent only product_offer_iv
      // is reported.
      id = R.id.product_offer_iv;
      ImageView productOfferIv = ViewBindings.findChildViewById(rootView, id);
      if (productOfferIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OfferListItemBinding((CardView) rootView, card, productOfferIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
