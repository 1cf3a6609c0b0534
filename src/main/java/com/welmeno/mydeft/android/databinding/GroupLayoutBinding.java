/*
 * Binds a group_layout row: a RelativeLayout root with three text views and a status ImageView.
 * inflate creates the hierarchy and always passes it to bind. bind resolves goodbye_tv,
 * hardware_name_tv, hardware_value_tv and status_iv in that order and throws NullPointerException
 * naming the first one missing. The itemLl field is the root itself, so it and getRoot() return
 * the same object.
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

public final class GroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goodbyeTv;

  @NonNull
  public final TextView hardwareNameTv;

  @NonNull
  public final TextView hardwareValueTv;

  @NonNull
  public final RelativeLayout itemLl;

  @NonNull
  public final ImageView statusIv;

  private GroupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView goodbyeTv,
      @NonNull TextView hardwareNameTv, @NonNull TextView hardwareValueTv,
      @NonNull RelativeLayout itemLl, @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.goodbyeTv = goodbyeTv;
    this.hardwareNameTv = hardwareNameTv;
    this.hardwareValueTv = hardwareValueTv;
    this.itemLl = itemLl;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent only for layout params; the addView below attaches the view and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its id before searching, so a failure reports that id. For example, if
      // hardware_name_tv is absent, the block exits right after goodbye_tv succeeds, and status_iv
      // is never searched.
      id = R.id.goodbye_tv;
      TextView goodbyeTv = ViewBindings.findChildViewById(rootView, id);
      if (goodbyeTv == null) {
        break missingId;
      }

      id = R.id.hardware_name_tv;
      TextView hardwareNameTv = ViewBindings.findChildViewById(rootView, id);
      if (hardwareNameTv == null) {
        break missingId;
      }

      id = R.id.hardware_value_tv;
      TextView hardwareValueTv = ViewBindings.findChildViewById(rootView, id);
      if (hardwareValueTv == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only descendants and would
      // never find the root's own id. Placed between lookups, it throws ClassCastException only
      // after the three text views were found.
      RelativeLayout itemLl = (RelativeLayout) rootView;

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      // rootView and itemLl receive the same reference.
      return new GroupLayoutBinding((RelativeLayout) rootView, goodbyeTv, hardwareNameTv,
          hardwareValueTv, itemLl, statusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
