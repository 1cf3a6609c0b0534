/*
 * Gives typed access to the two child views of the wifi_list_item layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree without attaching it, adds it to parent
 * on request, and calls bind. bind finds wifi_icon_iv and then wifi_name_tv, and it builds the
 * holder only when both exist.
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

public final class WifiListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wifiIconIv;

  @NonNull
  public final TextView wifiNameTv;

  private WifiListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView wifiIconIv,
      @NonNull TextView wifiNameTv) {
    this.rootView = rootView;
    this.wifiIconIv = wifiIconIv;
    this.wifiNameTv = wifiNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the item's RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.wifi_list_item, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked first. If both children are missing, only wifi_icon_iv is named in the
      // exception.
      ImageView wifiIconIv = ViewBindings.findChildViewById(rootView, R.id.wifi_icon_iv);
      if (wifiIconIv == null) {
        id = R.id.wifi_icon_iv;
        break missingId;
      }

      TextView wifiNameTv = ViewBindings.findChildViewById(rootView, R.id.wifi_name_tv);
      if (wifiNameTv == null) {
        id = R.id.wifi_name_tv;
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new WifiListItemBinding((RelativeLayout) rootView, wifiIconIv, wifiNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
