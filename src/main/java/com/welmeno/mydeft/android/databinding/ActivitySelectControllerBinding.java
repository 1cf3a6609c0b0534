/*
 * Wraps the activity_select_controller layout, whose LinearLayout root contains a single required
 * RecyclerView exposed as recyclerViewSelectModel. Inflating and binding share one path: the
 * inflate overloads create the tree and delegate to bind, which resolves the child and builds the
 * immutable holder.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySelectControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSelectModel;

  private ActivitySelectControllerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSelectModel) {
    this.rootView = rootView;
    this.recyclerViewSelectModel = recyclerViewSelectModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added manually below, so parent
    // must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.activity_select_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_select_model;
      // findChildViewById searches the root's descendants, not the root itself. The generic result
      // is cast to RecyclerView on assignment, so a view of another class under this ID throws
      // ClassCastException.
      RecyclerView recyclerViewSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectModel == null) {
        break missingId;
      }

      return new ActivitySelectControllerBinding((LinearLayout) rootView, recyclerViewSelectModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
