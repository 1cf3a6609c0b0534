/*
 * Holds typed references to a RelativeLayout root and its single ImageView child. Both inflate
 * overloads inflate the layout unattached and hand the root to bind. bind looks up the ImageView
 * by ID and throws if it is absent, so a returned binding always has both views.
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

public final class SlidingviewimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvSliderimage;

  private SlidingviewimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IvSliderimage) {
    this.rootView = rootView;
    this.IvSliderimage = IvSliderimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingviewimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingviewimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.slidingviewimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingviewimageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump to the shared error path, with id still holding
    // the missing view's ID.
    missingId: {
      id = R.id.Iv_sliderimage;
      ImageView IvSliderimage = ViewBindings.findChildViewById(rootView, id);
      if (IvSliderimage == null) {
        break missingId;
      }

      return new SlidingviewimageBinding((RelativeLayout) rootView, IvSliderimage);
    }
    // Turns the numeric ID into its resource name for the message. The success path casts the
    // root, which must be a RelativeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
