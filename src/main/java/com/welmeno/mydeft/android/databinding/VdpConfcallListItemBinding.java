/*
 * Gives typed access to the views of the vdp_confcall_list_item layout. Both inflate overloads
 * build the view tree, optionally add it to a parent, and pass it to bind. bind checks for the one
 * required child and then calls the private constructor. The root RelativeLayout fills two fields,
 * rootView and p1Layout, so getRoot() and p1Layout return the same object.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import org.webrtc.SurfaceViewRenderer;

public final class VdpConfcallListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView myCardView;

  @NonNull
  public final RelativeLayout p1Layout;

  @NonNull
  public final SurfaceViewRenderer p1Surface;

  private VdpConfcallListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView myCardView, @NonNull RelativeLayout p1Layout,
      @NonNull SurfaceViewRenderer p1Surface) {
    this.rootView = rootView;
    this.myCardView = myCardView;
    this.p1Layout = p1Layout;
    this.p1Surface = p1Surface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdpConfcallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdpConfcallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the inflater uses parent only for layout parameters
    // and returns the layout's own root. Attaching is done by hand below, so bind never receives
    // the parent.
    View root = inflater.inflate(R.layout.vdp_confcall_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The one-argument overload always
      // passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdpConfcallListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView myCardView = ViewBindings.findChildViewById(rootView, R.id.myCardView);
      if (myCardView == null) {
        id = R.id.myCardView;
        break missingId;
      }

      // This field is not looked up: the root itself is cast. A root of another type fails here
      // with ClassCastException instead of the missing-view message.
      RelativeLayout p1Layout = (RelativeLayout) rootView;

      SurfaceViewRenderer p1Surface = ViewBindings.findChildViewById(rootView, R.id.p1_surface);
      if (p1Surface == null) {
        id = R.id.p1_surface;
        break missingId;
      }

      return new VdpConfcallListItemBinding((RelativeLayout) rootView, myCardView, p1Layout,
          p1Surface);
    }
    // getResourceName gives the package-qualified name, for example
    // "com.welmeno.mydeft.android:id/p1_surface".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
