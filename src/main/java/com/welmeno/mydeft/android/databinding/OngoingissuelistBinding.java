/*
 * Binds the ongoingissuelist layout, a LinearLayout root with one TextView whose id and field are
 * both named TextView. inflate builds the tree, and bind checks for that single child before it
 * constructs the binding.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class OngoingissuelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inside this class, the field name TextView obscures the type name wherever an expression is
   * expected, so static TextView members must be reached by their qualified name here.
   */
  @NonNull
  public final TextView TextView;

  private OngoingissuelistBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView) {
    this.rootView = rootView;
    this.TextView = TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingissuelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingissuelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the LinearLayout itself and not parent.
    View root = inflater.inflate(R.layout.ongoingissuelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingissuelistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.TextView;
      // With only one lookup, a failure here always reports the TextView id.
      TextView TextView = ViewBindings.findChildViewById(rootView, id);
      if (TextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new OngoingissuelistBinding((LinearLayout) rootView, TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
