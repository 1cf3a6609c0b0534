/*
 * Binds the address screen layout, a FrameLayout holding an add-address button and a RecyclerView,
 * to typed fields. Both inflate overloads funnel into bind, which checks addNewAddress and then
 * addressRecyclerView. The first one missing ends the search and produces a NullPointerException
 * naming its resource, so a returned binding always has both views.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addNewAddress;

  @NonNull
  public final RecyclerView addressRecyclerView;

  private FragmentAddressBinding(@NonNull FrameLayout rootView, @NonNull Button addNewAddress,
      @NonNull RecyclerView addressRecyclerView) {
    this.rootView = rootView;
    this.addNewAddress = addNewAddress;
    this.addressRecyclerView = addressRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built detached and without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      // Attach only on request; the inflater call above never attaches, so this is the single
      // place where the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addNewAddress;
      Button addNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddress == null) {
        break missingId;
      }

      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout must start with one.
      return new FragmentAddressBinding((FrameLayout) rootView, addNewAddress, addressRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
