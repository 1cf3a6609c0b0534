/*
 * Holds typed references to the views of the R.layout.activity_setting layout, so callers reach
 * them through fields instead of repeated lookups. Either inflate overload inflates that layout
 * and hands the new root to bind. bind resolves each required child by its R.id, stops at the
 * first one that is absent, and only then builds the binding through the private constructor.
 * Because bind is the one place that calls the constructor, any instance has every view field
 * filled and its root cast to LinearLayout. Instances keep no state beyond these final references.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.welmeno.mydeft.android.R;

/**
 * Implements ViewBinding, whose only required member is getRoot. Everything else here is static
 * factory code plus public final view fields that callers read directly.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot. Its LinearLayout type
   * comes from the cast in bind. A layout whose top element is another view type makes bind throw
   * ClassCastException, and only after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.Thermal_tv, and the field keeps that id's leading capital. It reads like
   * a type name but is an ordinary instance field.
   */
  @NonNull
  public final TextView ThermalTv;

  /**
   * The first of three RadioButton fields, with batteryModeLow and batteryModeMedium. bind
   * resolves each one separately by id and does not check which RadioGroup, if any, contains it.
   */
  @NonNull
  public final RadioButton batteryModeExtreme;

  @NonNull
  public final RadioButton batteryModeLow;

  @NonNull
  public final RadioButton batteryModeMedium;

  @NonNull
  public final RadioGroup batteryModeRg;

  @NonNull
  public final TextView batteryModeTv;

  @NonNull
  public final TextView batterySmokeModeTv;

  @NonNull
  public final RadioGroup batterySmokeRg;

  @NonNull
  public final CardView batterySmokeViewCv;

  /**
   * A CardView despite its general name. bind looks it up under R.id.battery_view like every other
   * child.
   */
  @NonNull
  public final CardView batteryView;

  /**
   * EditText paired by name with bulbTv. The binding only stores the view, so reading, parsing or
   * checking its text is left to the caller.
   */
  @NonNull
  public final EditText bulbEt;

  @NonNull
  public final TextView bulbTv;

  /**
   * A TextView, as is saveThresholdTv. The light, siren, temp and uv groups use ImageView fields
   * for their cancel and save controls, so code that handles all these controls the same way can
   * rely only on the shared View type.
   */
  @NonNull
  public final TextView cancelThresholdTv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView co2TitleTv;

  /**
   * Declared as EditText although the name ends in Tv, matching the type bind assigns from
   * R.id.co2_value_tv. lpgValueTv and smokeValueTv follow the same pattern. A plain TextView at
   * that id would make the assignment in bind throw ClassCastException, because EditText is the
   * narrower type.
   */
  @NonNull
  public final EditText co2ValueTv;

  @NonNull
  public final TextView co2ValueUnit;

  @NonNull
  public final TextView detectedTempTitle;

  @NonNull
  public final TextView detectedTempValue;

  @NonNull
  public final ImageView editThresholdValueIv;

  @NonNull
  public final EditText intensityEt;

  @NonNull
  public final TextView intensityTv;

  @NonNull
  public final TextView lastOperated;

  @NonNull
  public final ImageView lightActivateCancel;

  @NonNull
  public final ImageView lightActivateIv;

  @NonNull
  public final ImageView lightActivateSave;

  @NonNull
  public final TextView lowerTempLimitTv;

  @NonNull
  public final EditText lowerTempLimitValue;

  /**
   * A MaterialRadioButton, like smokeRb, while the battery and sensitivity buttons are platform
   * RadioButtons. Material-specific methods are available on these two fields without a cast.
   */
  @NonNull
  public final MaterialRadioButton lpgRb;

  @NonNull
  public final TextView lpgTitleTv;

  @NonNull
  public final EditText lpgValueTv;

  @NonNull
  public final TextView lpgValueUnit;

  @NonNull
  public final TextView luxScaleInfoTv;

  /**
   * Typed as ImageView even though its id and name end in switch. It therefore has no checked
   * state to read, unlike mNotificationSwitch, mNotificationSoundSwitch and mlSwitch, which are
   * platform Switch widgets.
   */
  @NonNull
  public final ImageView mMotionRelaySwitch;

  @NonNull
  public final TextView mMotionRelayTv;

  /**
   * This is android.widget.Switch from the platform, per the import, not a Material switch, so
   * only the platform Switch methods apply.
   */
  @NonNull
  public final Switch mNotificationSoundSwitch;

  @NonNull
  public final TextView mNotificationSoundTv;

  @NonNull
  public final Switch mNotificationSwitch;

  @NonNull
  public final TextView mNotificationTv;

  @NonNull
  public final Switch mlSwitch;

  @NonNull
  public final TextView mlTv;

  @NonNull
  public final CardView motionLightSettingCv;

  @NonNull
  public final TextView probTv;

  @NonNull
  public final CardView ruleCard;

  @NonNull
  public final TextView saveThresholdTv;

  @NonNull
  public final RadioButton sensitivityHigh;

  @NonNull
  public final RadioButton sensitivityLow;

  @NonNull
  public final RadioGroup sensorFeatureRg;

  /**
   * Found by id like the other children. Its LinearLayout type is separate from the cast that
   * types rootView.
   */
  @NonNull
  public final LinearLayout sensorFeatureSelectionTypeLl;

  @NonNull
  public final TextView sensorFeatureTitleTv;

  @NonNull
  public final ImageView sirenActivateCancel;

  @NonNull
  public final ImageView sirenActivateIv;

  @NonNull
  public final ImageView sirenActivateSave;

  @NonNull
  public final EditText sirenEt;

  @NonNull
  public final CardView sirenSettingCv;

  @NonNull
  public final Switch sirenSwitch;

  @NonNull
  public final TextView sirenTimeout;

  @NonNull
  public final TextView sirenTv;

  @NonNull
  public final MaterialRadioButton smokeRb;

  @NonNull
  public final CardView smokeSensorParaCv;

  /**
   * The only RelativeLayout field. A different container class at R.id.smoke_sensor_rl would fail
   * the assignment in bind with ClassCastException rather than return null.
   */
  @NonNull
  public final RelativeLayout smokeSensorRl;

  @NonNull
  public final TextView smokeTitleTv;

  @NonNull
  public final EditText smokeValueTv;

  @NonNull
  public final TextView smokeValueUnit;

  /**
   * One of a cancel, activate and save trio of ImageView fields. The light, siren and temp groups
   * each have such a trio, while the uv group uses cancel, edit and save instead.
   */
  @NonNull
  public final ImageView tempActivateCancel;

  @NonNull
  public final ImageView tempActivateIv;

  @NonNull
  public final ImageView tempActivateSave;

  @NonNull
  public final CardView thermalSensorSettingCv;

  @NonNull
  public final TextView upperTempLimitTv;

  @NonNull
  public final EditText upperTempLimitValue;

  /**
   * Holds the EditText at R.id.uv_light_off_time_et. Its counterpart uvLightOnTimeEt has the same
   * type, and each has a companion TextView field (uvLightOffTtv, uvLightOnTtv) that keeps the
   * ids' Ttv spelling.
   */
  @NonNull
  public final EditText uvLightOffTimeEt;

  @NonNull
  public final TextView uvLightOffTtv;

  @NonNull
  public final EditText uvLightOnTimeEt;

  @NonNull
  public final TextView uvLightOnTtv;

  @NonNull
  public final CardView uvLightSettingCv;

  @NonNull
  public final ImageView uvSettingCancelIv;

  @NonNull
  public final ImageView uvSettingEditIv;

  @NonNull
  public final ImageView uvSettingSaveIv;

  @NonNull
  public final Switch uvSwitch;

  @NonNull
  public final TextView uvTv;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView ThermalTv,
      @NonNull RadioButton batteryModeExtreme, @NonNull RadioButton batteryModeLow,
      @NonNull RadioButton batteryModeMedium, @NonNull RadioGroup batteryModeRg,
      @NonNull TextView batteryModeTv, @NonNull TextView batterySmokeModeTv,
      @NonNull RadioGroup batterySmokeRg, @NonNull CardView batterySmokeViewCv,
      @NonNull CardView batteryView, @NonNull EditText bulbEt, @NonNull TextView bulbTv,
      @NonNull TextView cancelThresholdTv, @NonNull TextView cardTitleTv,
      @NonNull TextView co2TitleTv, @NonNull EditText co2ValueTv, @NonNull TextView co2ValueUnit,
      @NonNull TextView detectedTempTitle, @NonNull TextView detectedTempValue,
      @NonNull ImageView editThresholdValueIv, @NonNull EditText intensityEt,
      @NonNull TextView intensityTv, @NonNull TextView lastOperated,
      @NonNull ImageView lightActivateCancel, @NonNull ImageView lightActivateIv,
      @NonNull ImageView lightActivateSave, @NonNull TextView lowerTempLimitTv,
      @NonNull EditText lowerTempLimitValue, @NonNull MaterialRadioButton lpgRb,
      @NonNull TextView lpgTitleTv, @NonNull EditText lpgValueTv, @NonNull TextView lpgValueUnit,
      @NonNull TextView luxScaleInfoTv, @NonNull ImageView mMotionRelaySwitch,
      @NonNull TextView mMotionRelayTv, @NonNull Switch mNotificationSoundSwitch,
      @NonNull TextView mNotificationSoundTv, @NonNull Switch mNotificationSwitch,
      @NonNull TextView mNotificationTv, @NonNull Switch mlSwitch, @NonNull TextView mlTv,
      @NonNull CardView motionLightSettingCv, @NonNull TextView probTv,
      @NonNull CardView ruleCard, @NonNull TextView saveThresholdTv,
      @NonNull RadioButton sensitivityHigh, @NonNull RadioButton sensitivityLow,
      @NonNull RadioGroup sensorFeatureRg, @NonNull LinearLayout sensorFeatureSelectionTypeLl,
      @NonNull TextView sensorFeatureTitleTv, @NonNull ImageView sirenActivateCancel,
      @NonNull ImageView sirenActivateIv, @NonNull ImageView sirenActivateSave,
      @NonNull EditText sirenEt, @NonNull CardView sirenSettingCv, @NonNull Switch sirenSwitch,
      @NonNull TextView sirenTimeout, @NonNull TextView sirenTv,
      @NonNull MaterialRadioButton smokeRb, @NonNull CardView smokeSensorParaCv,
      @NonNull RelativeLayout smokeSensorRl, @NonNull TextView smokeTitleTv,
      @NonNull EditText smokeValueTv, @NonNull TextView smokeValueUnit,
      @NonNull ImageView tempActivateCancel, @NonNull ImageView tempActivateIv,
      @NonNull ImageView tempActivateSave, @NonNull CardView thermalSensorSettingCv,
      @NonNull TextView upperTempLimitTv, @NonNull EditText upperTempLimitValue,
      @NonNull EditText uvLightOffTimeEt, @NonNull TextView uvLightOffTtv,
      @NonNull EditText uvLightOnTimeEt, @NonNull TextView uvLightOnTtv,
      @NonNull CardView uvLightSettingCv, @NonNull ImageView uvSettingCancelIv,
      @NonNull ImageView uvSettingEditIv, @NonNull ImageView uvSettingSaveIv,
      @NonNull Switch uvSwitch, @NonNull TextView uvTv) {
    // Only assignments happen here: no listeners are attached and no view state is read or
    // changed, so building the binding has no visible effect on the screen.
    this.rootView = rootView;
    this.ThermalTv = ThermalTv;
    this.batteryModeExtreme = batteryModeExtreme;
    this.batteryModeLow = batteryModeLow;
    this.batteryModeMedium = batteryModeMedium;
    this.batteryModeRg = batteryModeRg;
    this.batteryModeTv = batteryModeTv;
    this.batterySmokeModeTv = batterySmokeModeTv;
    this.batterySmokeRg = batterySmokeRg;
    this.batterySmokeViewCv = batterySmokeViewCv;
    this.batteryView = batteryView;
    this.bulbEt = bulbEt;
    this.bulbTv = bulbTv;
    this.cancelThresholdTv = cancelThresholdTv;
    this.cardTitleTv = cardTitleTv;
    this.co2TitleTv = co2TitleTv;
    this.co2ValueTv = co2ValueTv;
    this.co2ValueUnit = co2ValueUnit;
    this.detectedTempTitle = detectedTempTitle;
    this.detectedTempValue = detectedTempValue;
    this.editThresholdValueIv = editThresholdValueIv;
    this.intensityEt = intensityEt;
    this.intensityTv = intensityTv;
    this.lastOperated = lastOperated;
    this.lightActivateCancel = lightActivateCancel;
    this.lightActivateIv = lightActivateIv;
    this.lightActivateSave = lightActivateSave;
    this.lowerTempLimitTv = lowerTempLimitTv;
    this.lowerTempLimitValue = lowerTempLimitValue;
    this.lpgRb = lpgRb;
    this.lpgTitleTv = lpgTitleTv;
    this.lpgValueTv = lpgValueTv;
    this.lpgValueUnit = lpgValueUnit;
    this.luxScaleInfoTv = luxScaleInfoTv;
    this.mMotionRelaySwitch = mMotionRelaySwitch;
    this.mMotionRelayTv = mMotionRelayTv;
    this.mNotificationSoundSwitch = mNotificationSoundSwitch;
    this.mNotificationSoundTv = mNotificationSoundTv;
    this.mNotificationSwitch = mNotificationSwitch;
    this.mNotificationTv = mNotificationTv;
    this.mlSwitch = mlSwitch;
    this.mlTv = mlTv;
    this.motionLightSettingCv = motionLightSettingCv;
    this.probTv = probTv;
    this.ruleCard = ruleCard;
    this.saveThresholdTv = saveThresholdTv;
    this.sensitivityHigh = sensitivityHigh;
    this.sensitivityLow = sensitivityLow;
    this.sensorFeatureRg = sensorFeatureRg;
    this.sensorFeatureSelectionTypeLl = sensorFeatureSelectionTypeLl;
    this.sensorFeatureTitleTv = sensorFeatureTitleTv;
    this.sirenActivateCancel = sirenActivateCancel;
    this.sirenActivateIv = sirenActivateIv;
    this.sirenActivateSave = sirenActivateSave;
    this.sirenEt = sirenEt;
    this.sirenSettingCv = sirenSettingCv;
    this.sirenSwitch = sirenSwitch;
    this.sirenTimeout = sirenTimeout;
    this.sirenTv = sirenTv;
    this.smokeRb = smokeRb;
    this.smokeSensorParaCv = smokeSensorParaCv;
    this.smokeSensorRl = smokeSensorRl;
    this.smokeTitleTv = smokeTitleTv;
    this.smokeValueTv = smokeValueTv;
    this.smokeValueUnit = smokeValueUnit;
    this.tempActivateCancel = tempActivateCancel;
    this.tempActivateIv = tempActivateIv;
    this.tempActivateSave = tempActivateSave;
    this.thermalSensorSettingCv = thermalSensorSettingCv;
    this.upperTempLimitTv = upperTempLimitTv;
    this.upperTempLimitValue = upperTempLimitValue;
    this.uvLightOffTimeEt = uvLightOffTimeEt;
    this.uvLightOffTtv = uvLightOffTtv;
    this.uvLightOnTimeEt = uvLightOnTimeEt;
    this.uvLightOnTtv = uvLightOnTtv;
    this.uvLightSettingCv = uvLightSettingCv;
    this.uvSettingCancelIv = uvSettingCancelIv;
    this.uvSettingEditIv = uvSettingEditIv;
    this.uvSettingSaveIv = uvSettingSaveIv;
    this.uvSwitch = uvSwitch;
    this.uvTv = uvTv;
  }

  /**
   * Meets the ViewBinding contract with a covariant LinearLayout return, so callers get the
   * concrete root type without a cast. Each call returns the same instance that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root element's layout_ attributes are then not
   * turned into LayoutParams, and the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that the root's LayoutParams are built from its layout_ attributes.
   * It always inflates with attachToRoot false and attaches by hand afterwards when asked to.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot must stay false here. With true, LayoutInflater.inflate returns parent instead
    // of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then throws for a missing id, the inflated
    // view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children one at a time in a fixed order and returns a binding only when
   * all are present. The labeled block works as a forward jump: a failed lookup breaks out to the
   * code after the block with id still set to the id that failed. Only the first missing view is
   * reported, even when several are absent. This also works on a view of this layout that was
   * inflated elsewhere.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Shared by every lookup and read after the block. It must be assigned before each
    // findChildViewById call so that the error message names the view that failed.
    int id;
    missingId: {
      // The order of these blocks decides which view is reported when more than one is missing.
      // For example, if both Thermal_tv and uv_tv were absent, this first check fails, the break
      // fires at once, and the message names Thermal_tv.
      id = R.id.Thermal_tv;
      // findChildViewById is generic in its return type, so the target type is inferred from this
      // variable. A view of an unrelated class at this id throws ClassCastException at this
      // assignment instead of yielding null.
      TextView ThermalTv = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. Breaking here skips
      // every later lookup as well as the constructor call.
      if (ThermalTv == null) {
        break missingId;
      }

      id = R.id.battery_mode_extreme;
      RadioButton batteryModeExtreme = ViewBindings.findChildViewById(rootView, id);
      if (batteryModeExtreme == null) {
        break missingId;
      }

      id = R.id.battery_mode_low;
      RadioButton batteryModeLow = ViewBindings.findChildViewById(rootView, id);
      if (batteryModeLow == null) {
        break missingId;
      }

      id = R.id.battery_mode_medium;
      RadioButton batteryModeMedium = ViewBindings.findChildViewById(rootView, id);
      if (batteryModeMedium == null) {
        break missingId;
      }

      id = R.id.battery_mode_rg;
      RadioGroup batteryModeRg = ViewBindings.findChildViewById(rootView, id);
      if (batteryModeRg == null) {
        break missingId;
      }

      id = R.id.battery_mode_tv;
      TextView batteryModeTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryModeTv == null) {
        break missingId;
      }

      id = R.id.battery_smoke_mode_tv;
      TextView batterySmokeModeTv = ViewBindings.findChildViewById(rootView, id);
      if (batterySmokeModeTv == null) {
        break missingId;
      }

      id = R.id.battery_smoke_rg;
      RadioGroup batterySmokeRg = ViewBindings.findChildViewById(rootView, id);
      if (batterySmokeRg == null) {
        break missingId;
      }

      id = R.id.battery_smoke_view_cv;
      CardView batterySmokeViewCv = ViewBindings.findChildViewById(rootView, id);
      if (batterySmokeViewCv == null) {
        break missingId;
      }

      id = R.id.battery_view;
      CardView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.bulb_et;
      EditText bulbEt = ViewBindings.findChildViewById(rootView, id);
      if (bulbEt == null) {
        break missingId;
      }

      id = R.id.bulb_tv;
      TextView bulbTv = ViewBindings.findChildViewById(rootView, id);
      if (bulbTv == null) {
        break missingId;
      }

      id = R.id.cancel_threshold_tv;
      TextView cancelThresholdTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelThresholdTv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.co2_title_tv;
      TextView co2TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (co2TitleTv == null) {
        break missingId;
      }

      id = R.id.co2_value_tv;
      EditText co2ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (co2ValueTv == null) {
        break missingId;
      }

      id = R.id.co2_value_unit;
      TextView co2ValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (co2ValueUnit == null) {
        break missingId;
      }

      id = R.id.detected_temp_title;
      TextView detectedTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectedTempTitle == null) {
        break missingId;
      }

      id = R.id.detected_temp_value;
      TextView detectedTempValue = ViewBindings.findChildViewById(rootView, id);
      if (detectedTempValue == null) {
        break missingId;
      }

      id = R.id.edit_threshold_value_iv;
      ImageView editThresholdValueIv = ViewBindings.findChildViewById(rootView, id);
      if (editThresholdValueIv == null) {
        break missingId;
      }

      id = R.id.intensity_et;
      EditText intensityEt = ViewBindings.findChildViewById(rootView, id);
      if (intensityEt == null) {
        break missingId;
      }

      id = R.id.intensity_tv;
      TextView intensityTv = ViewBindings.findChildViewById(rootView, id);
      if (intensityTv == null) {
        break missingId;
      }

      id = R.id.last_operated;
      TextView lastOperated = ViewBindings.findChildViewById(rootView, id);
      if (lastOperated == null) {
        break missingId;
      }

      id = R.id.light_activate_cancel;
      ImageView lightActivateCancel = ViewBindings.findChildViewById(rootView, id);
      if (lightActivateCancel == null) {
        break missingId;
      }

      id = R.id.light_activate_iv;
      ImageView lightActivateIv = ViewBindings.findChildViewById(rootView, id);
      if (lightActivateIv == null) {
        break missingId;
      }

      id = R.id.light_activate_save;
      ImageView lightActivateSave = ViewBindings.findChildViewById(rootView, id);
      if (lightActivateSave == null) {
        break missingId;
      }

      id = R.id.lower_temp_limit_tv;
      TextView lowerTempLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (lowerTempLimitTv == null) {
        break missingId;
      }

      id = R.id.lower_temp_limit_value;
      EditText lowerTempLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (lowerTempLimitValue == null) {
        break missingId;
      }

      id = R.id.lpg_rb;
      MaterialRadioButton lpgRb = ViewBindings.findChildViewById(rootView, id);
      if (lpgRb == null) {
        break missingId;
      }

      id = R.id.lpg_title_tv;
      TextView lpgTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lpgTitleTv == null) {
        break missingId;
      }

      id = R.id.lpg_value_tv;
      EditText lpgValueTv = ViewBindings.findChildViewById(rootView, id);
      if (lpgValueTv == null) {
        break missingId;
      }

      id = R.id.lpg_value_unit;
      TextView lpgValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (lpgValueUnit == null) {
        break missingId;
      }

      id = R.id.lux_scale_info_tv;
      TextView luxScaleInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (luxScaleInfoTv == null) {
        break missingId;
      }

      id = R.id.mMotionRelay_switch;
      // Bound as ImageView, so the layout must place an ImageView or a subclass at this id. A
      // Switch would fail the cast despite the id's name.
      ImageView mMotionRelaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mMotionRelaySwitch == null) {
        break missingId;
      }

      id = R.id.mMotionRelay_tv;
      TextView mMotionRelayTv = ViewBindings.findChildViewById(rootView, id);
      if (mMotionRelayTv == null) {
        break missingId;
      }

      id = R.id.mNotification_sound_switch;
      Switch mNotificationSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mNotificationSoundSwitch == null) {
        break missingId;
      }

      id = R.id.mNotification_sound_tv;
      TextView mNotificationSoundTv = ViewBindings.findChildViewById(rootView, id);
      if (mNotificationSoundTv == null) {
        break missingId;
      }

      id = R.id.mNotification_switch;
      Switch mNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.mNotification_tv;
      TextView mNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (mNotificationTv == null) {
        break missingId;
      }

      id = R.id.ml_switch;
      Switch mlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mlSwitch == null) {
        break missingId;
      }

      id = R.id.ml_tv;
      TextView mlTv = ViewBindings.findChildViewById(rootView, id);
      if (mlTv == null) {
        break missingId;
      }

      id = R.id.motion_light_setting_cv;
      CardView motionLightSettingCv = ViewBindings.findChildViewById(rootView, id);
      if (motionLightSettingCv == null) {
        break missingId;
      }

      id = R.id.prob_tv;
      TextView probTv = ViewBindings.findChildViewById(rootView, id);
      if (probTv == null) {
        break missingId;
      }

      id = R.id.rule_card;
      CardView ruleCard = ViewBindings.findChildViewById(rootView, id);
      if (ruleCard == null) {
        break missingId;
      }

      id = R.id.save_threshold_tv;
      TextView saveThresholdTv = ViewBindings.findChildViewById(rootView, id);
      if (saveThresholdTv == null) {
        break missingId;
      }

      id = R.id.sensitivity_high;
      RadioButton sensitivityHigh = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityHigh == null) {
        break missingId;
      }

      id = R.id.sensitivity_low;
      RadioButton sensitivityLow = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLow == null) {
        break missingId;
      }

      id = R.id.sensor_feature_rg;
      RadioGroup sensorFeatureRg = ViewBindings.findChildViewById(rootView, id);
      if (sensorFeatureRg == null) {
        break missingId;
      }

      id = R.id.sensor_feature_selection_type_ll;
      // A child lookup typed as LinearLayout, which has no bearing on the LinearLayout cast
      // applied to rootView at the end.
      LinearLayout sensorFeatureSelectionTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (sensorFeatureSelectionTypeLl == null) {
        break missingId;
      }

      id = R.id.sensor_feature_title_tv;
      TextView sensorFeatureTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorFeatureTitleTv == null) {
        break missingId;
      }

      id = R.id.siren_activate_cancel;
      ImageView sirenActivateCancel = ViewBindings.findChildViewById(rootView, id);
      if (sirenActivateCancel == null) {
        break missingId;
      }

      id = R.id.siren_activate_iv;
      ImageView sirenActivateIv = ViewBindings.findChildViewById(rootView, id);
      if (sirenActivateIv == null) {
        break missingId;
      }

      id = R.id.siren_activate_save;
      ImageView sirenActivateSave = ViewBindings.findChildViewById(rootView, id);
      if (sirenActivateSave == null) {
        break missingId;
      }

      id = R.id.siren_et;
      EditText sirenEt = ViewBindings.findChildViewById(rootView, id);
      if (sirenEt == null) {
        break missingId;
      }

      id = R.id.siren_setting_cv;
      CardView sirenSettingCv = ViewBindings.findChildViewById(rootView, id);
      if (sirenSettingCv == null) {
        break missingId;
      }

      id = R.id.siren_switch;
      Switch sirenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sirenSwitch == null) {
        break missingId;
      }

      id = R.id.siren_timeout;
      TextView sirenTimeout = ViewBindings.findChildViewById(rootView, id);
      if (sirenTimeout == null) {
        break missingId;
      }

      id = R.id.siren_tv;
      TextView sirenTv = ViewBindings.findChildViewById(rootView, id);
      if (sirenTv == null) {
        break missingId;
      }

      id = R.id.smoke_rb;
      MaterialRadioButton smokeRb = ViewBindings.findChildViewById(rootView, id);
      if (smokeRb == null) {
        break missingId;
      }

      id = R.id.smoke_sensor_para_cv;
      CardView smokeSensorParaCv = ViewBindings.findChildViewById(rootView, id);
      if (smokeSensorParaCv == null) {
        break missingId;
      }

      id = R.id.smoke_sensor_rl;
      RelativeLayout smokeSensorRl = ViewBindings.findChildViewById(rootView, id);
      if (smokeSensorRl == null) {
        break missingId;
      }

      id = R.id.smoke_title_tv;
      TextView smokeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (smokeTitleTv == null) {
        break missingId;
      }

      id = R.id.smoke_value_tv;
      EditText smokeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (smokeValueTv == null) {
        break missingId;
      }

      id = R.id.smoke_value_unit;
      TextView smokeValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (smokeValueUnit == null) {
        break missingId;
      }

      id = R.id.temp_activate_cancel;
      ImageView tempActivateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tempActivateCancel == null) {
        break missingId;
      }

      id = R.id.temp_activate_iv;
      ImageView tempActivateIv = ViewBindings.findChildViewById(rootView, id);
      if (tempActivateIv == null) {
        break missingId;
      }

      id = R.id.temp_activate_save;
      ImageView tempActivateSave = ViewBindings.findChildViewById(rootView, id);
      if (tempActivateSave == null) {
        break missingId;
      }

      id = R.id.thermal_sensor_setting_cv;
      CardView thermalSensorSettingCv = ViewBindings.findChildViewById(rootView, id);
      if (thermalSensorSettingCv == null) {
        break missingId;
      }

      id = R.id.upper_temp_limit_tv;
      TextView upperTempLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (upperTempLimitTv == null) {
        break missingId;
      }

      id = R.id.upper_temp_limit_value;
      EditText upperTempLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (upperTempLimitValue == null) {
        break missingId;
      }

      id = R.id.uv_light_off_time_et;
      EditText uvLightOffTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (uvLightOffTimeEt == null) {
        break missingId;
      }

      id = R.id.uv_light_off_ttv;
      TextView uvLightOffTtv = ViewBindings.findChildViewById(rootView, id);
      if (uvLightOffTtv == null) {
        break missingId;
      }

      id = R.id.uv_light_on_time_et;
      EditText uvLightOnTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (uvLightOnTimeEt == null) {
        break missingId;
      }

      id = R.id.uv_light_on_ttv;
      TextView uvLightOnTtv = ViewBindings.findChildViewById(rootView, id);
      if (uvLightOnTtv == null) {
        break missingId;
      }

      id = R.id.uv_light_setting_cv;
      CardView uvLightSettingCv = ViewBindings.findChildViewById(rootView, id);
      if (uvLightSettingCv == null) {
        break missingId;
      }

      id = R.id.uv_setting_cancel_iv;
      ImageView uvSettingCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (uvSettingCancelIv == null) {
        break missingId;
      }

      id = R.id.uv_setting_edit_iv;
      ImageView uvSettingEditIv = ViewBindings.findChildViewById(rootView, id);
      if (uvSettingEditIv == null) {
        break missingId;
      }

      id = R.id.uv_setting_save_iv;
      ImageView uvSettingSaveIv = ViewBindings.findChildViewById(rootView, id);
      if (uvSettingSaveIv == null) {
        break missingId;
      }

      id = R.id.uv_switch;
      Switch uvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uvSwitch == null) {
        break missingId;
      }

      id = R.id.uv_tv;
      TextView uvTv = ViewBindings.findChildViewById(rootView, id);
      if (uvTv == null) {
        // The last check. Passing it means every field the constructor needs is non-null.
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast here, after the
      // child checks, so a missing child surfaces as NullPointerException before a wrong root type
      // could surface as ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, ThermalTv, batteryModeExtreme,
          batteryModeLow, batteryModeMedium, batteryModeRg, batteryModeTv, batterySmokeModeTv,
          batterySmokeRg, batterySmokeViewCv, batteryView, bulbEt, bulbTv, cancelThresholdTv,
          cardTitleTv, co2TitleTv, co2ValueTv, co2ValueUnit, detectedTempTitle, detectedTempValue,
          editThresholdValueIv, intensityEt, intensityTv, lastOperated, lightActivateCancel,
          lightActivateIv, lightActivateSave, lowerTempLimitTv, lowerTempLimitValue, lpgRb,
          lpgTitleTv, lpgValueTv, lpgValueUnit, luxScaleInfoTv, mMotionRelaySwitch, mMotionRelayTv,
          mNotificationSoundSwitch, mNotificationSoundTv, mNotificationSwitch, mNotificationTv,
          mlSwitch, mlTv, motionLightSettingCv, probTv, ruleCard, saveThresholdTv, sensitivityHigh,
          sensitivityLow, sensorFeatureRg, sensorFeatureSelectionTypeLl, sensorFeatureTitleTv,
          sirenActivateCancel, sirenActivateIv, sirenActivateSave, sirenEt, sirenSettingCv,
          sirenSwitch, sirenTimeout, sirenTv, smokeRb, smokeSensorParaCv, smokeSensorRl,
          smokeTitleTv, smokeValueTv, smokeValueUnit, tempActivateCancel, tempActivateIv,
          tempActivateSave, thermalSensorSettingCv, upperTempLimitTv, upperTempLimitValue,
          uvLightOffTimeEt, uvLightOffTtv, uvLightOnTimeEt, uvLightOnTtv, uvLightSettingCv,
          uvSettingCancelIv, uvSettingEditIv, uvSettingSaveIv, uvSwitch, uvTv);
    }
    // Turns the failing numeric id into its full resource name, in package:type/entry form, for
    // the message. For example, a missing uv_tv produces "com.welmeno.mydeft.android:id/uv_tv".
    // getResourceName throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the block. NullPointerException is unchecked, so callers
    // of bind and both inflate overloads are not forced to catch it. The message is the fixed
    // prefix followed by the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
