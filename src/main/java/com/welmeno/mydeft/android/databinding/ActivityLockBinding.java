/*
 * Binds the activity_lock layout to a typed holder with the same four views, ids and field names
 * as the appliance-list binding; only the layout resource it inflates differs. Inflate creates the
 * root and optionally attaches it, then bind finds each required child by id in a fixed order and
 * builds the instance through the private constructor. An absent view stops the lookups and
 * becomes an exception, so a returned binding never has a null field.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button msgBtn;

  @NonNull
  public final RecyclerView recyclerViewUserAppliance;

  @NonNull
  public final RelativeLayout roomBackgroundLayout;

  @NonNull
  public final TextView txtCurtain;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityLockBinding(@NonNull LinearLayout rootView, @NonNull Button msgBtn,
      @NonNull RecyclerView recyclerViewUserAppliance, @NonNull RelativeLayout roomBackgroundLayout,
      @NonNull TextView txtCurtain) {
    this.rootView = rootView;
    this.msgBtn = msgBtn;
    this.recyclerViewUserAppliance = recyclerViewUserAppliance;
    this.roomBackgroundLayout = roomBackgroundLayout;
    this.txtCurtain = txtCurtain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching is left to the next step, so the
    // returned view is always the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.msg_btn;
      Button msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_user_appliance;
      RecyclerView recyclerViewUserAppliance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserAppliance == null) {
        break missingId;
      }

      id = R.id.room_background_layout;
      RelativeLayout roomBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.txt_curtain;
      TextView txtCurtain = ViewBindings.findChildViewById(rootView, id);
      if (txtCurtain == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException even though all four lookups passed.
      return new ActivityLockBinding((LinearLayout) rootView, msgBtn, recyclerViewUserAppliance,
          roomBackgroundLayout, txtCurtain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
