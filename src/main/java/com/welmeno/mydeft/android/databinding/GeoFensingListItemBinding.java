/*
 * Wraps an inflated geo_fensing_list_item hierarchy in a holder with an image and two text views
 * under a RelativeLayout root. inflate builds the views and passes the root to bind. bind resolves
 * each child id in turn and either returns the holder or throws NullPointerException naming the
 * first id it could not find. The RL field and getRoot() return the same RelativeLayout object.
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

public final class GeoFensingListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RL;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView attchGeoTv;

  private GeoFensingListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
      @NonNull ImageView appImage, @NonNull TextView appName, @NonNull TextView attchGeoTv) {
    this.rootView = rootView;
    this.RL = RL;
    this.appImage = appImage;
    this.appName = appName;
    this.attchGeoTv = attchGeoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoFensingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoFensingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.geo_fensing_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoFensingListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only descendants, so the root's own id is taken by casting the
      // root rather than by lookup; a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout RL = (RelativeLayout) rootView;

      // Lookups run in the order app_image, app_name, attch_geo_tv; the first null ends the block,
      // and later ids are not checked.
      id = R.id.app_image;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.attch_geo_tv;
      TextView attchGeoTv = ViewBindings.findChildViewById(rootView, id);
      if (attchGeoTv == null) {
        break missingId;
      }

      return new GeoFensingListItemBinding((RelativeLayout) rootView, RL, appImage, appName,
          attchGeoTv);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
