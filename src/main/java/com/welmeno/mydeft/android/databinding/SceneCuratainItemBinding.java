/*
 * Binds the scene_curatain_item layout to typed fields: a checkbox, two radio buttons and their
 * group, two RelativeLayouts, a platform SeekBar, a switch and two text views. inflate builds the
 * tree and calls bind, and bind may also wrap an existing root. bind looks up nine children in
 * order and throws at the first missing one, naming its id. rl1 is not looked up but taken from
 * the root, and an instance is created only after every lookup succeeds.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SceneCuratainItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox applianceCb;

  @NonNull
  public final RadioButton radioClose;

  @NonNull
  public final RadioButton radioOpen;

  @NonNull
  public final RadioGroup rg;

  /**
   * rl is found by an id lookup under rootView, while rl1 below is the root itself.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Same object as rootView, assigned from a cast in bind.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView tv;

  private SceneCuratainItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox applianceCb, @NonNull RadioButton radioClose,
      @NonNull RadioButton radioOpen, @NonNull RadioGroup rg, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rl1, @NonNull TextView roomName, @NonNull SeekBar seekBar,
      @NonNull Switch switch2, @NonNull TextView tv) {
    this.rootView = rootView;
    this.applianceCb = applianceCb;
    this.radioClose = radioClose;
    this.radioOpen = radioOpen;
    this.rg = rg;
    this.rl = rl;
    this.rl1 = rl1;
    this.roomName = roomName;
    this.seekBar = seekBar;
    this.switch2 = switch2;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneCuratainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCuratainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent here when requested, so bind always receives the new
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.scene_curatain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCuratainItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each of the nine lookups and read only after a break, so the message
      // names the first missing view in this order. A layout lacking radio_open and tv reports
      // radio_open.
      id = R.id.appliance_cb;
      CheckBox applianceCb = ViewBindings.findChildViewById(rootView, id);
      if (applianceCb == null) {
        break missingId;
      }

      id = R.id.radio_close;
      RadioButton radioClose = ViewBindings.findChildViewById(rootView, id);
      if (radioClose == null) {
        break missingId;
      }

      id = R.id.radio_open;
      RadioButton radioOpen = ViewBindings.findChildViewById(rootView, id);
      if (radioOpen == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // Between the rl and roomName lookups, rl1 is the root cast and leaves id unchanged. A root
      // that is not a RelativeLayout throws ClassCastException here, after the first five lookups
      // have already passed.
      RelativeLayout rl1 = (RelativeLayout) rootView;

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // This seekBar id is typed as the platform SeekBar, while the scene_appliance_item binding
      // types the same id constant as DiscreteSeekBar. Each binding's cast depends only on the
      // widget in its own layout.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new SceneCuratainItemBinding((RelativeLayout) rootView, applianceCb, radioClose,
          radioOpen, rg, rl, rl1, roomName, seekBar, switch2, tv);
    }
    // Reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
