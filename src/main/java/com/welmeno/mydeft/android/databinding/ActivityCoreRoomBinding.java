/*
 * View binding for the activity_core_room layout, whose root is a LinearLayout holding a
 * RecyclerView and a TextView. Both inflate overloads end in bind, which looks up each required
 * child by id and throws a NullPointerException naming the first one it cannot find.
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

public final class ActivityCoreRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUserAppliance;

  @NonNull
  public final TextView txtCurtain;

  private ActivityCoreRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewUserAppliance, @NonNull TextView txtCurtain) {
    this.rootView = rootView;
    this.recyclerViewUserAppliance = recyclerViewUserAppliance;
    this.txtCurtain = txtCurtain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoreRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoreRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params while attachToRoot stays false;
    // attaching is done manually below.
    View root = inflater.inflate(R.layout.activity_core_room, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoreRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the error below can name it.
    missingId: {
      id = R.id.recycler_view_user_appliance;
      RecyclerView recyclerViewUserAppliance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserAppliance == null) {
        break missingId;
      }

      id = R.id.txt_curtain;
      TextView txtCurtain = ViewBindings.findChildViewById(rootView, id);
      if (txtCurtain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityCoreRoomBinding((LinearLayout) rootView, recyclerViewUserAppliance,
          txtCurtain);
    }
    // Resolves the numeric id to its full resource name for the message, in package:id/txt_curtain
    // form when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
