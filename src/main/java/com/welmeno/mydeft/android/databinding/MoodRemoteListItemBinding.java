/*
 * Holds only the ConstraintLayout root of the mood_remote_list_item layout, with no child views
 * bound, so inflating and binding come down to casting that root.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welmeno.mydeft.android.R;

public final class MoodRemoteListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MoodRemoteListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodRemoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoodRemoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand after inflating, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mood_remote_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodRemoteListItemBinding bind(@NonNull View rootView) {
    // Nothing else touches rootView before the cast, and casting null does not fail, so this check
    // is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoodRemoteListItemBinding((ConstraintLayout) rootView);
  }
}
