/*
 * Gives typed access to an AppBarLayout root and a MaterialToolbar child. inflate creates the view
 * unattached and then calls bind. The root is exposed both through getRoot and as appbr. bind
 * looks up only the toolbar by ID and throws with its resource name if it is absent.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.welmeno.mydeft.android.R;

public final class ToolbarUiBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbr;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarUiBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbr,
      @NonNull MaterialToolbar toolbar) {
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
  public static ToolbarUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. attachToParent then calls
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarUiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root rather than found by ID. The cast requires the root to be an
      // AppBarLayout.
      AppBarLayout appbr = (AppBarLayout) rootView;

      // This is the only lookup that can fail, so any break here concerns the toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarUiBinding((AppBarLayout) rootView, appbr, toolbar);
    }
    // The resource name of the missing ID is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
