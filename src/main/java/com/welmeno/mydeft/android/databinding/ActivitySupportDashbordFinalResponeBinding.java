/*
 * Binds the activity_support_dashbord_final_respone layout, whose only exposed view is its
 * LinearLayout root, so no child views are looked up. Both inflate overloads funnel into bind,
 * which checks for a null root and casts it.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeno.mydeft.android.R;

public final class ActivitySupportDashbordFinalResponeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySupportDashbordFinalResponeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportDashbordFinalResponeBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportDashbordFinalResponeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than the parent; attaching is
    // done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_support_dashbord_final_respone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportDashbordFinalResponeBinding bind(@NonNull View rootView) {
    // The explicit check yields a NullPointerException naming "rootView" even though the parameter
    // is marked non-null, since that annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivitySupportDashbordFinalResponeBinding((LinearLayout) rootView);
  }
}
