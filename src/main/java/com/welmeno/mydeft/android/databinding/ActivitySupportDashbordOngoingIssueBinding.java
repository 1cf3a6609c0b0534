/*
 * Binds the activity_support_dashbord_ongoing_issue layout: a LinearLayout root holding an
 * expandable list and an included toolbar wrapped in its own ToolbarUiBinding. Callers get an
 * instance from either inflate overload, which inflates and then calls bind, or from bind on an
 * existing view. bind looks up the list first and the toolbar second, so when both are missing the
 * error names the list.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySupportDashbordOngoingIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandableList;

  /**
   * A nested binding over the included toolbar rather than the raw toolbar view.
   */
  @NonNull
  public final ToolbarUiBinding toolbarOffline;

  private ActivitySupportDashbordOngoingIssueBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandableList, @NonNull ToolbarUiBinding toolbarOffline) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportDashbordOngoingIssueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportDashbordOngoingIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; with attachToParent true it must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_support_dashbord_ongoing_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportDashbordOngoingIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandable_list;
      // The generic lookup is cast at this assignment, so a view of another type under this id
      // throws ClassCastException instead of being skipped.
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      // Built only after the toolbar's root is known to exist.
      ToolbarUiBinding binding_toolbarOffline = ToolbarUiBinding.bind(toolbarOffline);

      return new ActivitySupportDashbordOngoingIssueBinding((LinearLayout) rootView, expandableList,
          binding_toolbarOffline);
    }
    // Turns the int id left behind by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
