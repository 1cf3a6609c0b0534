/*
 * Binds the navigation_drawer_menu layout, a LinearLayout root containing one ListView, nav_list.
 * bind looks that list up by id and throws if it is absent. The inflate overloads inflate without
 * attaching, attach on request, and then call bind.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class NavigationDrawerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView navList;

  private NavigationDrawerMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView navList) {
    this.rootView = rootView;
    this.navList = navList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it directly; the
    // parent otherwise only lends layout params.
    View root = inflater.inflate(R.layout.navigation_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missing_id: {
      // nav_list is the only id checked, so any missing-view exception below names it.
      id = R.id.nav_list;
      ListView navList = ViewBindings.findChildViewById(rootView, id);
      if (navList == null) {
        break missing_id;
      }

      // The root is cast to LinearLayout only here, so another root type throws ClassCastException
      // only after the list was found.
      return new NavigationDrawerMenuBinding((LinearLayout) rootView, navList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
