/*
 * Holds typed references to the action_list layout's root RelativeLayout, its image view and its
 * statement text view. It is built either by inflating that layout or by binding a view that is
 * already inflated.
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

public final class ActionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView statementTV;

  private ActionListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView statementTV) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.statementTV = statementTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached, and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view to parent afterwards only when attachToParent
    // is true; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.statementTV;
      TextView statementTV = ViewBindings.findChildViewById(rootView, id);
      if (statementTV == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActionListBinding((RelativeLayout) rootView, imageView, statementTV);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing child in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
