/*
 * Gives typed access to the views of the activity_new_home layout, whose root must be a
 * CoordinatorLayout because bind casts it. inflate inflates the layout and passes the root to
 * bind. bind resolves each required child by id in order and throws a NullPointerException naming
 * the first one that is missing. myCoordinatorLayout is the root itself, taken by cast rather than
 * looked up, so it and getRoot return the same object.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.welmeno.mydeft.android.R;

public final class ActivityNewHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbr;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout rootLayout1;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView vdpStatus;

  private ActivityNewHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbr,
      @NonNull FrameLayout containerView, @NonNull DrawerLayout drawerLayout,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull NavigationView navView,
      @NonNull LinearLayout rootLayout1, @NonNull MaterialToolbar toolbar,
      @NonNull TextView vdpStatus) {
    // Plain reference copies; the binding shares the live views.
    this.rootView = rootView;
    this.appbr = appbr;
    this.containerView = containerView;
    this.drawerLayout = drawerLayout;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navView = navView;
    this.rootLayout1 = rootLayout1;
    this.toolbar = toolbar;
    this.vdpStatus = vdpStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind needs.
    // Attaching is done by hand on the next line instead.
    View root = inflater.inflate(R.layout.activity_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the return. The throw below then reports whichever id was
    // being resolved when the break happened.
    missingId: {
      id = R.id.appbr;
      AppBarLayout appbr = ViewBindings.findChildViewById(rootView, id);
      if (appbr == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only beneath rootView. If
      // rootView is not a CoordinatorLayout, this line throws ClassCastException instead of the
      // missing-view exception.
      CoordinatorLayout myCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rootLayout1;
      LinearLayout rootLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vdpStatus;
      TextView vdpStatus = ViewBindings.findChildViewById(rootView, id);
      if (vdpStatus == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView and myCoordinatorLayout fields end up
      // holding the same object.
      return new ActivityNewHomeBinding((CoordinatorLayout) rootView, appbr, containerView,
          drawerLayout, myCoordinatorLayout, navView, rootLayout1, toolbar, vdpStatus);
    }
    // For example, a missing nav_view produces a message ending in
    // com.welmeno.mydeft.android:id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
