/*
 * Binds the mood_curtain_list_item layout: a RelativeLayout root plus a layout, a seek bar, a
 * checkbox, a radio group, two radio buttons and a text view found by id. bind looks up these
 * seven children in a fixed order. At the first one missing it leaves the labeled block and throws
 * with that view's resource name; only when all are found does it call the private constructor.
 * Both inflate overloads go through bind, so freshly inflated views and existing views get the
 * same checks.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class MoodCurtainListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout curtainLevelLayoutRl;

  @NonNull
  public final SeekBar curtainLevelSeekbar;

  @NonNull
  public final CheckBox curtainNameCb;

  @NonNull
  public final RelativeLayout curtainParentRl;

  @NonNull
  public final RadioGroup curtainStateRg;

  @NonNull
  public final RadioButton radioClose;

  @NonNull
  public final RadioButton radioOpen;

  @NonNull
  public final TextView tv;

  /**
   * bind hands the same root object in as both rootView and curtainParentRl.
   */
  private MoodCurtainListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout curtainLevelLayoutRl, @NonNull SeekBar curtainLevelSeekbar,
      @NonNull CheckBox curtainNameCb, @NonNull RelativeLayout curtainParentRl,
      @NonNull RadioGroup curtainStateRg, @NonNull RadioButton radioClose,
      @NonNull RadioButton radioOpen, @NonNull TextView tv) {
    this.rootView = rootView;
    this.curtainLevelLayoutRl = curtainLevelLayoutRl;
    this.curtainLevelSeekbar = curtainLevelSeekbar;
    this.curtainNameCb = curtainNameCb;
    this.curtainParentRl = curtainParentRl;
    this.curtainStateRg = curtainStateRg;
    this.radioClose = radioClose;
    this.radioOpen = radioOpen;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodCurtainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoodCurtainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it is explicit below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.mood_curtain_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodCurtainListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missing_id: {
      // The order of these lookups decides which id the exception reports. If both
      // curtain_level_seekbar and tv are absent, the seek bar is named because it is checked
      // first.
      id = R.id.curtain_level_layout_rl;
      RelativeLayout curtainLevelLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (curtainLevelLayoutRl == null) {
        break missing_id;
      }

      id = R.id.curtain_level_seekbar;
      SeekBar curtainLevelSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (curtainLevelSeekbar == null) {
        break missing_id;
      }

      id = R.id.curtain_name_cb;
      CheckBox curtainNameCb = ViewBindings.findChildViewById(rootView, id);
      if (curtainNameCb == null) {
        break missing_id;
      }

      // Taken from the root rather than by id, so it sits between lookups without a null check of
      // its own.
      RelativeLayout curtainParentRl = (RelativeLayout) rootView;

      id = R.id.curtain_state_rg;
      RadioGroup curtainStateRg = ViewBindings.findChildViewById(rootView, id);
      if (curtainStateRg == null) {
        break missing_id;
      }

      // Both radio buttons are looked up from the root, not through curtainStateRg.
      id = R.id.radio_close;
      RadioButton radioClose = ViewBindings.findChildViewById(rootView, id);
      if (radioClose == null) {
        break missing_id;
      }

      id = R.id.radio_open;
      RadioButton radioOpen = ViewBindings.findChildViewById(rootView, id);
      if (radioOpen == null) {
        break missing_id;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missing_id;
      }

      // The root is cast again here; it is the same object as curtainParentRl.
      return new MoodCurtainListItemBinding((RelativeLayout) rootView, curtainLevelLayoutRl,
          curtainLevelSeekbar, curtainNameCb, curtainParentRl, curtainStateRg, radioClose,
          radioOpen, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
