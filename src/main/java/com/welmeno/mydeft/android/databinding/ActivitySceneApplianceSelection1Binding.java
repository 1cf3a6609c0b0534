/*
 * Binds the activity_scene_appliance_selection1 layout, a LinearLayout root with one required
 * child, appliance_list. inflate builds the tree and passes its root to bind, which either builds
 * the object or throws a NullPointerException naming appliance_list.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySceneApplianceSelection1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceList;

  private ActivitySceneApplianceSelection1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceList) {
    this.rootView = rootView;
    this.applianceList = applianceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneApplianceSelection1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneApplianceSelection1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the layout root for bind. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_scene_appliance_selection1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneApplianceSelection1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.appliance_list;
      RecyclerView applianceList = ViewBindings.findChildViewById(rootView, id);
      if (applianceList == null) {
        break missingId;
      }

      // Reached only when appliance_list was found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySceneApplianceSelection1Binding((LinearLayout) rootView, applianceList);
    }
    // Only one lookup exists, so on this path id always equals R.id.appliance_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
