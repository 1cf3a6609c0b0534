/*
 * Holds the views of the routine-editing screen layout activity_add_routine_new as typed public
 * final fields, each set once in the protected constructor and never reassigned. The static
 * inflate factories build a binding by inflating that layout. The bind factories wrap a view tree
 * that was already inflated from it. Each overload without a component argument forwards to its
 * deprecated twin, passing DataBindingUtil's default component. The class is abstract: the
 * subclass resolves the views from the inflated tree and passes them to the constructor in
 * parameter order.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

/**
 * Field types must match the views the subclass casts into them; a mismatch throws
 * ClassCastException when the binding is built, not when the field is used.
 */
public abstract class ActivityAddRoutineNewBinding extends ViewDataBinding {
  public final Button addActionBtn;

  public final MaterialButton addThenIv;

  public final Button addTriggerBtn;

  public final MaterialButton addWhen;

  public final Chip andGate;

  public final AppBarLayout appbr;

  public final TextView cancelAppbarTv;

  public final LinearLayout gateLv;

  /**
   * ll is the layout's root view: the subclass fills it from slot 0 of its mapped view array, the
   * slot no child id uses.
   */
  public final LinearLayout ll;

  public final TextInputEditText materialEt;

  public final TextView msgThenTv;

  public final TextView msgWhenTv;

  public final ChipGroup operatorGroup;

  public final ImageView optionalSettingIv;

  public final TextView optionalSettingTv;

  public final LinearLayout optionalSettingsMainView;

  public final ConstraintLayout optionalSettingsView;

  public final Chip orGate;

  public final LinearProgressIndicator progressBar;

  public final TextView rangeSliderTv;

  public final TextInputLayout ruleTIL;

  public final RecyclerView rvActions;

  public final RecyclerView rvTriggers;

  public final TextView saveAppbarTv;

  public final ScrollView scrollView;

  public final TextView textView17;

  public final TextView textView18;

  public final TextView textView34;

  public final TextView thenTv;

  public final TextInputLayout timeDurationTextInputLayout;

  public final TextInputEditText timePicker;

  public final LinearLayout timeRangeCore;

  public final TextInputLayout timeRangeFromInputLayout;

  public final TextInputEditText timeRangeFromPicker;

  public final TextInputLayout timeRangeToInputLayout;

  public final TextInputEditText timeRangeToPicker;

  public final Toolbar toolbarCore;

  public final TextView toolbarTitle;

  /**
   * Many parameters share a type, such as the eight TextViews, so swapping two arguments in the
   * subclass still compiles but attaches the wrong views to these fields; keep the subclass's
   * argument order in step with this list.
   */
  protected ActivityAddRoutineNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addActionBtn, MaterialButton addThenIv, Button addTriggerBtn,
      MaterialButton addWhen, Chip andGate, AppBarLayout appbr, TextView cancelAppbarTv,
      LinearLayout gateLv, LinearLayout ll, TextInputEditText materialEt, TextView msgThenTv,
      TextView msgWhenTv, ChipGroup operatorGroup, ImageView optionalSettingIv,
      TextView optionalSettingTv, LinearLayout optionalSettingsMainView,
      ConstraintLayout optionalSettingsView, Chip orGate, LinearProgressIndicator progressBar,
      TextView rangeSliderTv, TextInputLayout ruleTIL, RecyclerView rvActions,
      RecyclerView rvTriggers, TextView saveAppbarTv, ScrollView scrollView, TextView textView17,
      TextView textView18, TextView textView34, TextView thenTv,
      TextInputLayout timeDurationTextInputLayout, TextInputEditText timePicker,
      LinearLayout timeRangeCore, TextInputLayout timeRangeFromInputLayout,
      TextInputEditText timeRangeFromPicker, TextInputLayout timeRangeToInputLayout,
      TextInputEditText timeRangeToPicker, Toolbar toolbarCore, TextView toolbarTitle) {
    // The superclass needs the binding component, root view and count of observed local fields
    // before any field is assigned, and Java requires this call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.addActionBtn = addActionBtn;
    this.addThenIv = addThenIv;
    this.addTriggerBtn = addTriggerBtn;
    this.addWhen = addWhen;
    this.andGate = andGate;
    this.appbr = appbr;
    this.cancelAppbarTv = cancelAppbarTv;
    this.gateLv = gateLv;
    this.ll = ll;
    this.materialEt = materialEt;
    this.msgThenTv = msgThenTv;
    this.msgWhenTv = msgWhenTv;
    this.operatorGroup = operatorGroup;
    this.optionalSettingIv = optionalSettingIv;
    this.optionalSettingTv = optionalSettingTv;
    this.optionalSettingsMainView = optionalSettingsMainView;
    this.optionalSettingsView = optionalSettingsView;
    this.orGate = orGate;
    this.progressBar = progressBar;
    this.rangeSliderTv = rangeSliderTv;
    this.ruleTIL = ruleTIL;
    this.rvActions = rvActions;
    this.rvTriggers = rvTriggers;
    this.saveAppbarTv = saveAppbarTv;
    this.scrollView = scrollView;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView34 = textView34;
    this.thenTv = thenTv;
    this.timeDurationTextInputLayout = timeDurationTextInputLayout;
    this.timePicker = timePicker;
    this.timeRangeCore = timeRangeCore;
    this.timeRangeFromInputLayout = timeRangeFromInputLayout;
    this.timeRangeFromPicker = timeRangeFromPicker;
    this.timeRangeToInputLayout = timeRangeToInputLayout;
    this.timeRangeToPicker = timeRangeToPicker;
    this.toolbarCore = toolbarCore;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * As with LayoutInflater, root supplies the layout parameters for the inflated root view, and
   * when attachToRoot is true the new tree is also added to root.
   */
  public static ActivityAddRoutineNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddRoutineNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the fixed layout resource and binds it through the given component;
    // the type argument fixes the return type so no cast is needed.
    return ViewDataBinding.<ActivityAddRoutineNewBinding>inflateInternal(inflater, R.layout.activity_add_routine_new, root, attachToRoot, component);
  }

  public static ActivityAddRoutineNewBinding inflate(LayoutInflater inflater) {
    // With no parent the layout is inflated detached, so any layout parameters must be applied by
    // whoever later adds the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddRoutineNewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAddRoutineNewBinding>inflateInternal(inflater, R.layout.activity_add_routine_new, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_add_routine_new, for example by an
   * activity's content view; it wraps the existing tree rather than inflating a second copy.
   */
  public static ActivityAddRoutineNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddRoutineNewBinding bind(View view, Object component) {
    // The superclass bind returns a general ViewDataBinding keyed by layout id, so the result is
    // cast to this layout's type.
    return (ActivityAddRoutineNewBinding)bind(component, view, R.layout.activity_add_routine_new);
  }
}
