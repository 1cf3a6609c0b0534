/*
 * Binds the activity_aicore layout, a LinearLayout root holding a WebView, and exposes both as
 * typed fields. inflate inflates the layout and hands the root to bind, which throws a
 * NullPointerException naming the WebView id if that view is absent.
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

public final class ActivityAicoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by id lookup, so it
   * can never be missing.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final WebView webview;

  private ActivityAicoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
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
  public static ActivityAicoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAicoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned root is the layout's own; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aicore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAicoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityAicoreBinding((LinearLayout) rootView, linearLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
