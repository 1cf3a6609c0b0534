/*
 * Binds the routine_view layout, a ConstraintLayout root with two image and two text children, to
 * typed fields. inflate produces the view tree and delegates to bind, and bind may also be used on
 * a root that already exists. Each child is required: bind looks them up in a fixed order and, at
 * the first one not found, throws an error naming its resource id. No partly filled binding is
 * ever created.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RoutineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView routineViewCancel;

  @NonNull
  public final ImageView routineViewImage;

  @NonNull
  public final TextView routineViewMessage;

  @NonNull
  public final TextView routineViewName;

  private RoutineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView routineViewCancel, @NonNull ImageView routineViewImage,
      @NonNull TextView routineViewMessage, @NonNull TextView routineViewName) {
    this.rootView = rootView;
    this.routineViewCancel = routineViewCancel;
    this.routineViewImage = routineViewImage;
    this.routineViewMessage = routineViewMessage;
    this.routineViewName = routineViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the new root. The add to
    // parent is done here instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.routine_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutineViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is set ahead of each lookup, so after a break it still names the view that was not
      // found. For example, with routine_view_image missing, routine_view_cancel passes and the
      // error reports routine_view_image.
      id = R.id.routine_view_cancel;
      ImageView routineViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (routineViewCancel == null) {
        break missingId;
      }

      id = R.id.routine_view_image;
      ImageView routineViewImage = ViewBindings.findChildViewById(rootView, id);
      if (routineViewImage == null) {
        break missingId;
      }

      id = R.id.routine_view_message;
      TextView routineViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (routineViewMessage == null) {
        break missingId;
      }

      id = R.id.routine_view_name;
      TextView routineViewName = ViewBindings.findChildViewById(rootView, id);
      if (routineViewName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new RoutineViewBinding((ConstraintLayout) rootView, routineViewCancel, routineViewImage,
          routineViewMessage, routineViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
