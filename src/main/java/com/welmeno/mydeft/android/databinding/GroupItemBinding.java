/*
 * Wraps a group_item hierarchy: a LinearLayout root holding one RecyclerView at appliance_rv.
 * inflate builds the views and hands the root to bind. bind returns the holder, or throws
 * NullPointerException naming appliance_rv when it is absent.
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

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceRv;

  private GroupItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView applianceRv) {
    this.rootView = rootView;
    this.applianceRv = applianceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params; addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appliance_rv;
      RecyclerView applianceRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GroupItemBinding((LinearLayout) rootView, applianceRv);
    }
    // Reachable only through the break, with id equal to R.id.appliance_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
