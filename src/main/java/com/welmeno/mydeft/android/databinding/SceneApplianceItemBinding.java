/*
 * Binds the scene_appliance_item layout, a RelativeLayout root holding a checkbox, a text view, a
 * DiscreteSeekBar and a switch, to typed fields. inflate creates the tree and passes the root to
 * bind, which requires all four children and throws naming the first missing id. The RL field is
 * the root itself rather than a looked-up child.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class SceneApplianceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, assigned in bind by a cast with no lookup.
   */
  @NonNull
  public final RelativeLayout RL;

  @NonNull
  public final CheckBox applianceCb;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final Switch switch2;

  private SceneApplianceItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
      @NonNull CheckBox applianceCb, @NonNull TextView roomName, @NonNull DiscreteSeekBar seekBar,
      @NonNull Switch switch2) {
    this.rootView = rootView;
    this.RL = RL;
    this.applianceCb = applianceCb;
    this.roomName = roomName;
    this.seekBar = seekBar;
    this.switch2 = switch2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneApplianceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_appliance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneApplianceItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // RL comes first and sets no id, so a root of the wrong type fails here with
      // ClassCastException before any lookup runs.
      RelativeLayout RL = (RelativeLayout) rootView;

      id = R.id.appliance_cb;
      CheckBox applianceCb = ViewBindings.findChildViewById(rootView, id);
      if (applianceCb == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The seekBar id is looked up as a DiscreteSeekBar from the org.adw library. The generic
      // lookup casts to the declared type, so a plain platform SeekBar under this id would throw
      // ClassCastException instead of the missing-id error.
      DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      return new SceneApplianceItemBinding((RelativeLayout) rootView, RL, applianceCb, roomName,
          seekBar, switch2);
    }
    // Runs only after a break, with id holding the last one searched; for a layout missing
    // roomName, this reports roomName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
