/*
 * Binds the appliance_list_item layout by finding three TextViews under its RelativeLayout root.
 * inflate produces the tree and calls bind. bind checks each id in order and returns a binding
 * only when all three exist; otherwise it throws with the resource name of the first id it could
 * not find.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ApplianceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applianceName;

  @NonNull
  public final TextView applianceType;

  @NonNull
  public final TextView dimStatusTv;

  /**
   * Private and reached only from bind, so the fields are never null.
   */
  private ApplianceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applianceName, @NonNull TextView applianceType,
      @NonNull TextView dimStatusTv) {
    this.rootView = rootView;
    this.applianceName = applianceName;
    this.applianceType = applianceType;
    this.dimStatusTv = dimStatusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplianceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplianceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appliance_list_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplianceListItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appliance_name;
      TextView applianceName = ViewBindings.findChildViewById(rootView, id);
      if (applianceName == null) {
        break missingId;
      }

      id = R.id.appliance_type;
      TextView applianceType = ViewBindings.findChildViewById(rootView, id);
      if (applianceType == null) {
        // Exiting on null leaves id at R.id.appliance_type, so the message names that view and
        // dim_status_tv is never looked up.
        break missingId;
      }

      id = R.id.dim_status_tv;
      TextView dimStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dimStatusTv == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root has another type.
      return new ApplianceListItemBinding((RelativeLayout) rootView, applianceName, applianceType,
          dimStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
