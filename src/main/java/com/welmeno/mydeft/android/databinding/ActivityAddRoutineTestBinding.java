/*
 * Binds the views of the routine-editing layout to typed fields so callers can reach each widget
 * without looking it up themselves. Both inflate overloads end in bind. bind looks up 35 child
 * views by id, in field-name order, and takes the root itself as ll. Only when every lookup
 * succeeds does bind build the instance through the private constructor, so any binding that
 * exists holds all of its views. Otherwise bind throws and names the first id it could not find.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityAddRoutineTestBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, which getRoot returns. bind casts the view it was given to
   * LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionLL;

  @NonNull
  public final RecyclerView actionRV;

  @NonNull
  public final Button addActionBtn;

  @NonNull
  public final ImageView addActionIV;

  @NonNull
  public final ImageView addThenIv;

  @NonNull
  public final Button addTriggerBtn;

  @NonNull
  public final ImageView addWhen;

  @NonNull
  public final ImageView addWhenIV;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationTitleTv;

  @NonNull
  public final LinearLayout gateLv;

  /**
   * This field is not looked up by id. bind fills it with the root view itself, so it is the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextInputEditText materialEt;

  @NonNull
  public final TextView msgThenTv;

  @NonNull
  public final TextView msgWhenTv;

  @NonNull
  public final TextView operatorMsgTv;

  @NonNull
  public final RadioGroup operatorSelectionRg;

  @NonNull
  public final RadioButton radioAnd;

  @NonNull
  public final RadioButton radioOr;

  @NonNull
  public final LinearLayout ruleDurationLayout;

  @NonNull
  public final TextInputLayout ruleName;

  @NonNull
  public final LinearLayout ruleTimeBoundLayout;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final RecyclerView rvTriggers;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText secondsTiet;

  @NonNull
  public final TextInputLayout secondsTil;

  @NonNull
  public final TextView sensorId;

  @NonNull
  public final LinearLayout sensorLL;

  @NonNull
  public final RecyclerView sensorRv;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView thenTv;

  @NonNull
  public final TextView timeBoundTitleTv;

  @NonNull
  public final TextView timeSlot;

  @NonNull
  public final RelativeLayout whenLL;

  @NonNull
  public final RecyclerView whenRV;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null once the
   * binding exists. The arguments map one-to-one onto the fields, in declaration order.
   */
  private ActivityAddRoutineTestBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionLL, @NonNull RecyclerView actionRV,
      @NonNull Button addActionBtn, @NonNull ImageView addActionIV, @NonNull ImageView addThenIv,
      @NonNull Button addTriggerBtn, @NonNull ImageView addWhen, @NonNull ImageView addWhenIV,
      @NonNull View divider, @NonNull TextView durationTitleTv, @NonNull LinearLayout gateLv,
      @NonNull LinearLayout ll, @NonNull TextInputEditText materialEt, @NonNull TextView msgThenTv,
      @NonNull TextView msgWhenTv, @NonNull TextView operatorMsgTv,
      @NonNull RadioGroup operatorSelectionRg, @NonNull RadioButton radioAnd,
      @NonNull RadioButton radioOr, @NonNull LinearLayout ruleDurationLayout,
      @NonNull TextInputLayout ruleName, @NonNull LinearLayout ruleTimeBoundLayout,
      @NonNull RecyclerView rvActions, @NonNull RecyclerView rvTriggers,
      @NonNull ScrollView scrollView, @NonNull TextInputEditText secondsTiet,
      @NonNull TextInputLayout secondsTil, @NonNull TextView sensorId,
      @NonNull LinearLayout sensorLL, @NonNull RecyclerView sensorRv, @NonNull TextView textView17,
      @NonNull TextView thenTv, @NonNull TextView timeBoundTitleTv, @NonNull TextView timeSlot,
      @NonNull RelativeLayout whenLL, @NonNull RecyclerView whenRV) {
    this.rootView = rootView;
    this.actionLL = actionLL;
    this.actionRV = actionRV;
    this.addActionBtn = addActionBtn;
    this.addActionIV = addActionIV;
    this.addThenIv = addThenIv;
    this.addTriggerBtn = addTriggerBtn;
    this.addWhen = addWhen;
    this.addWhenIV = addWhenIV;
    this.divider = divider;
    this.durationTitleTv = durationTitleTv;
    this.gateLv = gateLv;
    this.ll = ll;
    this.materialEt = materialEt;
    this.msgThenTv = msgThenTv;
    this.msgWhenTv = msgWhenTv;
    this.operatorMsgTv = operatorMsgTv;
    this.operatorSelectionRg = operatorSelectionRg;
    this.radioAnd = radioAnd;
    this.radioOr = radioOr;
    this.ruleDurationLayout = ruleDurationLayout;
    this.ruleName = ruleName;
    this.ruleTimeBoundLayout = ruleTimeBoundLayout;
    this.rvActions = rvActions;
    this.rvTriggers = rvTriggers;
    this.scrollView = scrollView;
    this.secondsTiet = secondsTiet;
    this.secondsTil = secondsTil;
    this.sensorId = sensorId;
    this.sensorLL = sensorLL;
    this.sensorRv = sensorRv;
    this.textView17 = textView17;
    this.thenTv = thenTv;
    this.timeBoundTitleTv = timeBoundTitleTv;
    this.timeSlot = timeSlot;
    this.whenLL = whenLL;
    this.whenRV = whenRV;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller has to place the returned root in a
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityAddRoutineTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRoutineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. parent is still passed so the root gets layout
    // params for that container. Attaching happens by hand below, because LayoutInflater returns
    // the parent rather than the inflated view when it attaches, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_add_routine_test, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddRoutineTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss, so one call reports only one missing view even when several
    // are absent. For example, if add_action_btn is absent, action_LL and actionRV are found
    // first, id is left at R.id.add_action_btn, and the error names that resource.
    missingId: {
      id = R.id.action_LL;
      // findChildViewById returns null when no descendant of rootView has this id. The generic
      // result is cast on assignment, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      RelativeLayout actionLL = ViewBindings.findChildViewById(rootView, id);
      if (actionLL == null) {
        break missingId;
      }

      id = R.id.actionRV;
      RecyclerView actionRV = ViewBindings.findChildViewById(rootView, id);
      if (actionRV == null) {
        break missingId;
      }

      id = R.id.add_action_btn;
      Button addActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addActionBtn == null) {
        break missingId;
      }

      id = R.id.addActionIV;
      ImageView addActionIV = ViewBindings.findChildViewById(rootView, id);
      if (addActionIV == null) {
        break missingId;
      }

      id = R.id.add_then_iv;
      ImageView addThenIv = ViewBindings.findChildViewById(rootView, id);
      if (addThenIv == null) {
        break missingId;
      }

      id = R.id.add_trigger_btn;
      Button addTriggerBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTriggerBtn == null) {
        break missingId;
      }

      id = R.id.add_when;
      ImageView addWhen = ViewBindings.findChildViewById(rootView, id);
      if (addWhen == null) {
        break missingId;
      }

      id = R.id.addWhenIV;
      ImageView addWhenIV = ViewBindings.findChildViewById(rootView, id);
      if (addWhenIV == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration_title_tv;
      TextView durationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTitleTv == null) {
        break missingId;
      }

      id = R.id.gate_lv;
      LinearLayout gateLv = ViewBindings.findChildViewById(rootView, id);
      if (gateLv == null) {
        break missingId;
      }

      // ll is the root itself, cast without a null check. A root that is not a LinearLayout throws
      // ClassCastException here, after the earlier lookups have run.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.material_et;
      TextInputEditText materialEt = ViewBindings.findChildViewById(rootView, id);
      if (materialEt == null) {
        break missingId;
      }

      id = R.id.msg_then_tv;
      TextView msgThenTv = ViewBindings.findChildViewById(rootView, id);
      if (msgThenTv == null) {
        break missingId;
      }

      id = R.id.msg_when_tv;
      TextView msgWhenTv = ViewBindings.findChildViewById(rootView, id);
      if (msgWhenTv == null) {
        break missingId;
      }

      id = R.id.operator_msg_tv;
      TextView operatorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (operatorMsgTv == null) {
        break missingId;
      }

      id = R.id.operator_selection_rg;
      RadioGroup operatorSelectionRg = ViewBindings.findChildViewById(rootView, id);
      if (operatorSelectionRg == null) {
        break missingId;
      }

      id = R.id.radio_and;
      RadioButton radioAnd = ViewBindings.findChildViewById(rootView, id);
      if (radioAnd == null) {
        break missingId;
      }

      id = R.id.radio_or;
      RadioButton radioOr = ViewBindings.findChildViewById(rootView, id);
      if (radioOr == null) {
        break missingId;
      }

      // The lookups stay in field-name order, which decides which id is reported when more than
      // one is missing. Keep the order in mind when adding a view.
      id = R.id.rule_duration_layout;
      LinearLayout ruleDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleDurationLayout == null) {
        break missingId;
      }

      id = R.id.rule_name;
      TextInputLayout ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      id = R.id.rule_time_bound_layout;
      LinearLayout ruleTimeBoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleTimeBoundLayout == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.rv_triggers;
      RecyclerView rvTriggers = ViewBindings.findChildViewById(rootView, id);
      if (rvTriggers == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seconds_tiet;
      TextInputEditText secondsTiet = ViewBindings.findChildViewById(rootView, id);
      if (secondsTiet == null) {
        break missingId;
      }

      id = R.id.seconds_til;
      TextInputLayout secondsTil = ViewBindings.findChildViewById(rootView, id);
      if (secondsTil == null) {
        break missingId;
      }

      id = R.id.sensor_id;
      TextView sensorId = ViewBindings.findChildViewById(rootView, id);
      if (sensorId == null) {
        break missingId;
      }

      id = R.id.sensorLL;
      LinearLayout sensorLL = ViewBindings.findChildViewById(rootView, id);
      if (sensorLL == null) {
        break missingId;
      }

      id = R.id.sensor_rv;
      RecyclerView sensorRv = ViewBindings.findChildViewById(rootView, id);
      if (sensorRv == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.then_tv;
      TextView thenTv = ViewBindings.findChildViewById(rootView, id);
      if (thenTv == null) {
        break missingId;
      }

      id = R.id.time_bound_title_tv;
      TextView timeBoundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeBoundTitleTv == null) {
        break missingId;
      }

      id = R.id.time_slot;
      TextView timeSlot = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot == null) {
        break missingId;
      }

      id = R.id.when_LL;
      RelativeLayout whenLL = ViewBindings.findChildViewById(rootView, id);
      if (whenLL == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every local above holds a non-null view.
      id = R.id.whenRV;
      RecyclerView whenRV = ViewBindings.findChildViewById(rootView, id);
      if (whenRV == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again for the root field, giving the same object already
      // passed as ll.
      return new ActivityAddRoutineTestBinding((LinearLayout) rootView, actionLL, actionRV,
          addActionBtn, addActionIV, addThenIv, addTriggerBtn, addWhen, addWhenIV, divider,
          durationTitleTv, gateLv, ll, materialEt, msgThenTv, msgWhenTv, operatorMsgTv,
          operatorSelectionRg, radioAnd, radioOr, ruleDurationLayout, ruleName, ruleTimeBoundLayout,
          rvActions, rvTriggers, scrollView, secondsTiet, secondsTil, sensorId, sensorLL, sensorRv,
          textView17, thenTv, timeBoundTitleTv, timeSlot, whenLL, whenRV);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, and throws Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of bind or
    // inflate are not forced to catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
