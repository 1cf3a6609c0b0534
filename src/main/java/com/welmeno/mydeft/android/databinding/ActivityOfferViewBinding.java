/*
 * Binds the offer detail screen from activity_offer_view, under a ScrollView root. Its children
 * are back and product images, a buy button, a card, a chip, a frame layout, three labels and two
 * plain views. inflate creates the tree and passes its root to bind. bind resolves eleven ids in
 * turn and builds the holder only when every one is present. The first missing id stops the search
 * and is reported by resource name in a NullPointerException.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.welmeno.mydeft.android.R;

public final class ActivityOfferViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final CardView card;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView productIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed only as View, so any widget with id v1 satisfies the lookup; subclass methods need a
   * cast by the caller.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final TextView validityTv;

  /**
   * Three TextViews, two ImageViews and two Views share types here, so an argument swap in bind
   * compiles cleanly; keep the order in step with bind's return statement.
   */
  private ActivityOfferViewBinding(@NonNull ScrollView rootView, @NonNull ImageView backIv,
      @NonNull Button buyBtn, @NonNull CardView card, @NonNull Chip chip4,
      @NonNull FrameLayout frameLayout, @NonNull TextView msgTv, @NonNull ImageView productIv,
      @NonNull TextView titleTv, @NonNull View v1, @NonNull View v2, @NonNull TextView validityTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.buyBtn = buyBtn;
    this.card = card;
    this.chip4 = chip4;
    this.frameLayout = frameLayout;
    this.msgTv = msgTv;
    this.productIv = productIv;
    this.titleTv = titleTv;
    this.v1 = v1;
    this.v2 = v2;
    this.validityTv = validityTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to its window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; the addView below is the only attachment, runs only when
    // attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_offer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still holding the failed lookup, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      Button buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.product_iv;
      ImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.validity_tv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a ScrollView, which the typed
      // getRoot depends on.
      return new ActivityOfferViewBinding((ScrollView) rootView, backIv, buyBtn, card, chip4,
          frameLayout, msgTv, productIv, titleTv, v1, v2, validityTv);
    }
    // Example: if chip4 is absent, the lookups before it succeed, id equals R.id.chip4 at the
    // break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
