/*
 * Binds R.layout.activity_camera, a LinearLayout root with one required ListView. With only one
 * lookup, bind checks it directly instead of using a labelled block. It throws a
 * NullPointerException naming the id when the list is absent, and otherwise returns a binding over
 * root and list.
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

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView cameraList;

  private ActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull ListView cameraList) {
    this.rootView = rootView;
    this.cameraList = cameraList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // A ListView of another class under this id, or a root that is not a LinearLayout, fails with
    // ClassCastException instead.
    int id = R.id.camera_list;
    ListView cameraList = ViewBindings.findChildViewById(rootView, id);
    if (cameraList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityCameraBinding((LinearLayout) rootView, cameraList);
  }
}
