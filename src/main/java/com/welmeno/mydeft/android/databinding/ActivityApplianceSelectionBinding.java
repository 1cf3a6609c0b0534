/*
 * Binds the activity_appliance_selection layout, a LinearLayout holding a RecyclerView and a
 * message TextView, and exposes both as typed fields. inflate inflates the layout detached,
 * attaching it to the parent only when asked, then hands the root to bind. bind looks up
 * appliance_rv before msgTV and throws a NullPointerException naming the first id it cannot find.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityApplianceSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceRv;

  @NonNull
  public final TextView msgTV;

  private ActivityApplianceSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceRv, @NonNull TextView msgTV) {
    this.rootView = rootView;
    this.applianceRv = applianceRv;
    this.msgTV = msgTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplianceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplianceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_appliance_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplianceSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.appliance_rv;
      RecyclerView applianceRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceRv == null) {
        break missingId;
      }

      id = R.id.msgTV;
      TextView msgTV = ViewBindings.findChildViewById(rootView, id);
      if (msgTV == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a root that is not a LinearLayout still
      // fails with ClassCastException even when both children exist.
      return new ActivityApplianceSelectionBinding((LinearLayout) rootView, applianceRv, msgTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
