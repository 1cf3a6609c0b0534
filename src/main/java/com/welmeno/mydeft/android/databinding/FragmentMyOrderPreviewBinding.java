/*
 * Links the fragment_my_order_preview layout to a FrameLayout root and one RecyclerView,
 * orerPreview. inflate builds the views and hands the root to bind. bind requires the orerPreview
 * id to exist below that root and otherwise throws a NullPointerException naming it.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FragmentMyOrderPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView orerPreview;

  private FragmentMyOrderPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView orerPreview) {
    this.rootView = rootView;
    // Never null on an instance, because bind returns before construction when the lookup fails.
    this.orerPreview = orerPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root passed to bind, and addView attaches
    // it afterwards. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_order_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.orerPreview;
      RecyclerView orerPreview = ViewBindings.findChildViewById(rootView, id);
      if (orerPreview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentMyOrderPreviewBinding((FrameLayout) rootView, orerPreview);
    }
    // The only way here is the break above, so id is always R.id.orerPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
