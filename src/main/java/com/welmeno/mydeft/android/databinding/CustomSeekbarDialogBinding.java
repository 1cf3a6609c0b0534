/*
 * Holds typed references to the views of the custom_seekbar_dialog layout so calling code can
 * reach them as fields instead of looking each one up. Either inflate builds the layout and passes
 * its root to bind, or a caller passes an already inflated root to bind directly. bind finds every
 * required view beneath that root and only then calls the private constructor. If any view is
 * absent, no object is built and a NullPointerException names the first missing id, so a live
 * instance always has every field set. getRoot then returns the root ConstraintLayout.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.welmeno.mydeft.android.R;

import nl.joery.timerangepicker.TimeRangePicker;

public final class CustomSeekbarDialogBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coreDurationTv;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TimeRangePicker picker;

  @NonNull
  public final ConstraintLayout rangePickerView;

  @NonNull
  public final Chip rgbAlternateChip;

  @NonNull
  public final Chip rgbAutoChip;

  @NonNull
  public final Chip rgbBlinkChip;

  /**
   * Unlike its neighbours, this field is filled from the id rgb__chip, not from an id spelled like
   * the field. Renaming that id in the layout therefore means changing the lookup in bind as well.
   */
  @NonNull
  public final Chip rgbChip;

  @NonNull
  public final ChipGroup rgbChipGroup;

  @NonNull
  public final Chip rgbColorFlashChip;

  @NonNull
  public final ImageView rgbColorPickerIcon;

  @NonNull
  public final TextView rgbColorPickerTitle;

  @NonNull
  public final Slider rgbDimSlider;

  @NonNull
  public final Chip rgbFadeChip;

  @NonNull
  public final Chip rgbFlashChip;

  @NonNull
  public final Chip rgbFlickerChip;

  @NonNull
  public final Chip rgbJumpChip;

  @NonNull
  public final Chip rgbMountainChip;

  @NonNull
  public final Chip rgbShockChip;

  @NonNull
  public final Chip rgbStrobeChip;

  @NonNull
  public final ConstraintLayout rgbViewDialog;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final Slider tempSlider;

  /**
   * Private, so bind is the only way in. It just stores its arguments, in the order bind passes
   * them, with no checks of its own.
   */
  private CustomSeekbarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coreDurationTv, @NonNull TextView endTime, @NonNull LinearLayout endTimeLayout,
      @NonNull TimeRangePicker picker, @NonNull ConstraintLayout rangePickerView,
      @NonNull Chip rgbAlternateChip, @NonNull Chip rgbAutoChip, @NonNull Chip rgbBlinkChip,
      @NonNull Chip rgbChip, @NonNull ChipGroup rgbChipGroup, @NonNull Chip rgbColorFlashChip,
      @NonNull ImageView rgbColorPickerIcon, @NonNull TextView rgbColorPickerTitle,
      @NonNull Slider rgbDimSlider, @NonNull Chip rgbFadeChip, @NonNull Chip rgbFlashChip,
      @NonNull Chip rgbFlickerChip, @NonNull Chip rgbJumpChip, @NonNull Chip rgbMountainChip,
      @NonNull Chip rgbShockChip, @NonNull Chip rgbStrobeChip, @NonNull ConstraintLayout rgbViewDialog,
      @NonNull TextView startTime, @NonNull LinearLayout startTimeLayout,
      @NonNull Slider tempSlider) {
    this.rootView = rootView;
    this.coreDurationTv = coreDurationTv;
    this.endTime = endTime;
    this.endTimeLayout = endTimeLayout;
    this.picker = picker;
    this.rangePickerView = rangePickerView;
    this.rgbAlternateChip = rgbAlternateChip;
    this.rgbAutoChip = rgbAutoChip;
    this.rgbBlinkChip = rgbBlinkChip;
    this.rgbChip = rgbChip;
    this.rgbChipGroup = rgbChipGroup;
    this.rgbColorFlashChip = rgbColorFlashChip;
    this.rgbColorPickerIcon = rgbColorPickerIcon;
    this.rgbColorPickerTitle = rgbColorPickerTitle;
    this.rgbDimSlider = rgbDimSlider;
    this.rgbFadeChip = rgbFadeChip;
    this.rgbFlashChip = rgbFlashChip;
    this.rgbFlickerChip = rgbFlickerChip;
    this.rgbJumpChip = rgbJumpChip;
    this.rgbMountainChip = rgbMountainChip;
    this.rgbShockChip = rgbShockChip;
    this.rgbStrobeChip = rgbStrobeChip;
    this.rgbViewDialog = rgbViewDialog;
    this.startTime = startTime;
    this.startTimeLayout = startTimeLayout;
    this.tempSlider = tempSlider;
  }

  /**
   * Returns the same root view bind was given, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated detached, so the layout attributes on
   * its root element are not turned into layout parameters at this point.
   */
  @NonNull
  public static CustomSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSeekbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the new root. Passing the parent still lets the root
    // receive layout parameters suited to it.
    View root = inflater.inflate(R.layout.custom_seekbar_dialog, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent; with a null parent, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view whose hierarchy holds this layout's ids, and is also the path inflate
   * takes.
   */
  @NonNull
  public static CustomSeekbarDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the block is left with id still
    // set to that failing id, which the error path after the block reads.
    int id;
    // Every lookup lives inside this labelled block so a single break can jump straight to the
    // shared error path; reaching the return at the end means all lookups succeeded. For example,
    // if end_time is absent, core_duration_tv is found, id becomes R.id.end_time, the lookup
    // returns null, and control leaves the block with that id.
    missingId: {
      id = R.id.core_duration_tv;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. Its
      // generic result is assigned to the declared view type, so an id placed on a view of another
      // class fails with a ClassCastException rather than a null.
      TextView coreDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (coreDurationTv == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.picker;
      TimeRangePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.range_picker_view;
      ConstraintLayout rangePickerView = ViewBindings.findChildViewById(rootView, id);
      if (rangePickerView == null) {
        break missingId;
      }

      id = R.id.rgb_alternate_chip;
      Chip rgbAlternateChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbAlternateChip == null) {
        break missingId;
      }

      id = R.id.rgb_auto_chip;
      Chip rgbAutoChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbAutoChip == null) {
        break missingId;
      }

      id = R.id.rgb_blink_chip;
      Chip rgbBlinkChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbBlinkChip == null) {
        break missingId;
      }

      id = R.id.rgb__chip;
      Chip rgbChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbChip == null) {
        break missingId;
      }

      id = R.id.rgb_chip_group;
      ChipGroup rgbChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgbChipGroup == null) {
        break missingId;
      }

      id = R.id.rgb_color_flash_chip;
      Chip rgbColorFlashChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbColorFlashChip == null) {
        break missingId;
      }

      id = R.id.rgb_color_picker_icon;
      ImageView rgbColorPickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (rgbColorPickerIcon == null) {
        break missingId;
      }

      id = R.id.rgb_color_picker_title;
      TextView rgbColorPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgbColorPickerTitle == null) {
        break missingId;
      }

      id = R.id.rgb_dim_slider;
      Slider rgbDimSlider = ViewBindings.findChildViewById(rootView, id);
      if (rgbDimSlider == null) {
        break missingId;
      }

      id = R.id.rgb_fade_chip;
      Chip rgbFadeChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbFadeChip == null) {
        break missingId;
      }

      id = R.id.rgb_flash_chip;
      Chip rgbFlashChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbFlashChip == null) {
        break missingId;
      }

      id = R.id.rgb_flicker_chip;
      Chip rgbFlickerChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbFlickerChip == null) {
        break missingId;
      }

      id = R.id.rgb_jump_chip;
      Chip rgbJumpChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbJumpChip == null) {
        break missingId;
      }

      id = R.id.rgb_mountain_chip;
      Chip rgbMountainChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbMountainChip == null) {
        break missingId;
      }

      id = R.id.rgb_shock_chip;
      Chip rgbShockChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbShockChip == null) {
        break missingId;
      }

      id = R.id.rgb_strobe_chip;
      Chip rgbStrobeChip = ViewBindings.findChildViewById(rootView, id);
      if (rgbStrobeChip == null) {
        break missingId;
      }

      id = R.id.rgb_view_dialog;
      ConstraintLayout rgbViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (rgbViewDialog == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.temp_slider;
      Slider tempSlider = ViewBindings.findChildViewById(rootView, id);
      if (tempSlider == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbours share
      // a type, such as the Chip values, so a swap would compile and bind the wrong view.
      return new CustomSeekbarDialogBinding((ConstraintLayout) rootView, coreDurationTv, endTime,
          endTimeLayout, picker, rangePickerView, rgbAlternateChip, rgbAutoChip, rgbBlinkChip,
          rgbChip, rgbChipGroup, rgbColorFlashChip, rgbColorPickerIcon, rgbColorPickerTitle,
          rgbDimSlider, rgbFadeChip, rgbFlashChip, rgbFlickerChip, rgbJumpChip, rgbMountainChip,
          rgbShockChip, rgbStrobeChip, rgbViewDialog, startTime, startTimeLayout, tempSlider);
    }
    // Turns the failing numeric id into its resource name in package:type/entry form. In the
    // example above, the message reads Missing required view with ID: followed by the package name
    // and :id/end_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
