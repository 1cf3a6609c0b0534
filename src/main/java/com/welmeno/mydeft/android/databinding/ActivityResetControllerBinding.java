/*
 * Binds the activity_reset_controller layout, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree and delegates to bind. bind finds the view with ID include2 and wraps it
 * with TopAppBarBinding.bind, then finds the FrameLayout resetControllerMainfragment. A missing
 * view produces a NullPointerException naming its resource.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityResetControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding object built from the include2 view, not the view itself.
   */
  @NonNull
  public final TopAppBarBinding include2;

  @NonNull
  public final FrameLayout resetControllerMainfragment;

  private ActivityResetControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull TopAppBarBinding include2, @NonNull FrameLayout resetControllerMainfragment) {
    this.rootView = rootView;
    this.include2 = include2;
    this.resetControllerMainfragment = resetControllerMainfragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include2;
      // Found as a plain View because it is handed to TopAppBarBinding.bind next. Any exception
      // that call throws leaves this method before resetControllerMainfragment is looked up.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      TopAppBarBinding binding_include2 = TopAppBarBinding.bind(include2);

      id = R.id.resetControllerMainfragment;
      FrameLayout resetControllerMainfragment = ViewBindings.findChildViewById(rootView, id);
      if (resetControllerMainfragment == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind fails with ClassCastException for any other root
      // type.
      return new ActivityResetControllerBinding((RelativeLayout) rootView, binding_include2,
          resetControllerMainfragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
