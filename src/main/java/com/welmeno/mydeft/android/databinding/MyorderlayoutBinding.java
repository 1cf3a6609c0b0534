/*
 * Binds the myorderlayout layout, a RelativeLayout root holding a card, seven text views and a
 * recycler view, and exposes them as fields. bind checks the nine children one after another,
 * stops at the first one missing and throws an exception naming its id. The root is not looked up
 * but cast. Both inflate overloads inflate without attaching, attach to the parent on request, and
 * then hand the root to bind.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class MyorderlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView CvLayout;

  @NonNull
  public final TextView ExpectedDate;

  @NonNull
  public final TextView OrderdDate;

  @NonNull
  public final TextView deliveryaddress;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderTrackingId;

  @NonNull
  public final TextView orderstatus;

  @NonNull
  public final RecyclerView recyclerviewitems;

  @NonNull
  public final TextView totalOrderValue;

  /**
   * Only bind calls this, and only after all nine lookups have returned views.
   */
  private MyorderlayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView CvLayout,
      @NonNull TextView ExpectedDate, @NonNull TextView OrderdDate,
      @NonNull TextView deliveryaddress, @NonNull TextView orderId,
      @NonNull TextView orderTrackingId, @NonNull TextView orderstatus,
      @NonNull RecyclerView recyclerviewitems, @NonNull TextView totalOrderValue) {
    this.rootView = rootView;
    this.CvLayout = CvLayout;
    this.ExpectedDate = ExpectedDate;
    this.OrderdDate = OrderdDate;
    this.deliveryaddress = deliveryaddress;
    this.orderId = orderId;
    this.orderTrackingId = orderTrackingId;
    this.orderstatus = orderstatus;
    this.recyclerviewitems = recyclerviewitems;
    this.totalOrderValue = totalOrderValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyorderlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyorderlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; it is attached explicitly below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.myorderlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyorderlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missing_id: {
      // Lookups run in declaration order, so when several ids are absent the message names the
      // earliest, for example Cv_layout before totalOrderValue.
      id = R.id.Cv_layout;
      CardView CvLayout = ViewBindings.findChildViewById(rootView, id);
      if (CvLayout == null) {
        break missing_id;
      }

      id = R.id.ExpectedDate;
      TextView ExpectedDate = ViewBindings.findChildViewById(rootView, id);
      if (ExpectedDate == null) {
        break missing_id;
      }

      id = R.id.OrderdDate;
      TextView OrderdDate = ViewBindings.findChildViewById(rootView, id);
      if (OrderdDate == null) {
        break missing_id;
      }

      id = R.id.deliveryaddress;
      TextView deliveryaddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryaddress == null) {
        break missing_id;
      }

      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missing_id;
      }

      id = R.id.orderTrackingId;
      TextView orderTrackingId = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingId == null) {
        break missing_id;
      }

      id = R.id.orderstatus;
      TextView orderstatus = ViewBindings.findChildViewById(rootView, id);
      if (orderstatus == null) {
        break missing_id;
      }

      // recyclerviewitems is bound like the text views; no adapter or layout manager is set on it
      // here.
      id = R.id.recyclerviewitems;
      RecyclerView recyclerviewitems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewitems == null) {
        break missing_id;
      }

      id = R.id.totalOrderValue;
      TextView totalOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderValue == null) {
        break missing_id;
      }

      // The root is cast to RelativeLayout only at this point, after every lookup, so a wrong root
      // type shows up as ClassCastException only once all children were found.
      return new MyorderlayoutBinding((RelativeLayout) rootView, CvLayout, ExpectedDate, OrderdDate,
          deliveryaddress, orderId, orderTrackingId, orderstatus, recyclerviewitems,
          totalOrderValue);
    }
    // getResourceName turns the failed id back into its full name, so the message ends in id/ and
    // the entry name, for instance id/orderstatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
