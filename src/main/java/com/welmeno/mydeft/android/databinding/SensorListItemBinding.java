/*
 * Binds the sensor_list_item layout, a CardView root holding title, value, status and icon views,
 * to final fields so list code can fill each item without searching the tree again. inflate
 * creates the hierarchy and passes it to bind. bind checks thirty children one at a time, in the
 * same order the fields are declared, and aborts at the first missing id with a
 * NullPointerException that names it. The root appears twice in the result: as the private
 * rootView behind getRoot() and as the public card field.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SensorListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar calibrateSpinner;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView co2TitleTv;

  @NonNull
  public final TextView co2ValueTv;

  @NonNull
  public final ImageView connIv;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final ImageView dotsIv;

  @NonNull
  public final TextView lidarInstallationIssueTv;

  @NonNull
  public final TextView lidarIssueFixTv;

  @NonNull
  public final TextView lititleTv;

  @NonNull
  public final TextView livalueTv;

  @NonNull
  public final TextView lmtitleTv;

  @NonNull
  public final TextView lmvalueTv;

  @NonNull
  public final ImageView motionLightIv;

  @NonNull
  public final ImageView notificationIv;

  @NonNull
  public final RelativeLayout rLTitle;

  @NonNull
  public final TextView resetPeopleCountTv;

  @NonNull
  public final ImageView senableIV;

  @NonNull
  public final TextView sensorCalibrateMessageTv;

  @NonNull
  public final TextView sensorCalibrateTv;

  @NonNull
  public final TextView sensorStatusTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final LinearLayout settingsPane;

  @NonNull
  public final ImageView sirenIv;

  @NonNull
  public final TextView snameTv;

  @NonNull
  public final ImageView syncIv;

  @NonNull
  public final TextView temptitleTv;

  @NonNull
  public final TextView tempvalueTv;

  @NonNull
  public final TextView tvocTitleTv;

  @NonNull
  public final TextView tvocValueTv;

  @NonNull
  public final RelativeLayout uiRelativeLayout;

  private SensorListItemBinding(@NonNull CardView rootView,
      @NonNull ProgressBar calibrateSpinner, @NonNull CardView card, @NonNull TextView co2TitleTv,
      @NonNull TextView co2ValueTv, @NonNull ImageView connIv, @NonNull LinearLayout dataView,
      @NonNull ImageView dotsIv, @NonNull TextView lidarInstallationIssueTv,
      @NonNull TextView lidarIssueFixTv, @NonNull TextView lititleTv, @NonNull TextView livalueTv,
      @NonNull TextView lmtitleTv, @NonNull TextView lmvalueTv, @NonNull ImageView motionLightIv,
      @NonNull ImageView notificationIv, @NonNull RelativeLayout rLTitle,
      @NonNull TextView resetPeopleCountTv, @NonNull ImageView senableIV,
      @NonNull TextView sensorCalibrateMessageTv, @NonNull TextView sensorCalibrateTv,
      @NonNull TextView sensorStatusTv, @NonNull ImageView settingIv,
      @NonNull LinearLayout settingsPane, @NonNull ImageView sirenIv, @NonNull TextView snameTv,
      @NonNull ImageView syncIv, @NonNull TextView temptitleTv, @NonNull TextView tempvalueTv,
      @NonNull TextView tvocTitleTv, @NonNull TextView tvocValueTv,
      @NonNull RelativeLayout uiRelativeLayout) {
    this.rootView = rootView;
    this.calibrateSpinner = calibrateSpinner;
    this.card = card;
    this.co2TitleTv = co2TitleTv;
    this.co2ValueTv = co2ValueTv;
    this.connIv = connIv;
    this.dataView = dataView;
    this.dotsIv = dotsIv;
    this.lidarInstallationIssueTv = lidarInstallationIssueTv;
    this.lidarIssueFixTv = lidarIssueFixTv;
    this.lititleTv = lititleTv;
    this.livalueTv = livalueTv;
    this.lmtitleTv = lmtitleTv;
    this.lmvalueTv = lmvalueTv;
    this.motionLightIv = motionLightIv;
    this.notificationIv = notificationIv;
    this.rLTitle = rLTitle;
    this.resetPeopleCountTv = resetPeopleCountTv;
    this.senableIV = senableIV;
    this.sensorCalibrateMessageTv = sensorCalibrateMessageTv;
    this.sensorCalibrateTv = sensorCalibrateTv;
    this.sensorStatusTv = sensorStatusTv;
    this.settingIv = settingIv;
    this.settingsPane = settingsPane;
    this.sirenIv = sirenIv;
    this.snameTv = snameTv;
    this.syncIv = syncIv;
    this.temptitleTv = temptitleTv;
    this.tempvalueTv = tempvalueTv;
    this.tvocTitleTv = tvocTitleTv;
    this.tvocValueTv = tvocValueTv;
    this.uiRelativeLayout = uiRelativeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the card gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the inflater give the card layout
    // params for that parent without attaching it. Attachment, when requested, is a separate
    // addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.sensor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorListItemBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message
    int id;
    // Labelled block: every break jumps past the return to the throw below, so the return is
    // reached only when all thirty lookups succeeded.
    missingId: {
      id = R.id.calibrate_spinner;
      // findChildViewById walks only the descendants of rootView, so none of these lookups can
      // return the card root itself.
      ProgressBar calibrateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (calibrateSpinner == null) {
        break missingId;
      }

      // The cast sits after the first lookup. A root of the wrong type that also lacks
      // calibrate_spinner fails with the missing-id NullPointerException; any other wrongly typed
      // root fails here with ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.co2_title_tv;
      TextView co2TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (co2TitleTv == null) {
        break missingId;
      }

      id = R.id.co2_value_tv;
      TextView co2ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (co2ValueTv == null) {
        break missingId;
      }

      id = R.id.conn_iv;
      ImageView connIv = ViewBindings.findChildViewById(rootView, id);
      if (connIv == null) {
        break missingId;
      }

      id = R.id.data_view;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.dots_iv;
      ImageView dotsIv = ViewBindings.findChildViewById(rootView, id);
      if (dotsIv == null) {
        break missingId;
      }

      id = R.id.lidar_installation_issue_tv;
      TextView lidarInstallationIssueTv = ViewBindings.findChildViewById(rootView, id);
      if (lidarInstallationIssueTv == null) {
        break missingId;
      }

      id = R.id.lidar_issue_fix_tv;
      TextView lidarIssueFixTv = ViewBindings.findChildViewById(rootView, id);
      if (lidarIssueFixTv == null) {
        break missingId;
      }

      id = R.id.lititle_tv;
      TextView lititleTv = ViewBindings.findChildViewById(rootView, id);
      if (lititleTv == null) {
        break missingId;
      }

      id = R.id.livalue_tv;
      TextView livalueTv = ViewBindings.findChildViewById(rootView, id);
      if (livalueTv == null) {
        break missingId;
      }

      id = R.id.lmtitle_tv;
      TextView lmtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lmtitleTv == null) {
        break missingId;
      }

      id = R.id.lmvalue_tv;
      TextView lmvalueTv = ViewBindings.findChildViewById(rootView, id);
      if (lmvalueTv == null) {
        break missingId;
      }

      id = R.id.motion_light_iv;
      ImageView motionLightIv = ViewBindings.findChildViewById(rootView, id);
      if (motionLightIv == null) {
        break missingId;
      }

      id = R.id.notification_iv;
      ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationIv == null) {
        break missingId;
      }

      id = R.id.rL_title;
      RelativeLayout rLTitle = ViewBindings.findChildViewById(rootView, id);
      if (rLTitle == null) {
        break missingId;
      }

      id = R.id.reset_people_count_tv;
      TextView resetPeopleCountTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPeopleCountTv == null) {
        break missingId;
      }

      id = R.id.senable_IV;
      ImageView senableIV = ViewBindings.findChildViewById(rootView, id);
      if (senableIV == null) {
        break missingId;
      }

      id = R.id.sensor_calibrate_message_tv;
      TextView sensorCalibrateMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorCalibrateMessageTv == null) {
        break missingId;
      }

      id = R.id.sensor_calibrate_tv;
      TextView sensorCalibrateTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorCalibrateTv == null) {
        break missingId;
      }

      id = R.id.sensor_status_tv;
      TextView sensorStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.settings_pane;
      LinearLayout settingsPane = ViewBindings.findChildViewById(rootView, id);
      if (settingsPane == null) {
        break missingId;
      }

      id = R.id.siren_iv;
      ImageView sirenIv = ViewBindings.findChildViewById(rootView, id);
      if (sirenIv == null) {
        break missingId;
      }

      id = R.id.sname_tv;
      TextView snameTv = ViewBindings.findChildViewById(rootView, id);
      if (snameTv == null) {
        break missingId;
      }

      id = R.id.sync_iv;
      ImageView syncIv = ViewBindings.findChildViewById(rootView, id);
      if (syncIv == null) {
        break missingId;
      }

      id = R.id.temptitle_tv;
      TextView temptitleTv = ViewBindings.findChildViewById(rootView, id);
      if (temptitleTv == null) {
        break missingId;
      }

      id = R.id.tempvalue_tv;
      TextView tempvalueTv = ViewBindings.findChildViewById(rootView, id);
      if (tempvalueTv == null) {
        break missingId;
      }

      id = R.id.tvoc_title_tv;
      TextView tvocTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tvocTitleTv == null) {
        break missingId;
      }

      id = R.id.tvoc_value_tv;
      TextView tvocValueTv = ViewBindings.findChildViewById(rootView, id);
      if (tvocValueTv == null) {
        break missingId;
      }

      id = R.id.ui_relative_layout;
      RelativeLayout uiRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiRelativeLayout == null) {
        break missingId;
      }

      // card fills both the rootView slot and the card slot, so the two fields share one object.
      return new SensorListItemBinding(card, calibrateSpinner, card, co2TitleTv,
          co2ValueTv, connIv, dataView, dotsIv, lidarInstallationIssueTv, lidarIssueFixTv,
          lititleTv, livalueTv, lmtitleTv, lmvalueTv, motionLightIv, notificationIv, rLTitle,
          resetPeopleCountTv, senableIV, sensorCalibrateMessageTv, sensorCalibrateTv, sensorStatusTv,
          settingIv, settingsPane, sirenIv, snameTv, syncIv, temptitleTv, tempvalueTv, tvocTitleTv,
          tvocValueTv, uiRelativeLayout);
    }
    // Example: if only tvoc_value_tv and ui_relative_layout are missing, the block breaks at
    // tvoc_value_tv and the message names that id alone, because lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
