/*
 * Binds the energy screen's layout, whose LinearLayout root holds a WebView. inflate builds the
 * tree and bind checks for the webview child, throwing a NullPointerException that names its id
 * when it is absent.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final WebView webview;

  private ActivityEnergyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnergyBinding bind(@NonNull View rootView) {
    // The root itself serves as linearLayout, so linearLayout and getRoot() return the same
    // object. It is taken by cast rather than looked up, because findChildViewById searches only
    // below the root.
    LinearLayout linearLayout = (LinearLayout) rootView;

    int id = R.id.webview;
    WebView webview = ViewBindings.findChildViewById(rootView, id);
    // The single required child; if it is missing, no binding is created.
    if (webview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityEnergyBinding((LinearLayout) rootView, linearLayout, webview);
  }
}
