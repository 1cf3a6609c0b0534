/*
 * Binds the geofence screen's RelativeLayout root to typed fields. bind takes the root itself as
 * cordinatorLayout and requires one included toolbar view, which it wraps with
 * MaterialAppbarBinding.bind. If the toolbar is absent, bind throws a NullPointerException naming
 * toolbar_offline and no binding is made.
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

import com.welmeno.mydeft.android.R;

public final class ActivityGeofenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken by cast in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout cordinatorLayout;

  @NonNull
  public final MaterialAppbarBinding toolbarOffline;

  private ActivityGeofenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cordinatorLayout, @NonNull MaterialAppbarBinding toolbarOffline) {
    this.rootView = rootView;
    this.cordinatorLayout = cordinatorLayout;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceBinding bind(@NonNull View rootView) {
    // The root is cast, not searched for, since findChildViewById looks only below the root. A
    // root that is not a RelativeLayout fails here with ClassCastException.
    RelativeLayout cordinatorLayout = (RelativeLayout) rootView;

    int id = R.id.toolbar_offline;
    View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
    if (toolbarOffline == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Wraps the found toolbar view in its own binding, which is what toolbarOffline holds. This
    // runs only after the null check.
    MaterialAppbarBinding binding_toolbarOffline = MaterialAppbarBinding.bind(toolbarOffline);

    return new ActivityGeofenceBinding((RelativeLayout) rootView, cordinatorLayout,
        binding_toolbarOffline);
  }
}
