/*
 * Binds add_new_layout, whose root is a MaterialCardView. bind finds plus_icon and
 * profile_card_inner_add_new under the root and throws naming the first one absent; the root
 * itself fills both rootView and profileCardView.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class AddNewLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final RelativeLayout profileCardInnerAddNew;

  /**
   * The same object as rootView, since bind fills both from one cast; getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final MaterialCardView profileCardView;

  private AddNewLayoutBinding(@NonNull MaterialCardView rootView, @NonNull ImageView plusIcon,
      @NonNull RelativeLayout profileCardInnerAddNew,
      @NonNull MaterialCardView profileCardView) {
    this.rootView = rootView;
    this.plusIcon = plusIcon;
    this.profileCardInnerAddNew = profileCardInnerAddNew;
    this.profileCardView = profileCardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only gives the root layout params; attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.profile_card_inner_add_new;
      RelativeLayout profileCardInnerAddNew = ViewBindings.findChildViewById(rootView, id);
      if (profileCardInnerAddNew == null) {
        break missingId;
      }

      // No lookup is made for this field; the root itself is used, so it can never be the reported
      // missing id, and a root of another type fails here with ClassCastException.
      MaterialCardView profileCardView = (MaterialCardView) rootView;

      return new AddNewLayoutBinding((MaterialCardView) rootView, plusIcon, profileCardInnerAddNew,
          profileCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
