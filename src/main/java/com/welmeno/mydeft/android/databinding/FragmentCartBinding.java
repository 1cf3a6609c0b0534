/*
 * Binds the shopping cart screen: a FrameLayout root holding the cart RecyclerView, a buy-now
 * button, an image, a RelativeLayout, and four TextViews (Total, TotalId, subTotal, subTotalId).
 * inflate builds R.layout.fragment_cart and hands the root to bind. bind checks all eight ids in a
 * fixed order, stops at the first missing one, and reports it through a NullPointerException with
 * its resource name. A returned binding therefore has every field set, and callers reach the views
 * directly through the public final fields.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView Total;

  @NonNull
  public final TextView TotalId;

  @NonNull
  public final Button buyNowBtn;

  @NonNull
  public final RecyclerView cartView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView noItemImage;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView subTotalId;

  private FragmentCartBinding(@NonNull FrameLayout rootView, @NonNull TextView Total,
      @NonNull TextView TotalId, @NonNull Button buyNowBtn, @NonNull RecyclerView cartView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView noItemImage,
      @NonNull TextView subTotal, @NonNull TextView subTotalId) {
    this.rootView = rootView;
    this.Total = Total;
    this.TotalId = TotalId;
    this.buyNowBtn = buyNowBtn;
    this.cartView = cartView;
    this.mainLayout = mainLayout;
    this.noItemImage = noItemImage;
    this.subTotal = subTotal;
    this.subTotalId = subTotalId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked. Attaching happens below, so bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both Total and cartView were absent, the
      // exception names Total because it is checked first.
      id = R.id.Total;
      TextView Total = ViewBindings.findChildViewById(rootView, id);
      if (Total == null) {
        break missingId;
      }

      id = R.id.TotalId;
      TextView TotalId = ViewBindings.findChildViewById(rootView, id);
      if (TotalId == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      Button buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.cartView;
      RecyclerView cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noItemImage;
      ImageView noItemImage = ViewBindings.findChildViewById(rootView, id);
      if (noItemImage == null) {
        break missingId;
      }

      id = R.id.subTotal;
      TextView subTotal = ViewBindings.findChildViewById(rootView, id);
      if (subTotal == null) {
        break missingId;
      }

      id = R.id.subTotalId;
      TextView subTotalId = ViewBindings.findChildViewById(rootView, id);
      if (subTotalId == null) {
        break missingId;
      }

      // All eight views were found; the root must be a FrameLayout for this cast to succeed.
      return new FragmentCartBinding((FrameLayout) rootView, Total, TotalId, buyNowBtn, cartView,
          mainLayout, noItemImage, subTotal, subTotalId);
    }
    // getResourceName returns the full name, for example "com.welmeno.mydeft.android:id/cartView",
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
