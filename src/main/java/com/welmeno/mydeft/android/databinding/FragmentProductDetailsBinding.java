/*
 * Binds the product-details layout, a FrameLayout holding one TextView and two RecyclerViews. bind
 * looks up all three by id and either returns a complete binding or throws, naming the first
 * missing id. inflate creates the layout and then defers to bind.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FragmentProductDetailsBinding implements ViewBinding {

  @NonNull public final TextView extraProducts;

  /**
   * Neither RecyclerView gets an adapter here; callers must set one before items appear.
   */
  @NonNull public final RecyclerView productDetails;

  @NonNull public final RecyclerView specificProductDetails;

  @NonNull private final FrameLayout rootView;

  private FragmentProductDetailsBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView extraProducts,
      @NonNull RecyclerView productDetails,
      @NonNull RecyclerView specificProductDetails) {
    this.rootView = rootView;
    this.extraProducts = extraProducts;
    this.productDetails = productDetails;
    this.specificProductDetails = specificProductDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in the inflater call; attaching, when asked for, is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order extraProducts, productDetails, specificProductDetails, and the
    // first null result ends the block with id still set to that view.
    missingId: {
      id = R.id.extraProducts;
      TextView extraProducts = ViewBindings.findChildViewById(rootView, id);
      if (extraProducts == null) {
        break missingId;
      }

      id = R.id.productDetails;
      RecyclerView productDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetails == null) {
        break missingId;
      }

      id = R.id.specificProductDetails;
      RecyclerView specificProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (specificProductDetails == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a FrameLayout fails this
      // cast.
      return new FragmentProductDetailsBinding((FrameLayout) rootView, extraProducts,
          productDetails, specificProductDetails);
    }
    // Named in the message through its resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
