/*
 * Holds typed references to the views of the select-other-details layout: lock and room cards,
 * their input fields and spinners, a next-button area and the included toolbar. Both inflate
 * overloads end in bind, which looks up every required child by id and hands the results to the
 * private constructor. A missing view aborts with a NullPointerException naming its id. All fields
 * are final and assigned once, so an instance keeps the views it was bound to.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class ActivityAddDevicesSelectOtherDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView lockCv;

  @NonNull
  public final EditText lockPasswordEt;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final MaterialCardView remoteRecordCv;

  @NonNull
  public final MaterialSpinner remoteRecordTypeSpinner;

  @NonNull
  public final MaterialCardView roomCv;

  @NonNull
  public final MaterialSpinner roomSpinner;

  @NonNull
  public final EditText roomnameEt;

  /**
   * Holds a ToolbarUiBinding built during bind, not the raw included View.
   */
  @NonNull
  public final ToolbarUiBinding toolbarLayout;

  private ActivityAddDevicesSelectOtherDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView lockCv, @NonNull EditText lockPasswordEt,
      @NonNull RelativeLayout nextLayout, @NonNull TextView nextTv,
      @NonNull MaterialCardView remoteRecordCv, @NonNull MaterialSpinner remoteRecordTypeSpinner,
      @NonNull MaterialCardView roomCv, @NonNull MaterialSpinner roomSpinner,
      @NonNull EditText roomnameEt, @NonNull ToolbarUiBinding toolbarLayout) {
    this.rootView = rootView;
    this.lockCv = lockCv;
    this.lockPasswordEt = lockPasswordEt;
    this.nextLayout = nextLayout;
    this.nextTv = nextTv;
    this.remoteRecordCv = remoteRecordCv;
    this.remoteRecordTypeSpinner = remoteRecordTypeSpinner;
    this.roomCv = roomCv;
    this.roomSpinner = roomSpinner;
    this.roomnameEt = roomnameEt;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, which was cast there to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAddDevicesSelectOtherDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDevicesSelectOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added separately, so the value passed to bind is the
    // layout's own root and not the parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_add_devices_select_other_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDevicesSelectOtherDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lock_cv;
      MaterialCardView lockCv = ViewBindings.findChildViewById(rootView, id);
      if (lockCv == null) {
        break missingId;
      }

      id = R.id.lock_password_et;
      EditText lockPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (lockPasswordEt == null) {
        break missingId;
      }

      id = R.id.next_layout;
      RelativeLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.remote_record_cv;
      MaterialCardView remoteRecordCv = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordCv == null) {
        break missingId;
      }

      id = R.id.remote_record_type_spinner;
      MaterialSpinner remoteRecordTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordTypeSpinner == null) {
        break missingId;
      }

      id = R.id.room_cv;
      MaterialCardView roomCv = ViewBindings.findChildViewById(rootView, id);
      if (roomCv == null) {
        break missingId;
      }

      id = R.id.room_spinner;
      MaterialSpinner roomSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roomSpinner == null) {
        break missingId;
      }

      id = R.id.roomname_et;
      EditText roomnameEt = ViewBindings.findChildViewById(rootView, id);
      if (roomnameEt == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar is fetched as a plain View because it is the root of an include;
      // ToolbarUiBinding.bind then wraps it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAddDevicesSelectOtherDetailsBinding((RelativeLayout) rootView, lockCv,
          lockPasswordEt, nextLayout, nextTv, remoteRecordCv, remoteRecordTypeSpinner, roomCv,
          roomSpinner, roomnameEt, binding_toolbarLayout);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/name string, for example one ending in id/next_tv when the next label is the
    // first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
