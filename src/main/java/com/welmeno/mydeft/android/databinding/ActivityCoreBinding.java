/*
 * Binds R.layout.activity_core, whose root is a RelativeLayout rather than a LinearLayout. The
 * root doubles as cordinatorLayout, and fab is looked up directly. The view at
 * R.id.toolbar_offline goes to MaterialAppbar2Binding.bind and is exposed as a nested binding. A
 * missing fab or toolbar view makes bind throw a NullPointerException naming the first absent id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmeno.mydeft.android.R;

public final class ActivityCoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout cordinatorLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Nested binding over the toolbar view, not the raw view found by id.
   */
  @NonNull
  public final MaterialAppbar2Binding toolbarOffline;

  private ActivityCoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cordinatorLayout, @NonNull FloatingActionButton fab,
      @NonNull MaterialAppbar2Binding toolbarOffline) {
    this.rootView = rootView;
    this.cordinatorLayout = cordinatorLayout;
    this.fab = fab;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before fab is searched.
      RelativeLayout cordinatorLayout = (RelativeLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a view; its own
      // exceptions propagate out of this method.
      MaterialAppbar2Binding binding_toolbarOffline = MaterialAppbar2Binding.bind(toolbarOffline);

      return new ActivityCoreBinding((RelativeLayout) rootView, cordinatorLayout, fab,
          binding_toolbarOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
