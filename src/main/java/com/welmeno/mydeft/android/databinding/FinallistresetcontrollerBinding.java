/*
 * Holds the two views of one row layout, a list name text and a status image, found under a
 * RelativeLayout root. inflate creates the tree from R.layout.finallistresetcontroller and passes
 * it to bind. bind looks up listname first and statusImage second, and returns a binding only when
 * both exist; otherwise it throws and names the first missing id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FinallistresetcontrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listname;

  @NonNull
  public final ImageView statusImage;

  private FinallistresetcontrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listname, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.listname = listname;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinallistresetcontrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinallistresetcontrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps the parent's layout
    // params on the root, while leaving the attach step to attachToParent.
    View root = inflater.inflate(R.layout.finallistresetcontroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinallistresetcontrollerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.listname;
      TextView listname = ViewBindings.findChildViewById(rootView, id);
      if (listname == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new FinallistresetcontrollerBinding((RelativeLayout) rootView, listname, statusImage);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.welmeno.mydeft.android:id/statusImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
