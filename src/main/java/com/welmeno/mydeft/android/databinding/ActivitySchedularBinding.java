/*
 * Wraps the activity_schedular layout, whose root is a RelativeLayout, and holds direct references
 * to its floating action button, message text, appliance list and included app bar. Callers can
 * inflate the layout through either inflate overload, or pass an existing view to bind. Both
 * routes end in bind, which looks up each required child once and stops at the first one that is
 * absent. The resulting object is immutable, so each lookup happens only once, when the binding is
 * built.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmeno.mydeft.android.R;

public final class ActivitySchedularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RecyclerView recyclerViewUserAppliance;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout roomBackgroundLayout;

  /**
   * A nested binding for the included app bar, built by MaterialAppbarBinding.bind from the view
   * found under toolbar_offline.
   */
  @NonNull
  public final MaterialAppbarBinding toolbarOffline;

  private ActivitySchedularBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull TextView msgTv,
      @NonNull RecyclerView recyclerViewUserAppliance,
      @NonNull RelativeLayout roomBackgroundLayout, @NonNull MaterialAppbarBinding toolbarOffline) {
    this.rootView = rootView;
    this.fab = fab;
    this.msgTv = msgTv;
    this.recyclerViewUserAppliance = recyclerViewUserAppliance;
    this.roomBackgroundLayout = roomBackgroundLayout;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters from it, but attaching is
    // forced off and done explicitly below.
    View root = inflater.inflate(R.layout.activity_schedular, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedularBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. Checks run in field order, so if both fab and msg_tv are absent, only fab is
    // reported.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.recycler_view_user_appliance;
      RecyclerView recyclerViewUserAppliance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserAppliance == null) {
        break missingId;
      }

      RelativeLayout roomBackgroundLayout = (RelativeLayout) rootView;

      id = R.id.toolbar_offline;
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      MaterialAppbarBinding binding_toolbarOffline = MaterialAppbarBinding.bind(toolbarOffline);

      return new ActivitySchedularBinding((RelativeLayout) rootView, fab, msgTv,
          recyclerViewUserAppliance, roomBackgroundLayout, binding_toolbarOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
