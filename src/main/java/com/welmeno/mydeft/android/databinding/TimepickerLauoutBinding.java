/*
 * Gives typed access to a LinearLayout root holding a TextView and a TimePicker. inflate creates
 * the views unattached and then delegates to bind. bind finds the two children by ID in a fixed
 * order and throws on the first one absent, so no returned binding has a null view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class TimepickerLauoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultTime;

  @NonNull
  public final TimePicker timepicker;

  private TimepickerLauoutBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultTime,
      @NonNull TimePicker timepicker) {
    this.rootView = rootView;
    this.defaultTime = defaultTime;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerLauoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerLauoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params. A true attachToParent
    // calls addView on the parent and needs it to be non-null.
    View root = inflater.inflate(R.layout.timepicker_lauout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerLauoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets either failed lookup jump to one error path, with id naming the
    // missing view.
    missingId: {
      id = R.id.default_time;
      TextView defaultTime = ViewBindings.findChildViewById(rootView, id);
      if (defaultTime == null) {
        break missingId;
      }

      // Checked after default_time, so when both are missing, the error names default_time.
      id = R.id.timepicker;
      TimePicker timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      return new TimepickerLauoutBinding((LinearLayout) rootView, defaultTime, timepicker);
    }
    // Reached only by a break. The resource name of the ID makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
