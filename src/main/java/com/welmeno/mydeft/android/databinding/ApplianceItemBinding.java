/*
 * Binds the appliance_item layout: a RelativeLayout root with a CheckBox, a TextView, a
 * DiscreteSeekBar and a Switch. inflate builds the tree and calls bind, which finds the four
 * children in order and passes them, together with the root, to the private constructor. A missing
 * child ends in a NullPointerException naming its id.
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

public final class ApplianceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, so RL and getRoot() refer to the same RelativeLayout.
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

  private ApplianceItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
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
  public static ApplianceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.appliance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplianceItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // No lookup for RL: the root is cast directly, and a root of another type throws
      // ClassCastException here.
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
      DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        // If only switch2 is absent, the first three lookups succeed and id is R.id.switch2 when
        // the block exits at this check.
        break missingId;
      }

      // Reached only after all four lookups returned views, so no field is null.
      return new ApplianceItemBinding((RelativeLayout) rootView, RL, applianceCb, roomName,
          seekBar, switch2);
    }
    // The message carries the resource name, for example com.welmeno.mydeft.android:id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
