/*
 * Binds the activity_scene_appliace_selection layout, a LinearLayout root holding appliance_list
 * and msg_tv. inflate builds the tree and hands its root to bind, which looks both ids up in that
 * order and throws a NullPointerException naming the first one missing.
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

public final class ActivitySceneAppliaceSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceList;

  @NonNull
  public final TextView msgTv;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private ActivitySceneAppliaceSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceList, @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.applianceList = applianceList;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneAppliaceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneAppliaceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_appliace_selection, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneAppliaceSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.appliance_list;
      // The RecyclerView is stored as found, with no adapter or layout manager set in this class.
      RecyclerView applianceList = ViewBindings.findChildViewById(rootView, id);
      if (applianceList == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for any other root type.
      return new ActivitySceneAppliaceSelectionBinding((LinearLayout) rootView, applianceList,
          msgTv);
    }
    // With appliance_list absent, msg_tv is never checked and the text ends with
    // com.welmeno.mydeft.android:id/appliance_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
