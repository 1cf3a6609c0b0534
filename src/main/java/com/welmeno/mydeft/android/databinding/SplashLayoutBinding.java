/*
 * Gives typed access to a RelativeLayout root holding an ImageView and a nested RelativeLayout.
 * inflate builds the view tree unattached and then delegates to bind. bind looks up each child by
 * ID in a fixed order and throws on the first one missing, so no binding is ever built with a null
 * child.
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

import com.welmeno.mydeft.android.R;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView connectedIconIv;

  @NonNull
  public final RelativeLayout submitView;

  private SplashLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView connectedIconIv, @NonNull RelativeLayout submitView) {
    this.rootView = rootView;
    this.connectedIconIv = connectedIconIv;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so a break reports exactly the view that
    // was not found.
    missingId: {
      id = R.id.connected_icon_iv;
      ImageView connectedIconIv = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconIv == null) {
        break missingId;
      }

      // Checked second, so if both views are missing, the error names connected_icon_iv.
      id = R.id.submit_view;
      RelativeLayout submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      return new SplashLayoutBinding((RelativeLayout) rootView, connectedIconIv, submitView);
    }
    // Resolves the ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
