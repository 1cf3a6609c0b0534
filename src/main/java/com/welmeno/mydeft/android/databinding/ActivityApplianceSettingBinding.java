/*
 * Wraps a LinearLayout-rooted layout and holds typed references to its child widgets, with the
 * root itself also exposed as applianceListRl. Both inflate overloads build the tree from
 * R.layout.activity_appliance_setting and pass it to bind. bind looks up each required child by id
 * and throws a NullPointerException on the first one it cannot find. Only when every lookup
 * succeeds does it call the private constructor. All fields are final and set once, so an instance
 * always describes one fixed view tree; callers read the public fields and show getRoot.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivityApplianceSettingBinding implements ViewBinding {
  /**
   * The view the binding was built from; getRoot returns it, and it is the object to hand to
   * setContentView or a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout applianceListRl;

  @NonNull
  public final MaterialSpinner applianceTypeSpinner;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnApplianceSubmit;

  @NonNull
  public final DiscreteSeekBar dimSeekBar;

  @NonNull
  public final DiscreteSeekBar dimSeekBar2;

  @NonNull
  public final CheckBox dimmableCb;

  @NonNull
  public final TextView dimmingMsgTv;

  @NonNull
  public final TextView dimmingMsgTv2;

  @NonNull
  public final MaterialSpinner dimmingTypeSpinner;

  @NonNull
  public final EditText extraEt;

  @NonNull
  public final RelativeLayout resetRL;

  @NonNull
  public final MaterialSpinner stripTypeSpinner;

  @NonNull
  public final EditText txtItem;

  /**
   * Private so that instances come only from bind, after every reference has been checked
   * non-null.
   */
  private ActivityApplianceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applianceListRl, @NonNull MaterialSpinner applianceTypeSpinner,
      @NonNull Button btnAdd, @NonNull Button btnApplianceSubmit, @NonNull DiscreteSeekBar dimSeekBar,
      @NonNull DiscreteSeekBar dimSeekBar2, @NonNull CheckBox dimmableCb,
      @NonNull TextView dimmingMsgTv, @NonNull TextView dimmingMsgTv2,
      @NonNull MaterialSpinner dimmingTypeSpinner, @NonNull EditText extraEt,
      @NonNull RelativeLayout resetRL, @NonNull MaterialSpinner stripTypeSpinner,
      @NonNull EditText txtItem) {
    this.rootView = rootView;
    this.applianceListRl = applianceListRl;
    this.applianceTypeSpinner = applianceTypeSpinner;
    this.btnAdd = btnAdd;
    this.btnApplianceSubmit = btnApplianceSubmit;
    this.dimSeekBar = dimSeekBar;
    this.dimSeekBar2 = dimSeekBar2;
    this.dimmableCb = dimmableCb;
    this.dimmingMsgTv = dimmingMsgTv;
    this.dimmingMsgTv2 = dimmingMsgTv2;
    this.dimmingTypeSpinner = dimmingTypeSpinner;
    this.extraEt = extraEt;
    this.resetRL = resetRL;
    this.stripTypeSpinner = stripTypeSpinner;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplianceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplianceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters, and attachToRoot is
    // false; attaching is done by the explicit addView below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_appliance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplianceSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Children are checked in declaration order, so when several are missing the message names the
    // earliest; with btnAdd and txtItem both absent it names btnAdd.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException rather than with the missing-view message.
      LinearLayout applianceListRl = (LinearLayout) rootView;

      id = R.id.appliance_type_spinner;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The widget type is not checked there, so a view of another class under this id fails with
      // ClassCastException at this assignment.
      MaterialSpinner applianceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (applianceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnApplianceSubmit;
      Button btnApplianceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnApplianceSubmit == null) {
        break missingId;
      }

      id = R.id.dim_seekBar;
      DiscreteSeekBar dimSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dimSeekBar == null) {
        break missingId;
      }

      id = R.id.dim_seekBar2;
      DiscreteSeekBar dimSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (dimSeekBar2 == null) {
        break missingId;
      }

      id = R.id.dimmable_cb;
      CheckBox dimmableCb = ViewBindings.findChildViewById(rootView, id);
      if (dimmableCb == null) {
        break missingId;
      }

      id = R.id.dimming_msg_tv;
      TextView dimmingMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dimmingMsgTv == null) {
        break missingId;
      }

      id = R.id.dimming_msg_tv2;
      TextView dimmingMsgTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dimmingMsgTv2 == null) {
        break missingId;
      }

      id = R.id.dimming_type_spinner;
      MaterialSpinner dimmingTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dimmingTypeSpinner == null) {
        break missingId;
      }

      id = R.id.extra_et;
      EditText extraEt = ViewBindings.findChildViewById(rootView, id);
      if (extraEt == null) {
        break missingId;
      }

      id = R.id.reset_rL;
      RelativeLayout resetRL = ViewBindings.findChildViewById(rootView, id);
      if (resetRL == null) {
        break missingId;
      }

      id = R.id.strip_type_spinner;
      MaterialSpinner stripTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stripTypeSpinner == null) {
        break missingId;
      }

      id = R.id.txtItem;
      EditText txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned non-null; the root is cast again for
      // the rootView field.
      return new ActivityApplianceSettingBinding((LinearLayout) rootView, applianceListRl,
          applianceTypeSpinner, btnAdd, btnApplianceSubmit, dimSeekBar, dimSeekBar2, dimmableCb,
          dimmingMsgTv, dimmingMsgTv2, dimmingTypeSpinner, extraEt, resetRL, stripTypeSpinner,
          txtItem);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
