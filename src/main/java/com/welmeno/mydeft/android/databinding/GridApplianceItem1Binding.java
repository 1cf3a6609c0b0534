/*
 * Gives typed access to every view a grid_appliance_item1 row needs: the RelativeLayout root,
 * several labels and icons, three DiscreteSeekBar controls with their containers, and a material
 * FloatingActionButton. inflate always routes the new hierarchy to bind. bind resolves 19 child
 * ids one after another and either builds the holder with all of them or throws on the first
 * absent one. All fields are final and assigned once in the private constructor, so a returned
 * holder never carries a null view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmeno.mydeft.android.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class GridApplianceItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind obtains it by casting the root, because the root's own id is not
   * among its descendants.
   */
  @NonNull
  public final RelativeLayout RL;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView brightnessIv;

  @NonNull
  public final RelativeLayout brightnessLinearLayout;

  /**
   * One of three DiscreteSeekBar fields, along with seekBar and warmCoolSeekBar; the view at each
   * of these ids must be that library class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DiscreteSeekBar brightnessSeekBar;

  @NonNull
  public final TextView brightnessTv2;

  @NonNull
  public final ImageView colorPickerIv;

  @NonNull
  public final TextView coolTv;

  @NonNull
  public final TextView curtainTitle;

  @NonNull
  public final ImageView moreIV;

  @NonNull
  public final RelativeLayout rgbRl;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView switch2IV;

  @NonNull
  public final FloatingActionButton triggerSwitchFab;

  @NonNull
  public final RelativeLayout warmCoolLinearLayout;

  @NonNull
  public final DiscreteSeekBar warmCoolSeekBar;

  @NonNull
  public final TextView warmTv;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * found. The parameter order must match the argument order in bind: several parameters share a
   * type, so a swap would still compile and silently misassign views.
   */
  private GridApplianceItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RL, @NonNull ImageView appImage, @NonNull TextView appName,
      @NonNull ImageView brightnessIv, @NonNull RelativeLayout brightnessLinearLayout,
      @NonNull DiscreteSeekBar brightnessSeekBar, @NonNull TextView brightnessTv2,
      @NonNull ImageView colorPickerIv, @NonNull TextView coolTv, @NonNull TextView curtainTitle,
      @NonNull ImageView moreIV, @NonNull RelativeLayout rgbRl, @NonNull TextView roomNameTv,
      @NonNull DiscreteSeekBar seekBar, @NonNull TextView statusTv, @NonNull ImageView switch2IV,
      @NonNull FloatingActionButton triggerSwitchFab,
      @NonNull RelativeLayout warmCoolLinearLayout, @NonNull DiscreteSeekBar warmCoolSeekBar,
      @NonNull TextView warmTv) {
    this.rootView = rootView;
    this.RL = RL;
    this.appImage = appImage;
    this.appName = appName;
    this.brightnessIv = brightnessIv;
    this.brightnessLinearLayout = brightnessLinearLayout;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessTv2 = brightnessTv2;
    this.colorPickerIv = colorPickerIv;
    this.coolTv = coolTv;
    this.curtainTitle = curtainTitle;
    this.moreIV = moreIV;
    this.rgbRl = rgbRl;
    this.roomNameTv = roomNameTv;
    this.seekBar = seekBar;
    this.statusTv = statusTv;
    this.switch2IV = switch2IV;
    this.triggerSwitchFab = triggerSwitchFab;
    this.warmCoolLinearLayout = warmCoolLinearLayout;
    this.warmCoolSeekBar = warmCoolSeekBar;
    this.warmTv = warmTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridApplianceItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridApplianceItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflation uses the parent only
    // for layout params and the explicit addView does the attaching; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.grid_appliance_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridApplianceItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so the root is cast directly; a root that is
      // not a RelativeLayout throws ClassCastException before any lookup runs.
      RelativeLayout RL = (RelativeLayout) rootView;

      // Each step stores its id before looking it up, so when a lookup returns null and breaks
      // out, the message names exactly that view. For example, if app_image exists but app_name is
      // missing, the block exits with id equal to R.id.app_name, and brightness__iv and every
      // later id are never searched.
      id = R.id.app_image;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.brightness__iv;
      ImageView brightnessIv = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIv == null) {
        break missingId;
      }

      id = R.id.brightness_linearLayout;
      RelativeLayout brightnessLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLinearLayout == null) {
        break missingId;
      }

      id = R.id.brightness__seekBar;
      // findChildViewById returns whatever type the variable expects, so a view at this id that is
      // not a DiscreteSeekBar throws ClassCastException here instead of taking the missing-id
      // path.
      DiscreteSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightness__tv2;
      TextView brightnessTv2 = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTv2 == null) {
        break missingId;
      }

      id = R.id.color_picker_iv;
      ImageView colorPickerIv = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerIv == null) {
        break missingId;
      }

      id = R.id.cool_tv;
      TextView coolTv = ViewBindings.findChildViewById(rootView, id);
      if (coolTv == null) {
        break missingId;
      }

      id = R.id.curtain_title;
      TextView curtainTitle = ViewBindings.findChildViewById(rootView, id);
      if (curtainTitle == null) {
        break missingId;
      }

      id = R.id.moreIV;
      ImageView moreIV = ViewBindings.findChildViewById(rootView, id);
      if (moreIV == null) {
        break missingId;
      }

      id = R.id.rgb_rl;
      RelativeLayout rgbRl = ViewBindings.findChildViewById(rootView, id);
      if (rgbRl == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.switch2_IV;
      ImageView switch2IV = ViewBindings.findChildViewById(rootView, id);
      if (switch2IV == null) {
        break missingId;
      }

      id = R.id.trigger_switch_fab;
      // The same type rule applies here: the view at trigger_switch_fab must be a
      // FloatingActionButton or a subclass.
      FloatingActionButton triggerSwitchFab = ViewBindings.findChildViewById(rootView, id);
      if (triggerSwitchFab == null) {
        break missingId;
      }

      id = R.id.warm_cool_linearLayout;
      RelativeLayout warmCoolLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (warmCoolLinearLayout == null) {
        break missingId;
      }

      id = R.id.warm_cool_seekBar;
      DiscreteSeekBar warmCoolSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (warmCoolSeekBar == null) {
        break missingId;
      }

      id = R.id.warm_tv;
      TextView warmTv = ViewBindings.findChildViewById(rootView, id);
      if (warmTv == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded, so every field of the new holder is non-null.
      return new GridApplianceItem1Binding((RelativeLayout) rootView, RL, appImage, appName,
          brightnessIv, brightnessLinearLayout, brightnessSeekBar, brightnessTv2, colorPickerIv,
          coolTv, curtainTitle, moreIV, rgbRl, roomNameTv, seekBar, statusTv, switch2IV,
          triggerSwitchFab, warmCoolLinearLayout, warmCoolSeekBar, warmTv);
    }
    // The message carries the full resource name of the id that broke the block, not its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
