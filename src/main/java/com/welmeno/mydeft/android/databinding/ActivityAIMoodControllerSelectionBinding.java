/*
 * Binds the activity_a_i_mood_controller_selection layout, whose root must be a LinearLayout
 * holding a recycler view and a message text view. The inflate overloads create the view tree and
 * pass it to bind. bind checks for both children in order and either returns a fully filled
 * binding or throws, naming the first id it could not find.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityAIMoodControllerSelectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it with a cast from the given
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceList;

  @NonNull
  public final TextView msgTv;

  private ActivityAIMoodControllerSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceList, @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.applianceList = applianceList;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAIMoodControllerSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAIMoodControllerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; the addView below then attaches the root once, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_a_i_mood_controller_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAIMoodControllerSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run as appliance_list, then msg_tv; if both were absent, the message names only
    // appliance_list, because the block exits at the first miss.
    missingId: {
      id = R.id.appliance_list;
      RecyclerView applianceList = ViewBindings.findChildViewById(rootView, id);
      if (applianceList == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      return new ActivityAIMoodControllerSelectionBinding((LinearLayout) rootView, applianceList,
          msgTv);
    }
    // Reached only through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
