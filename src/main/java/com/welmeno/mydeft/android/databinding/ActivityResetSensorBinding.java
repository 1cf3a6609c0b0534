/*
 * Turns the activity_reset_sensor layout into one object of typed view references. inflate builds
 * the tree, using the parent only for layout params, adds it to that parent by hand when asked,
 * and passes the layout root to bind. bind looks up each child id in a fixed order and leaves at
 * the first null result, throwing a NullPointerException that names that id. When every lookup
 * succeeds, it casts the root to LinearLayout and hands it with all children to the private
 * constructor. The fields are final, so each one keeps pointing at the view found during bind.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * holding one means every listed view was present when it was made.
 */
public final class ActivityResetSensorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView hint;

  @NonNull
  public final CardView lockPinCv;

  @NonNull
  public final TextView mlTv;

  @NonNull
  public final CardView msgCard;

  @NonNull
  public final CardView nameCv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final Chip offlineModeChip;

  @NonNull
  public final CardView offlineModeCv;

  @NonNull
  public final Chip onlineModeChip;

  @NonNull
  public final EditText passEt;

  @NonNull
  public final TextInputLayout passWrapper;

  @NonNull
  public final ImageView pinEdit;

  @NonNull
  public final TextView pinTv;

  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final Button reset;

  @NonNull
  public final ChipGroup resetModesChip;

  @NonNull
  public final Button send;

  @NonNull
  public final CardView ssidCardView;

  @NonNull
  public final EditText ssidEt;

  @NonNull
  public final TextInputLayout ssidwrapper;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView step3Tv;

  @NonNull
  public final TextView step4;

  @NonNull
  public final TextView step4Tv;

  @NonNull
  public final TextView step5;

  @NonNull
  public final TextView step5Tv;

  @NonNull
  public final TextView step6;

  @NonNull
  public final TextView step6Tv;

  @NonNull
  public final TextView viewInfo;

  @NonNull
  public final WebView webview;

  @NonNull
  public final CardView webviewCard;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null. Many parameters share a type (TextView, CardView, Button), so two swapped arguments
   * would still compile; the call in bind must list them in this same order.
   */
  private ActivityResetSensorBinding(@NonNull LinearLayout rootView, @NonNull ImageView edit,
      @NonNull TextView hint, @NonNull CardView lockPinCv, @NonNull TextView mlTv,
      @NonNull CardView msgCard, @NonNull CardView nameCv, @NonNull TextView nameTv,
      @NonNull TextView nameValue, @NonNull Chip offlineModeChip, @NonNull CardView offlineModeCv,
      @NonNull Chip onlineModeChip, @NonNull EditText passEt, @NonNull TextInputLayout passWrapper,
      @NonNull ImageView pinEdit, @NonNull TextView pinTv, @NonNull Button reloadBtn,
      @NonNull Button reset, @NonNull ChipGroup resetModesChip, @NonNull Button send,
      @NonNull CardView ssidCardView, @NonNull EditText ssidEt,
      @NonNull TextInputLayout ssidwrapper, @NonNull TextView step1, @NonNull TextView step2,
      @NonNull TextView step2Tv, @NonNull TextView step3, @NonNull TextView step3Tv,
      @NonNull TextView step4, @NonNull TextView step4Tv, @NonNull TextView step5,
      @NonNull TextView step5Tv, @NonNull TextView step6, @NonNull TextView step6Tv,
      @NonNull TextView viewInfo, @NonNull WebView webview, @NonNull CardView webviewCard) {
    this.rootView = rootView;
    this.edit = edit;
    this.hint = hint;
    this.lockPinCv = lockPinCv;
    this.mlTv = mlTv;
    this.msgCard = msgCard;
    this.nameCv = nameCv;
    this.nameTv = nameTv;
    this.nameValue = nameValue;
    this.offlineModeChip = offlineModeChip;
    this.offlineModeCv = offlineModeCv;
    this.onlineModeChip = onlineModeChip;
    this.passEt = passEt;
    this.passWrapper = passWrapper;
    this.pinEdit = pinEdit;
    this.pinTv = pinTv;
    this.reloadBtn = reloadBtn;
    this.reset = reset;
    this.resetModesChip = resetModesChip;
    this.send = send;
    this.ssidCardView = ssidCardView;
    this.ssidEt = ssidEt;
    this.ssidwrapper = ssidwrapper;
    this.step1 = step1;
    this.step2 = step2;
    this.step2Tv = step2Tv;
    this.step3 = step3;
    this.step3Tv = step3Tv;
    this.step4 = step4;
    this.step4Tv = step4Tv;
    this.step5 = step5;
    this.step5Tv = step5Tv;
    this.step6 = step6;
    this.step6Tv = step6Tv;
    this.viewInfo = viewInfo;
    this.webview = webview;
    this.webviewCard = webviewCard;
  }

  /**
   * Returns the stored root with the narrower LinearLayout type that ViewBinding.getRoot allows,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. The root then gets no layout
   * params from a container until the caller adds it to one.
   */
  @NonNull
  public static ActivityResetSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so it can build layout params for the root, and false keeps
   * the inflater from attaching. With attachment the inflater would return parent instead of the
   * layout root, and bind needs the root.
   */
  @NonNull
  public static ActivityResetSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_sensor, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    // The root is added before bind runs, so if bind throws, the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. Lookups run in the order below: if hint and step1 are
   * both absent, edit is found, hint fails, and only hint is named in the exception. A second
   * missing view shows up only after the first is restored.
   */
  @NonNull
  public static ActivityResetSensorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.edit;
      // findChildViewById searches below rootView and returns null when no view there has the id.
      // The result is cast to the local's type on assignment, so a view of another class under
      // this id ends in ClassCastException here, not in the missing-view message.
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.lock_pin_cv;
      CardView lockPinCv = ViewBindings.findChildViewById(rootView, id);
      if (lockPinCv == null) {
        break missingId;
      }

      id = R.id.ml_tv;
      TextView mlTv = ViewBindings.findChildViewById(rootView, id);
      if (mlTv == null) {
        break missingId;
      }

      id = R.id.msg_card;
      CardView msgCard = ViewBindings.findChildViewById(rootView, id);
      if (msgCard == null) {
        break missingId;
      }

      id = R.id.name_cv;
      CardView nameCv = ViewBindings.findChildViewById(rootView, id);
      if (nameCv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.name_value;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.offline_mode_chip;
      Chip offlineModeChip = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeChip == null) {
        break missingId;
      }

      id = R.id.offline_mode_cv;
      CardView offlineModeCv = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeCv == null) {
        break missingId;
      }

      id = R.id.online_mode_chip;
      Chip onlineModeChip = ViewBindings.findChildViewById(rootView, id);
      if (onlineModeChip == null) {
        break missingId;
      }

      id = R.id.passEt;
      EditText passEt = ViewBindings.findChildViewById(rootView, id);
      if (passEt == null) {
        break missingId;
      }

      id = R.id.passWrapper;
      TextInputLayout passWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passWrapper == null) {
        break missingId;
      }

      id = R.id.pin_edit;
      ImageView pinEdit = ViewBindings.findChildViewById(rootView, id);
      if (pinEdit == null) {
        break missingId;
      }

      id = R.id.pin_tv;
      TextView pinTv = ViewBindings.findChildViewById(rootView, id);
      if (pinTv == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      Button reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_modes_chip;
      // The ChipGroup is bound from its own id; finding it does not stand in for the chips, which
      // were each looked up separately above.
      ChipGroup resetModesChip = ViewBindings.findChildViewById(rootView, id);
      if (resetModesChip == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.ssid_cardView;
      CardView ssidCardView = ViewBindings.findChildViewById(rootView, id);
      if (ssidCardView == null) {
        break missingId;
      }

      id = R.id.ssidEt;
      EditText ssidEt = ViewBindings.findChildViewById(rootView, id);
      if (ssidEt == null) {
        break missingId;
      }

      id = R.id.ssidwrapper;
      TextInputLayout ssidwrapper = ViewBindings.findChildViewById(rootView, id);
      if (ssidwrapper == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step2_tv;
      TextView step2Tv = ViewBindings.findChildViewById(rootView, id);
      if (step2Tv == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step3_tv;
      TextView step3Tv = ViewBindings.findChildViewById(rootView, id);
      if (step3Tv == null) {
        break missingId;
      }

      id = R.id.step4;
      TextView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step4_tv;
      TextView step4Tv = ViewBindings.findChildViewById(rootView, id);
      if (step4Tv == null) {
        break missingId;
      }

      id = R.id.step5;
      TextView step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step5_tv;
      TextView step5Tv = ViewBindings.findChildViewById(rootView, id);
      if (step5Tv == null) {
        break missingId;
      }

      id = R.id.step6;
      TextView step6 = ViewBindings.findChildViewById(rootView, id);
      if (step6 == null) {
        break missingId;
      }

      id = R.id.step6_tv;
      TextView step6Tv = ViewBindings.findChildViewById(rootView, id);
      if (step6Tv == null) {
        break missingId;
      }

      id = R.id.view_info;
      TextView viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is stored as found; no settings or content are applied to it in this class.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Last lookup: once it passes, every local above is non-null, which is what lets the
      // constructor call assume so.
      id = R.id.webview_card;
      CardView webviewCard = ViewBindings.findChildViewById(rootView, id);
      if (webviewCard == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, and only after all child
      // lookups have succeeded, so a wrong root type and a missing child are reported differently.
      return new ActivityResetSensorBinding((LinearLayout) rootView, edit, hint, lockPinCv, mlTv,
          msgCard, nameCv, nameTv, nameValue, offlineModeChip, offlineModeCv, onlineModeChip, passEt,
          passWrapper, pinEdit, pinTv, reloadBtn, reset, resetModesChip, send, ssidCardView, ssidEt,
          ssidwrapper, step1, step2, step2Tv, step3, step3Tv, step4, step4Tv, step5, step5Tv, step6,
          step6Tv, viewInfo, webview, webviewCard);
    }
    // id still holds the failed lookup. With edit absent, the message reads "Missing required view
    // with ID: com.welmeno.mydeft.android:id/edit", the package:type/entry form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to catch a missing view must catch NullPointerException, the type thrown
    // on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
