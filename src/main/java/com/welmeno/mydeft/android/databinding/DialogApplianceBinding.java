/*
 * Binds the dialog_appliance layout, whose ConstraintLayout root must contain a TextView with id
 * tempTV. inflate passes the new root to bind, which either returns a binding holding that view or
 * throws a NullPointerException naming the id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class DialogApplianceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tempTV;

  private DialogApplianceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tempTV) {
    this.rootView = rootView;
    this.tempTV = tempTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the new root. With attachToParent true, the parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_appliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplianceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tempTV;
      TextView tempTV = ViewBindings.findChildViewById(rootView, id);
      if (tempTV == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, or a
      // ClassCastException is thrown instead of a binding.
      return new DialogApplianceBinding((ConstraintLayout) rootView, tempTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
