/*
 * Links the fragment_my_orders layout to its FrameLayout root and a single RecyclerView,
 * recycleViewOfOrders. Either inflate overload creates the tree and calls bind with the root. bind
 * builds the instance only if that id is found below the root, and otherwise throws naming it.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FragmentMyOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycleViewOfOrders;

  private FragmentMyOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycleViewOfOrders) {
    this.rootView = rootView;
    // Non-null on every instance, since bind refuses to construct one when the lookup returns
    // null.
    this.recycleViewOfOrders = recycleViewOfOrders;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied and the view stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root for bind; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.recycleViewOfOrders;
      RecyclerView recycleViewOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewOfOrders == null) {
        break missingId;
      }

      // Casting a root that is not a FrameLayout throws ClassCastException instead of the
      // missing-view message.
      return new FragmentMyOrdersBinding((FrameLayout) rootView, recycleViewOfOrders);
    }
    // With a single lookup, id can only be R.id.recycleViewOfOrders when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
