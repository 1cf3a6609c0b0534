/*
 * Binds the activity_add_appliance_to_controlller layout, whose LinearLayout root holds
 * twenty-three required child views. These include MaterialSpinner spinners, a DiscreteSeekBar,
 * buttons, edit texts, a check box, a recycler view, and plain layouts and text views. inflate
 * creates the tree and calls bind, which searches for each id in a fixed order and builds the
 * binding only when every view is found. Otherwise bind throws a NullPointerException naming the
 * first missing id. All ids come from the app's R class except empty, which uses the platform's
 * android.R.id.empty.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivityAddApplianceToControlllerBinding implements ViewBinding {
  /**
   * Root of the layout, set from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAppliance;

  @NonNull
  public final RelativeLayout applianceListRl;

  /**
   * If the view at this id is not a MaterialSpinner, the assignment in bind throws
   * ClassCastException, since findChildViewById's result is cast to the field type; the same holds
   * for dimmingTypeSpinner and stripTypeSpinner.
   */
  @NonNull
  public final MaterialSpinner applianceTypeSpinner;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnApplianceSubmit;

  @NonNull
  public final LinearLayout controllerMsgLl;

  @NonNull
  public final CheckBox dimmableCb;

  @NonNull
  public final TextView dimmingMsgTv;

  @NonNull
  public final MaterialSpinner dimmingTypeSpinner;

  /**
   * A TextView found under the platform id android.R.id.empty rather than an id from the app.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final EditText extraEt;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final LinearLayout roomSelectionLl;

  @NonNull
  public final TextView roomSelectionTitle;

  @NonNull
  public final TextView roomTitleTv;

  /**
   * A DiscreteSeekBar from the discreteseekbar library, not the platform SeekBar, so its own
   * listener and range methods apply.
   */
  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final MaterialSpinner stripTypeSpinner;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText txtItem;

  /**
   * Kept as a plain View, so any view type in the layout is accepted for this id, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind; arguments are positional and must stay in the order
   * bind passes them.
   */
  private ActivityAddApplianceToControlllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAppliance, @NonNull RelativeLayout applianceListRl,
      @NonNull MaterialSpinner applianceTypeSpinner, @NonNull Button btnAdd,
      @NonNull Button btnApplianceSubmit, @NonNull LinearLayout controllerMsgLl,
      @NonNull CheckBox dimmableCb, @NonNull TextView dimmingMsgTv,
      @NonNull MaterialSpinner dimmingTypeSpinner, @NonNull TextView empty,
      @NonNull EditText extraEt, @NonNull RecyclerView list, @NonNull TextView msgTv,
      @NonNull LinearLayout rl, @NonNull TextView roomNameTv,
      @NonNull LinearLayout roomSelectionLl, @NonNull TextView roomSelectionTitle,
      @NonNull TextView roomTitleTv, @NonNull DiscreteSeekBar seekBar,
      @NonNull MaterialSpinner stripTypeSpinner, @NonNull TextView title,
      @NonNull EditText txtItem, @NonNull View view) {
    this.rootView = rootView;
    this.addAppliance = addAppliance;
    this.applianceListRl = applianceListRl;
    this.applianceTypeSpinner = applianceTypeSpinner;
    this.btnAdd = btnAdd;
    this.btnApplianceSubmit = btnApplianceSubmit;
    this.controllerMsgLl = controllerMsgLl;
    this.dimmableCb = dimmableCb;
    this.dimmingMsgTv = dimmingMsgTv;
    this.dimmingTypeSpinner = dimmingTypeSpinner;
    this.empty = empty;
    this.extraEt = extraEt;
    this.list = list;
    this.msgTv = msgTv;
    this.rl = rl;
    this.roomNameTv = roomNameTv;
    this.roomSelectionLl = roomSelectionLl;
    this.roomSelectionTitle = roomSelectionTitle;
    this.roomTitleTv = roomTitleTv;
    this.seekBar = seekBar;
    this.stripTypeSpinner = stripTypeSpinner;
    this.title = title;
    this.txtItem = txtItem;
    this.view = view;
  }

  /**
   * Returns the same LinearLayout bind received; it is never replaced after construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApplianceToControlllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApplianceToControlllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; the parent only supplies layout params, and addView below
    // attaches the root once, needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_appliance_to_controlller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApplianceToControlllerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks out with id naming that view, skipping the constructor
    // so that no partly filled binding is ever returned.
    missingId: {
      id = R.id.add_appliance;
      ImageView addAppliance = ViewBindings.findChildViewById(rootView, id);
      if (addAppliance == null) {
        break missingId;
      }

      id = R.id.appliance_list_rl;
      RelativeLayout applianceListRl = ViewBindings.findChildViewById(rootView, id);
      if (applianceListRl == null) {
        break missingId;
      }

      id = R.id.appliance_type_spinner;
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

      id = R.id.controller_msg_ll;
      LinearLayout controllerMsgLl = ViewBindings.findChildViewById(rootView, id);
      if (controllerMsgLl == null) {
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

      id = R.id.dimming_type_spinner;
      MaterialSpinner dimmingTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dimmingTypeSpinner == null) {
        break missingId;
      }

      // The only lookup against the platform's R class; the layout must give this TextView the id
      // android:id/empty.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.extra_et;
      EditText extraEt = ViewBindings.findChildViewById(rootView, id);
      if (extraEt == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // msg_tv is also used as an id in the controller selection layout; the search only looks
      // under this rootView, so a same-named view in another layout cannot be picked up.
      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_selection_ll;
      LinearLayout roomSelectionLl = ViewBindings.findChildViewById(rootView, id);
      if (roomSelectionLl == null) {
        break missingId;
      }

      id = R.id.room_selection_title;
      TextView roomSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomSelectionTitle == null) {
        break missingId;
      }

      id = R.id.room_title_tv;
      TextView roomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.strip_type_spinner;
      MaterialSpinner stripTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stripTypeSpinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtItem;
      EditText txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      // With the field typed as View, this lookup cannot fail on type, only on absence.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityAddApplianceToControlllerBinding((LinearLayout) rootView, addAppliance,
          applianceListRl, applianceTypeSpinner, btnAdd, btnApplianceSubmit, controllerMsgLl,
          dimmableCb, dimmingMsgTv, dimmingTypeSpinner, empty, extraEt, list, msgTv, rl, roomNameTv,
          roomSelectionLl, roomSelectionTitle, roomTitleTv, seekBar, stripTypeSpinner, title,
          txtItem, view);
    }
    // Reached only through a break, so id is the first view in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
