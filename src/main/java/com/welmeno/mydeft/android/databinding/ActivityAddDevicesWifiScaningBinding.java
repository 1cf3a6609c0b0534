/*
 * Holds typed references to the views of the Wi-Fi scanning layout: a QR scan area with a reader
 * button, a gallery photo picker, controller detail fields, a message label and a next control.
 * The inflate overloads create the view tree and pass its root to bind. bind resolves twelve
 * children by id in a fixed order before calling the private constructor. The first id that cannot
 * be found stops the lookup and is reported through a NullPointerException, so a partly filled
 * instance is never returned.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class ActivityAddDevicesWifiScaningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cnameEt;

  @NonNull
  public final MaterialCardView controllerDetailsCv;

  @NonNull
  public final EditText controllerHardwareidEt;

  @NonNull
  public final EditText controllerTypeEt;

  @NonNull
  public final ImageButton galleryImg;

  @NonNull
  public final TextView gotoOldScreenTv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RelativeLayout photoPicker;

  @NonNull
  public final RelativeLayout qrScanLayout;

  @NonNull
  public final ImageButton reader;

  private ActivityAddDevicesWifiScaningBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cnameEt, @NonNull MaterialCardView controllerDetailsCv,
      @NonNull EditText controllerHardwareidEt, @NonNull EditText controllerTypeEt,
      @NonNull ImageButton galleryImg, @NonNull TextView gotoOldScreenTv, @NonNull TextView msgTv,
      @NonNull RelativeLayout nextLayout, @NonNull TextView nextTv,
      @NonNull RelativeLayout photoPicker, @NonNull RelativeLayout qrScanLayout,
      @NonNull ImageButton reader) {
    this.rootView = rootView;
    this.cnameEt = cnameEt;
    this.controllerDetailsCv = controllerDetailsCv;
    this.controllerHardwareidEt = controllerHardwareidEt;
    this.controllerTypeEt = controllerTypeEt;
    this.galleryImg = galleryImg;
    this.gotoOldScreenTv = gotoOldScreenTv;
    this.msgTv = msgTv;
    this.nextLayout = nextLayout;
    this.nextTv = nextTv;
    this.photoPicker = photoPicker;
    this.qrScanLayout = qrScanLayout;
    this.reader = reader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDevicesWifiScaningBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; adding getRoot to a hierarchy is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDevicesWifiScaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's root rather than the
    // parent, which bind needs as its search root.
    View root = inflater.inflate(R.layout.activity_add_devices_wifi_scaning, parent, false);
    if (attachToParent) {
      // Attaching after inflation leaves the bound root unchanged. A null parent combined with
      // attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDevicesWifiScaningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is
      // reported. For example, if cname_et and reader are both absent, the message names cname_et.
      id = R.id.cname_et;
      EditText cnameEt = ViewBindings.findChildViewById(rootView, id);
      if (cnameEt == null) {
        break missingId;
      }

      id = R.id.controller_details_cv;
      MaterialCardView controllerDetailsCv = ViewBindings.findChildViewById(rootView, id);
      if (controllerDetailsCv == null) {
        break missingId;
      }

      id = R.id.controller_hardwareid_et;
      EditText controllerHardwareidEt = ViewBindings.findChildViewById(rootView, id);
      if (controllerHardwareidEt == null) {
        break missingId;
      }

      id = R.id.controller_type_et;
      EditText controllerTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (controllerTypeEt == null) {
        break missingId;
      }

      id = R.id.gallery_img;
      ImageButton galleryImg = ViewBindings.findChildViewById(rootView, id);
      if (galleryImg == null) {
        break missingId;
      }

      id = R.id.goto_old_screen_tv;
      TextView gotoOldScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (gotoOldScreenTv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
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

      id = R.id.photo_picker;
      RelativeLayout photoPicker = ViewBindings.findChildViewById(rootView, id);
      if (photoPicker == null) {
        break missingId;
      }

      id = R.id.qr_scan_layout;
      RelativeLayout qrScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrScanLayout == null) {
        break missingId;
      }

      id = R.id.reader;
      ImageButton reader = ViewBindings.findChildViewById(rootView, id);
      if (reader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The children found above are
      // passed in the same order the constructor declares them.
      return new ActivityAddDevicesWifiScaningBinding((LinearLayout) rootView, cnameEt,
          controllerDetailsCv, controllerHardwareidEt, controllerTypeEt, galleryImg,
          gotoOldScreenTv, msgTv, nextLayout, nextTv, photoPicker, qrScanLayout, reader);
    }
    // getResourceName converts the failing id into a package:type/name string, so the message
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
