/*
 * Wraps the activity_search_address layout, a RelativeLayout root with one required child, map_RL,
 * exposed as mapRL. Both inflate overloads build the view tree and hand it to bind, which is also
 * the entry point for an already inflated view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySearchAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mapRL;

  private ActivitySearchAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mapRL) {
    this.rootView = rootView;
    this.mapRL = mapRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    int id;
    // If map_RL is not found below the root, the break leads to the exception at the end with id
    // still set to map_RL. The root cast throws ClassCastException if the given view is not a
    // RelativeLayout.
    missingId: {
      id = R.id.map_RL;
      RelativeLayout mapRL = ViewBindings.findChildViewById(rootView, id);
      if (mapRL == null) {
        break missingId;
      }

      return new ActivitySearchAddressBinding((RelativeLayout) rootView, mapRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
