/*
 * Gives typed access to a mood layout that adds a FloatingActionButton to the same RecyclerView,
 * RelativeLayout and curtain TextView. inflate builds the tree and hands it to bind. bind checks
 * the four ids in a fixed order, stops at the first lookup that returns null and reports that id
 * by resource name in a NullPointerException. A returned instance therefore has all four views,
 * and its fields never change afterwards.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmeno.mydeft.android.R;

public final class ActivityMoodOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerViewUserAppliance;

  @NonNull
  public final RelativeLayout roomBackgroundLayout;

  @NonNull
  public final TextView txtCurtain;

  /**
   * Reachable only from bind, once every lookup has returned a view.
   */
  private ActivityMoodOldBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerViewUserAppliance,
      @NonNull RelativeLayout roomBackgroundLayout, @NonNull TextView txtCurtain) {
    this.rootView = rootView;
    this.fab = fab;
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
  public static ActivityMoodOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout parameters apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot stays false so the returned view is
    // the root that bind needs. Attaching happens afterwards through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mood_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodOldBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so on a break it holds the one that failed; e.g.
    // if fab is missing, no further lookups run and the fab id is reported.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      // Assumes the layout's top element is a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityMoodOldBinding((LinearLayout) rootView, fab, recyclerViewUserAppliance,
          roomBackgroundLayout, txtCurtain);
    }
    // Reached only by a break from the block above, since every successful path returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
