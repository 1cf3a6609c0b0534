/*
 * Turns the activity_list_appliance layout into a typed holder of its views. Inflate loads the
 * layout, optionally adds it to a parent, and hands the root to bind. Bind looks up four required
 * child views by id and passes them, with the root, to the private constructor. It either returns
 * a binding whose fields are all set or throws, and callers then read the public final fields
 * directly.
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

public final class ActivityListApplianceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
   */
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

  private ActivityListApplianceBinding(@NonNull LinearLayout rootView, @NonNull Button msgBtn,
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
  public static ActivityListApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and parent
    // only supplies layout parameters; attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.activity_list_appliance, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListApplianceBinding bind(@NonNull View rootView) {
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

      return new ActivityListApplianceBinding((LinearLayout) rootView, msgBtn,
          recyclerViewUserAppliance, roomBackgroundLayout, txtCurtain);
    }
    // Here id still holds the id tried last, which is the missing one: if msg_btn is found but
    // recycler_view_user_appliance is not, the message carries the latter's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
