/*
 * View binding for the activity_core_sensor layout: a LinearLayout root with a RecyclerView and a
 * message TextView exposed as final fields. inflate builds the hierarchy and hands it to bind.
 * bind checks the two children in order and fails with a NullPointerException naming the first id
 * that is absent.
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

public final class ActivityCoreSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceRv;

  @NonNull
  public final TextView msgTV;

  private ActivityCoreSensorBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCoreSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoreSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the inflated layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_core_sensor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoreSensorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appliance_rv;
      RecyclerView applianceRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceRv == null) {
        break missingId;
      }

      // Reached only when appliance_rv was found, so if both views are missing the message names
      // appliance_rv, not msgTV.
      id = R.id.msgTV;
      TextView msgTV = ViewBindings.findChildViewById(rootView, id);
      if (msgTV == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails this cast.
      return new ActivityCoreSensorBinding((LinearLayout) rootView, applianceRv, msgTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, ending in id/msgTV when only the
    // text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
