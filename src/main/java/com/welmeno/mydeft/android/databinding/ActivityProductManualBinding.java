/*
 * Wraps the activity_product_manual layout so callers reach its root LinearLayout and the list
 * with ID pmanual_list through typed fields instead of repeated lookups. Callers can inflate the
 * layout, which hands the new root to bind, or call bind on a root they already have. bind checks
 * for the list and throws if it is absent.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityProductManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentlayout;

  @NonNull
  public final ListView pmanualList;

  private ActivityProductManualBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentlayout, @NonNull ListView pmanualList) {
    this.rootView = rootView;
    // parentlayout is the same object as rootView, because bind passes the one root view, cast to
    // LinearLayout, for both.
    this.parentlayout = parentlayout;
    this.pmanualList = pmanualList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters. Attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductManualBinding bind(@NonNull View rootView) {
    LinearLayout parentlayout = (LinearLayout) rootView;

    int id = R.id.pmanual_list;
    ListView pmanualList = ViewBindings.findChildViewById(rootView, id);
    if (pmanualList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActivityProductManualBinding((LinearLayout) rootView, parentlayout, pmanualList);
  }
}
