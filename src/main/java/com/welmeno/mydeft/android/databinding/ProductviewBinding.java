/*
 * Binds the productview layout, a RelativeLayout root, to five TextViews and one ImageView.
 * inflate creates the tree and passes its root to bind. bind looks up the six children in a fixed
 * order, leaves the labeled block at the first one absent, and throws with that id's resource
 * name. Field names follow the ids with underscores dropped and the next letter capitalized, for
 * example Dproduct_price becomes DproductPrice.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ProductviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * DproductPrice, PproductPrice and productPrice are three separate TextViews under three
   * distinct ids; none is derived from another in this class.
   */
  @NonNull
  public final TextView DproductPrice;

  @NonNull
  public final TextView PproductPrice;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView saveonproduct;

  private ProductviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView DproductPrice,
      @NonNull TextView PproductPrice, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView saveonproduct) {
    this.rootView = rootView;
    this.DproductPrice = DproductPrice;
    this.PproductPrice = PproductPrice;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.saveonproduct = saveonproduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the RelativeLayout rather than parent; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.productview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // If Dproduct_price, Pproduct_price and productImage resolve but product_name does not, id
    // holds R.id.product_name at the break, and product_price and saveonproduct are not searched.
    missingId: {
      id = R.id.Dproduct_price;
      TextView DproductPrice = ViewBindings.findChildViewById(rootView, id);
      if (DproductPrice == null) {
        break missingId;
      }

      id = R.id.Pproduct_price;
      TextView PproductPrice = ViewBindings.findChildViewById(rootView, id);
      if (PproductPrice == null) {
        break missingId;
      }

      id = R.id.productImage;
      // The result is cast to ImageView on assignment, so a different view class under
      // productImage throws ClassCastException.
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.saveonproduct;
      TextView saveonproduct = ViewBindings.findChildViewById(rootView, id);
      if (saveonproduct == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a RelativeLayout root.
      return new ProductviewBinding((RelativeLayout) rootView, DproductPrice, PproductPrice,
          productImage, productName, productPrice, saveonproduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind and both inflate overloads let this exception propagate, so no half-built binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
