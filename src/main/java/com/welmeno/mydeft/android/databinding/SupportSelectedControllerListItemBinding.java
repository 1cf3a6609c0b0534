/*
 * Gives typed access to a RelativeLayout root and the one TextView inside it. Both inflate
 * overloads inflate the layout unattached and then call bind. bind finds the TextView by ID, so a
 * returned binding always holds both views, and it throws with the view's resource name if the
 * TextView is absent.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SupportSelectedControllerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView controllerIdTv;

  private SupportSelectedControllerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView controllerIdTv) {
    this.rootView = rootView;
    this.controllerIdTv = controllerIdTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportSelectedControllerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportSelectedControllerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation, so a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.support_selected_controller_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportSelectedControllerListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block gives a single failure path, and id holds the ID that was being searched
    // for when the break happened.
    missingId: {
      id = R.id.controller_id_tv;
      TextView controllerIdTv = ViewBindings.findChildViewById(rootView, id);
      if (controllerIdTv == null) {
        break missingId;
      }

      return new SupportSelectedControllerListItemBinding((RelativeLayout) rootView,
          controllerIdTv);
    }
    // Reached only when controller_id_tv is not found. The resource name makes the exception
    // self-explanatory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
