/*
 * Binds the mood_appliance_list_item layout, exposing its checkbox and its RelativeLayout root.
 * Either inflate overload passes the inflated root to bind, which finds the checkbox by id and
 * builds the holder, or throws an exception naming that id if it is absent.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class MoodApplianceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox applianceNameCb;

  @NonNull
  public final RelativeLayout parentRL;

  /**
   * bind passes the same root object as both rootView and parentRL, so either one reaches the row
   * container.
   */
  private MoodApplianceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox applianceNameCb, @NonNull RelativeLayout parentRL) {
    this.rootView = rootView;
    this.applianceNameCb = applianceNameCb;
    this.parentRL = parentRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodApplianceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoodApplianceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mood_appliance_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodApplianceListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missing_id: {
      id = R.id.appliance_name_cb;
      CheckBox applianceNameCb = ViewBindings.findChildViewById(rootView, id);
      if (applianceNameCb == null) {
        break missing_id;
      }

      // parentRL is the root itself, so it needs no lookup and can never be the missing view.
      RelativeLayout parentRL = (RelativeLayout) rootView;

      return new MoodApplianceListItemBinding((RelativeLayout) rootView, applianceNameCb, parentRL);
    }
    // appliance_name_cb is the only id looked up, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
