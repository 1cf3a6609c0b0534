/*
 * Binds the orderprview layout, a LinearLayout root, to eight children: a CardView CvLayout, a
 * RecyclerView and six TextViews. inflate inflates the layout and delegates to bind. bind looks
 * each child up by id in a fixed order and calls the private constructor only after all eight are
 * found. The binding holds view references only and sets no text, adapter or listener.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class OrderprviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CvLayout is a child CardView found by id, so getRoot returns the enclosing LinearLayout and
   * not this card.
   */
  @NonNull
  public final CardView CvLayout;

  @NonNull
  public final TextView OrderdDate;

  @NonNull
  public final TextView Orderstatus;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView items;

  @NonNull
  public final TextView orderId;

  /**
   * Handed over without an adapter or layout manager; the caller must set both before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private OrderprviewBinding(@NonNull LinearLayout rootView, @NonNull CardView CvLayout,
      @NonNull TextView OrderdDate, @NonNull TextView Orderstatus, @NonNull TextView amount,
      @NonNull TextView items, @NonNull TextView orderId, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.CvLayout = CvLayout;
    this.OrderdDate = OrderdDate;
    this.Orderstatus = Orderstatus;
    this.amount = amount;
    this.items = items;
    this.orderId = orderId;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderprviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderprviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind searches the inflated LinearLayout rather than parent;
    // addView attaches it only on request.
    View root = inflater.inflate(R.layout.orderprview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderprviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Lookups run in the order Cv_layout, OrderdDate, Orderstatus, amount, items, orderId,
    // recyclerView, title. If items is the first to fail, id holds R.id.items and orderId,
    // recyclerView and title are never searched.
    missingId: {
      id = R.id.Cv_layout;
      // The result is cast to CardView on assignment, so a different view class under Cv_layout
      // throws ClassCastException.
      CardView CvLayout = ViewBindings.findChildViewById(rootView, id);
      if (CvLayout == null) {
        break missingId;
      }

      id = R.id.OrderdDate;
      TextView OrderdDate = ViewBindings.findChildViewById(rootView, id);
      if (OrderdDate == null) {
        break missingId;
      }

      id = R.id.Orderstatus;
      TextView Orderstatus = ViewBindings.findChildViewById(rootView, id);
      if (Orderstatus == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.items;
      TextView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is cast to RecyclerView on assignment and is subject to the same
      // ClassCastException rule.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new OrderprviewBinding((LinearLayout) rootView, CvLayout, OrderdDate, Orderstatus,
          amount, items, orderId, recyclerView, title);
    }
    // The message names the id held when the block was left, which is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
