/*
 * Wraps the activity_support layout in a typed object whose public fields hold a title, four
 * detail text views, four divider views and a nested toolbar binding. A caller either inflates the
 * layout through inflate, which always ends in bind, or hands an already inflated view straight to
 * bind. bind resolves each required id in a fixed order and either returns a fully populated
 * binding or throws, so a returned instance never has a null field. The instance holds only these
 * references and never reassigns them after construction.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot; bind casts the given view to
   * RelativeLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applicationDetailsTv;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final View div4;

  @NonNull
  public final TextView hardwareDetailsTv;

  @NonNull
  public final TextView installationDetailsTv;

  @NonNull
  public final TextView otherDetailsTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Not a plain view but a second binding built over the included toolbar's root, so the toolbar's
   * own child views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarUiBinding toolbarOffline;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySupportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applicationDetailsTv, @NonNull View div1, @NonNull View div2,
      @NonNull View div3, @NonNull View div4, @NonNull TextView hardwareDetailsTv,
      @NonNull TextView installationDetailsTv, @NonNull TextView otherDetailsTv,
      @NonNull TextView titleTv, @NonNull ToolbarUiBinding toolbarOffline) {
    this.rootView = rootView;
    this.applicationDetailsTv = applicationDetailsTv;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.div4 = div4;
    this.hardwareDetailsTv = hardwareDetailsTv;
    this.installationDetailsTv = installationDetailsTv;
    this.otherDetailsTv = otherDetailsTv;
    this.titleTv = titleTv;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent instead
    // of the layout root and bind would search the wrong tree; the parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // With attachToParent true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.application_details_tv;
      // Searches the views inside rootView for the id; a null result means the layout lacks that
      // view and ends the block.
      TextView applicationDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (applicationDetailsTv == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }

      id = R.id.div4;
      View div4 = ViewBindings.findChildViewById(rootView, id);
      if (div4 == null) {
        break missingId;
      }

      id = R.id.hardware_details_tv;
      TextView hardwareDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hardwareDetailsTv == null) {
        break missingId;
      }

      id = R.id.installation_details_tv;
      TextView installationDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (installationDetailsTv == null) {
        break missingId;
      }

      id = R.id.other_details_tv;
      TextView otherDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (otherDetailsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      // The included toolbar is found as a plain View first, because its binding can only be built
      // from its root view.
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      ToolbarUiBinding binding_toolbarOffline = ToolbarUiBinding.bind(toolbarOffline);

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivitySupportBinding((RelativeLayout) rootView, applicationDetailsTv, div1, div2,
          div3, div4, hardwareDetailsTv, installationDetailsTv, otherDetailsTv, titleTv,
          binding_toolbarOffline);
    }
    // id still holds the lookup that failed, so the message gives a name such as
    // "com.welmeno.mydeft.android:id/div3" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
