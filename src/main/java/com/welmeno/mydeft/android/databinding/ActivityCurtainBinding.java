/*
 * View binding for the activity_curtain layout, exposing a button, a RecyclerView, a
 * RelativeLayout and a TextView under a LinearLayout root. inflate creates the views without
 * letting the inflater attach them, optionally adds them to parent, and then calls bind. bind
 * resolves the four children by id in a fixed order and builds the instance through the private
 * constructor. A missing child aborts with a NullPointerException carrying its resource name.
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

public final class ActivityCurtainBinding implements ViewBinding {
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

  private ActivityCurtainBinding(@NonNull LinearLayout rootView, @NonNull Button msgBtn,
      @NonNull RecyclerView recyclerViewUserAppliance,
      @NonNull RelativeLayout roomBackgroundLayout, @NonNull TextView txtCurtain) {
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
  public static ActivityCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout's own top
    // view, which bind then checks.
    View root = inflater.inflate(R.layout.activity_curtain, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run msg_btn, recycler_view_user_appliance, room_background_layout, then txt_curtain,
    // and the first null ends the block. If msg_btn and txt_curtain are both missing, only msg_btn
    // is reported.
    missingId: {
      id = R.id.msg_btn;
      // The result type is inferred from the variable, so a view of an incompatible class under
      // this id throws ClassCastException rather than yielding null.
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

      // Only reached once all four views were found.
      return new ActivityCurtainBinding((LinearLayout) rootView, msgBtn, recyclerViewUserAppliance,
          roomBackgroundLayout, txtCurtain);
    }
    // id holds the id of the lookup that failed just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
