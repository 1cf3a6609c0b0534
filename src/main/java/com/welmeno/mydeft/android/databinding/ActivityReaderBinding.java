/*
 * Binds the activity_reader layout, a LinearLayout root holding a SurfaceView, a TextView and an
 * inner LinearLayout, to typed fields. inflate builds the tree and hands its root to bind. bind
 * finds the three children by ID in the order camera_view, code_info, info, and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final TextView codeInfo;

  @NonNull
  public final LinearLayout info;

  private ActivityReaderBinding(@NonNull LinearLayout rootView, @NonNull SurfaceView cameraView,
      @NonNull TextView codeInfo, @NonNull LinearLayout info) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.codeInfo = codeInfo;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, and attaching is done by hand below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID that was not found. For example, if camera_view is found
    // but code_info is missing, the block exits with id equal to R.id.code_info.
    missingId: {
      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.code_info;
      TextView codeInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so it must itself be a LinearLayout.
      return new ActivityReaderBinding((LinearLayout) rootView, cameraView, codeInfo, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
