/*
 * Gives typed access to an AppBarLayout root and the Toolbar inside it. inflate builds the layout
 * unattached and then calls bind. The root is exposed both through getRoot and as appbr. bind
 * checks only the Toolbar by ID and throws if it is missing.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welmeno.mydeft.android.R;

public final class ToolbarOfflineBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbr;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarOfflineBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbr,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbr = appbr;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, addView is called on
    // it, so it must be non-null.
    View root = inflater.inflate(R.layout.toolbar_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarOfflineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Needs no lookup, because the app bar is the root itself. The cast throws
      // ClassCastException if the root is not an AppBarLayout.
      AppBarLayout appbr = (AppBarLayout) rootView;

      // This is the only lookup that can fail, so a break always reports the toolbar ID.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarOfflineBinding((AppBarLayout) rootView, appbr, toolbar);
    }
    // Builds the exception message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
