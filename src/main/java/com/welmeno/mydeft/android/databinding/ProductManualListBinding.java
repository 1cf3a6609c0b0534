/*
 * Binds the product_manual_list layout, a RelativeLayout root with an ImageView manualDownloadIv
 * and a TextView pTitleTv. inflate builds the tree and passes it to bind, which resolves both
 * children and throws, naming the first id it cannot find.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ProductManualListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView reference; nothing in this class attaches a click listener or image to it.
   */
  @NonNull
  public final ImageView manualDownloadIv;

  @NonNull
  public final TextView pTitleTv;

  private ProductManualListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView manualDownloadIv, @NonNull TextView pTitleTv) {
    this.rootView = rootView;
    this.manualDownloadIv = manualDownloadIv;
    this.pTitleTv = pTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductManualListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductManualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.product_manual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductManualListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // manual_download_iv is checked before p_title_tv, so if both are absent the message names
      // manual_download_iv only.
      id = R.id.manual_download_iv;
      ImageView manualDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (manualDownloadIv == null) {
        break missingId;
      }

      id = R.id.p_title_tv;
      TextView pTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a different root class throws
      // ClassCastException.
      return new ProductManualListBinding((RelativeLayout) rootView, manualDownloadIv, pTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
