/*
 * Binds the product screen's layout to typed fields. The fields cover buttons, price and
 * description texts, an image slider and a RecyclerView. inflate creates the view tree and passes
 * it to bind, which resolves each required child by id before the private constructor stores them.
 * A missing view stops construction with an exception naming that id, so callers never receive a
 * binding with null fields. Callers use the fields to fill in product data and attach listeners,
 * and use getRoot for the screen's top-level FrameLayout.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;
import com.smarteist.autoimageslider.SliderView;

public final class FragmentProductBinding implements ViewBinding {

  @NonNull public final Button BuyNow;

  @NonNull public final TextView DetaildProductDisc;

  @NonNull public final TextView add1;

  @NonNull public final Button addToCart;

  @NonNull public final LinearLayout addToCartView;

  @NonNull public final TextView dPrice;

  @NonNull public final TextView percent;

  @NonNull public final TextView price;

  @NonNull public final TextView productdiscription;

  @NonNull public final TextView productname;

  /**
   * SliderView comes from the autoimageslider library. The layout must use that class for this id,
   * since the lookup result is cast to it.
   */
  @NonNull public final SliderView smartsencerimage;

  @NonNull public final TextView sub1;

  /**
   * Only the RecyclerView is bound here; bind sets no adapter or layout manager on it, so it shows
   * no items until a caller sets them.
   */
  @NonNull public final RecyclerView tabluarProductDetails;

  @NonNull public final TextView totalAdded;

  @NonNull private final FrameLayout rootView;

  private FragmentProductBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button BuyNow,
      @NonNull TextView DetaildProductDisc,
      @NonNull TextView add1,
      @NonNull Button addToCart,
      @NonNull LinearLayout addToCartView,
      @NonNull TextView dPrice,
      @NonNull TextView percent,
      @NonNull TextView price,
      @NonNull TextView productdiscription,
      @NonNull TextView productname,
      @NonNull SliderView smartsencerimage,
      @NonNull TextView sub1,
      @NonNull RecyclerView tabluarProductDetails,
      @NonNull TextView totalAdded) {
    this.rootView = rootView;
    this.BuyNow = BuyNow;
    this.DetaildProductDisc = DetaildProductDisc;
    this.add1 = add1;
    this.addToCart = addToCart;
    this.addToCartView = addToCartView;
    this.dPrice = dPrice;
    this.percent = percent;
    this.price = price;
    this.productdiscription = productdiscription;
    this.productname = productname;
    this.smartsencerimage = smartsencerimage;
    this.sub1 = sub1;
    this.tabluarProductDetails = tabluarProductDetails;
    this.totalAdded = totalAdded;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent, so the returned root carries no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attachment happens
    // separately below, and only when requested. A true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block jumps to the exception with id left at the first view that could
    // not be found, since every later lookup is skipped.
    missingId: {
      id = R.id.BuyNow;
      // A null result means no descendant of rootView carries this id; a view with the id but of
      // another class fails the cast instead.
      Button BuyNow = ViewBindings.findChildViewById(rootView, id);
      if (BuyNow == null) {
        break missingId;
      }

      id = R.id.DetaildProductDisc;
      TextView DetaildProductDisc = ViewBindings.findChildViewById(rootView, id);
      if (DetaildProductDisc == null) {
        break missingId;
      }

      id = R.id.add1;
      TextView add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.addToCart;
      Button addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.addToCartView;
      LinearLayout addToCartView = ViewBindings.findChildViewById(rootView, id);
      if (addToCartView == null) {
        break missingId;
      }

      id = R.id.dPrice;
      TextView dPrice = ViewBindings.findChildViewById(rootView, id);
      if (dPrice == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productdiscription;
      TextView productdiscription = ViewBindings.findChildViewById(rootView, id);
      if (productdiscription == null) {
        break missingId;
      }

      id = R.id.productname;
      TextView productname = ViewBindings.findChildViewById(rootView, id);
      if (productname == null) {
        break missingId;
      }

      id = R.id.smartsencerimage;
      SliderView smartsencerimage = ViewBindings.findChildViewById(rootView, id);
      if (smartsencerimage == null) {
        break missingId;
      }

      id = R.id.sub1;
      TextView sub1 = ViewBindings.findChildViewById(rootView, id);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.tabluarProductDetails;
      RecyclerView tabluarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (tabluarProductDetails == null) {
        break missingId;
      }

      id = R.id.totalAdded;
      TextView totalAdded = ViewBindings.findChildViewById(rootView, id);
      if (totalAdded == null) {
        break missingId;
      }

      // All fourteen child views were found. The cast requires the bound root to be a FrameLayout,
      // so binding a view of another class throws ClassCastException.
      return new FragmentProductBinding((FrameLayout) rootView, BuyNow, DetaildProductDisc, add1,
          addToCart, addToCartView, dPrice, percent, price, productdiscription, productname,
          smartsencerimage, sub1, tabluarProductDetails, totalAdded);
    }
    // Converts the failing integer id back to its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
