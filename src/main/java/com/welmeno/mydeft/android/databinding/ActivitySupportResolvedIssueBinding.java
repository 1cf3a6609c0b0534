/*
 * Binds the activity_support_resolved_issue layout: a LinearLayout root with a RecyclerView and an
 * included toolbar that gets its own ToolbarUiBinding. Either inflate overload inflates the layout
 * and passes the result to bind, and bind can also be called on a view inflated elsewhere. The
 * returned object only holds references and does no setup of the list itself.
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

public final class ActivitySupportResolvedIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as-is; an adapter and layout manager must be set by the caller, since bind does
   * neither.
   */
  @NonNull
  public final RecyclerView rvResolveIssue;

  @NonNull
  public final ToolbarUiBinding toolbarOffline;

  private ActivitySupportResolvedIssueBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvResolveIssue, @NonNull ToolbarUiBinding toolbarOffline) {
    this.rootView = rootView;
    this.rvResolveIssue = rvResolveIssue;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportResolvedIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportResolvedIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support_resolved_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportResolvedIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_resolve_issue;
      // The RecyclerView is checked before the toolbar, and that order decides which id an error
      // reports when several are missing.
      RecyclerView rvResolveIssue = ViewBindings.findChildViewById(rootView, id);
      if (rvResolveIssue == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      ToolbarUiBinding binding_toolbarOffline = ToolbarUiBinding.bind(toolbarOffline);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySupportResolvedIssueBinding((LinearLayout) rootView, rvResolveIssue,
          binding_toolbarOffline);
    }
    // The integer resource id is converted back to its name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
