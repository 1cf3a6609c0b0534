/*
 * Gives typed access to a RelativeLayout root with two TextView children. inflate builds the
 * layout unattached and then calls bind. bind looks up both TextViews by ID in a fixed order and
 * throws on the first one missing, so a returned binding always holds three non-null views.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class TabulerlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView featuredis;

  @NonNull
  public final TextView featurename;

  private TabulerlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView featuredis,
      @NonNull TextView featurename) {
    this.rootView = rootView;
    this.featuredis = featuredis;
    this.featurename = featurename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabulerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabulerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done afterwards by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tabulerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabulerlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break reports the view that was actually missing.
    missingId: {
      id = R.id.featuredis;
      TextView featuredis = ViewBindings.findChildViewById(rootView, id);
      if (featuredis == null) {
        break missingId;
      }

      // Checked second, so if both are missing, the error names featuredis.
      id = R.id.featurename;
      TextView featurename = ViewBindings.findChildViewById(rootView, id);
      if (featurename == null) {
        break missingId;
      }

      return new TabulerlayoutBinding((RelativeLayout) rootView, featuredis, featurename);
    }
    // Builds the message from the resource name of the missing ID. The success path casts the
    // root, which must be a RelativeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
