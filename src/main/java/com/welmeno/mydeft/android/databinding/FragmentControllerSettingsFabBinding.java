/*
 * Binds the controller settings layout, whose root is an AAH_FilterView from the fabulousfilter
 * library. It exposes a close button, a LinearLayout of buttons and a RelativeLayout of content.
 * inflate builds R.layout.fragment_controller_settings_fab and optionally adds it to the parent
 * before calling bind. bind checks btn_close, ll_buttons and rl_content in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allattentionhere.fabulousfilter.AAH_FilterView;
import com.welmeno.mydeft.android.R;

public final class FragmentControllerSettingsFabBinding implements ViewBinding {
  @NonNull
  private final AAH_FilterView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout rlContent;

  private FragmentControllerSettingsFabBinding(@NonNull AAH_FilterView rootView,
      @NonNull Button btnClose, @NonNull LinearLayout llButtons, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llButtons = llButtons;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public AAH_FilterView getRoot() {
    // Typed as AAH_FilterView so callers can use that class's own methods on the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentControllerSettingsFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerSettingsFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so the value passed to bind is the
    // AAH_FilterView itself.
    View root = inflater.inflate(R.layout.fragment_controller_settings_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControllerSettingsFabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root must be an AAH_FilterView; a layout rooted in another view type fails with
      // ClassCastException.
      return new FragmentControllerSettingsFabBinding((AAH_FilterView) rootView, btnClose, llButtons,
          rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
