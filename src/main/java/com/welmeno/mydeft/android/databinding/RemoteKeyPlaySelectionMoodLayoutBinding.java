/*
 * Binds the remote_key_play_selection_mood_layout to typed fields: two CheckBox views and one
 * TextView under a RelativeLayout root. inflate builds the tree and passes its root to bind. bind
 * checks the three children in a fixed order and then builds the immutable holder. It stops at the
 * first missing child with a NullPointerException that names that id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RemoteKeyPlaySelectionMoodLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed CheckBox despite the Tv suffix, so callers can read and set its checked state directly.
   */
  @NonNull
  public final CheckBox keyPlayMoodOffTimeTv;

  @NonNull
  public final CheckBox keyPlayMoodOnTimeTv;

  @NonNull
  public final TextView msgTv;

  /**
   * The two CheckBox parameters sit side by side with the same type; swapping them in bind would
   * compile but exchange the off and on views.
   */
  private RemoteKeyPlaySelectionMoodLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox keyPlayMoodOffTimeTv, @NonNull CheckBox keyPlayMoodOnTimeTv,
      @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.keyPlayMoodOffTimeTv = keyPlayMoodOffTimeTv;
    this.keyPlayMoodOnTimeTv = keyPlayMoodOnTimeTv;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteKeyPlaySelectionMoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteKeyPlaySelectionMoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: the parent is used only to create layout params, and
    // adding the view is decided by attachToParent below.
    View root = inflater.inflate(R.layout.remote_key_play_selection_mood_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteKeyPlaySelectionMoodLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is off-time, on-time, then msg_tv, and the first null found decides which id
    // the error reports.
    missingId: {
      id = R.id.key_play_mood_off_time_tv;
      // The generic result is cast to CheckBox on assignment, so a view with this id of another
      // type throws ClassCastException instead of returning null.
      CheckBox keyPlayMoodOffTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayMoodOffTimeTv == null) {
        break missingId;
      }

      id = R.id.key_play_mood_on_time_tv;
      CheckBox keyPlayMoodOnTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (keyPlayMoodOnTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      // Casting the root here means a non-RelativeLayout root fails only after all three children
      // were found.
      return new RemoteKeyPlaySelectionMoodLayoutBinding((RelativeLayout) rootView,
          keyPlayMoodOffTimeTv, keyPlayMoodOnTimeTv, msgTv);
    }
    // id still holds the failed lookup's value, which getResourceName renders as a
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
