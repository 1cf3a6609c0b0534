/*
 * Wraps the activity_select_remote_type layout, a LinearLayout root holding a RecyclerView,
 * brandRv, and a plain View under the ID view. The inflate overloads build the tree and delegate
 * to bind. bind requires both children and builds the holder only when every lookup succeeds.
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

public final class ActivitySelectRemoteTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandRv;

  /**
   * Kept as a base View, so binding it needs no cast beyond View.
   */
  @NonNull
  public final View view;

  private ActivitySelectRemoteTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView brandRv, @NonNull View view) {
    this.rootView = rootView;
    this.brandRv = brandRv;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRemoteTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRemoteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_remote_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRemoteTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order brand_rv, then view. If both are absent, the exception names
    // brand_rv, because id is overwritten only after a successful check.
    missingId: {
      id = R.id.brand_rv;
      RecyclerView brandRv = ViewBindings.findChildViewById(rootView, id);
      if (brandRv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below it.
      return new ActivitySelectRemoteTypeBinding((LinearLayout) rootView, brandRv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
