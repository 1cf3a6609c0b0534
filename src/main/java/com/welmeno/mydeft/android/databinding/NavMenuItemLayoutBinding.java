/*
 * Binds the nav_menu_item_layout, a LinearLayout root with an image view and two text views,
 * nav_title and new_nav_title. bind looks up the three children in that order and throws naming
 * the first one missing; otherwise it builds a holder whose fields never change. The inflate
 * overloads inflate without attaching, attach by hand when asked, and pass the root to bind.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class NavMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navImg;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView newNavTitle;

  /**
   * Reached only from bind, with all three children non-null.
   */
  private NavMenuItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView navImg,
      @NonNull TextView navTitle, @NonNull TextView newNavTitle) {
    this.rootView = rootView;
    this.navImg = navImg;
    this.navTitle = navTitle;
    this.newNavTitle = newNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; because addView is called on it directly,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missing_id: {
      id = R.id.nav_img;
      ImageView navImg = ViewBindings.findChildViewById(rootView, id);
      if (navImg == null) {
        break missing_id;
      }

      // nav_title and new_nav_title are separate required lookups, so both ids must exist in the
      // layout for bind to succeed.
      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missing_id;
      }

      id = R.id.new_nav_title;
      TextView newNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (newNavTitle == null) {
        break missing_id;
      }

      // The LinearLayout cast comes last, after the lookups, so a root of another type is reported
      // only once every child has been found.
      return new NavMenuItemLayoutBinding((LinearLayout) rootView, navImg, navTitle, newNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
