/*
 * Gives typed access to the views of the voice_activation layout, whose root is a RelativeLayout.
 * inflate creates the tree without attaching it, adds it to parent on request, and passes it to
 * bind. bind casts the root, requires three children, and either builds the holder or throws,
 * naming the first child that is missing. rootView and rootLayout hold the same RelativeLayout.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class VoiceActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView speech;

  @NonNull
  public final ImageButton startReg;

  @NonNull
  public final TextView welcome;

  private VoiceActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView speech,
      @NonNull ImageButton startReg, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.speech = speech;
    this.startReg = startReg;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false so that root is the layout's own RelativeLayout.
    // Attaching, when wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.voice_activation, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceActivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The checks run in the order speech, start_reg, welcome. If speech is found but start_reg
      // is not, welcome is never looked up.
      TextView speech = ViewBindings.findChildViewById(rootView, R.id.speech);
      if (speech == null) {
        id = R.id.speech;
        break missingId;
      }

      ImageButton startReg = ViewBindings.findChildViewById(rootView, R.id.start_reg);
      if (startReg == null) {
        id = R.id.start_reg;
        break missingId;
      }

      TextView welcome = ViewBindings.findChildViewById(rootView, R.id.welcome);
      if (welcome == null) {
        id = R.id.welcome;
        break missingId;
      }

      return new VoiceActivationBinding((RelativeLayout) rootView, rootLayout, speech, startReg,
          welcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
