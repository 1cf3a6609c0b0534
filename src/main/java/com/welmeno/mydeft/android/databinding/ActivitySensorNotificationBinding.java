/*
 * Wraps the activity_sensor_notification layout, a RelativeLayout root holding two date EditTexts,
 * a search row, a progress bar, a text view, a ListView and an included toolbar. Callers reach it
 * through inflate or bind, and both end in bind. bind performs nine ID lookups plus one root cast
 * in field order, stopping at the first missing child. The root serves twice: as the private
 * rootView returned by getRoot and as the public notificationRootLayout. The toolbar is exposed as
 * a nested ToolbarUiBinding, so its own views are reached through that object rather than through
 * fields here.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivitySensorNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fromDateEt;

  /**
   * Same object as the root view; bind assigns it by cast, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout notificationRootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final EditText toDateEt;

  /**
   * Built by ToolbarUiBinding.bind from the view found under toolbar_offline. The field of the
   * same name in ActivitySchedularBinding uses MaterialAppbarBinding instead.
   */
  @NonNull
  public final ToolbarUiBinding toolbarOffline;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ListView userAllNotificationLv;

  private ActivitySensorNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText fromDateEt, @NonNull RelativeLayout notificationRootLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout searchLl,
      @NonNull RelativeLayout searchRl, @NonNull TextView searchTv, @NonNull EditText toDateEt,
      @NonNull ToolbarUiBinding toolbarOffline, @NonNull TextView tv,
      @NonNull ListView userAllNotificationLv) {
    this.rootView = rootView;
    this.fromDateEt = fromDateEt;
    this.notificationRootLayout = notificationRootLayout;
    this.progressBar = progressBar;
    this.searchLl = searchLl;
    this.searchRl = searchRl;
    this.searchTv = searchTv;
    this.toDateEt = toDateEt;
    this.toolbarOffline = toolbarOffline;
    this.tv = tv;
    this.userAllNotificationLv = userAllNotificationLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to compute layout parameters. It is touched again only when
    // attachToParent is true, to add the view.
    View root = inflater.inflate(R.layout.activity_sensor_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.from_date_et;
      EditText fromDateEt = ViewBindings.findChildViewById(rootView, id);
      if (fromDateEt == null) {
        break missingId;
      }

      // The root cast happens mid-sequence without updating id. A root that is not a
      // RelativeLayout therefore throws ClassCastException rather than the missing-view
      // NullPointerException.
      RelativeLayout notificationRootLayout = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.to_date_et;
      EditText toDateEt = ViewBindings.findChildViewById(rootView, id);
      if (toDateEt == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      // The include is bound at this point, so an exception thrown by ToolbarUiBinding.bind
      // surfaces before the lookups for tv and user_all_notification_lv run.
      ToolbarUiBinding binding_toolbarOffline = ToolbarUiBinding.bind(toolbarOffline);

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.user_all_notification_lv;
      ListView userAllNotificationLv = ViewBindings.findChildViewById(rootView, id);
      if (userAllNotificationLv == null) {
        break missingId;
      }

      return new ActivitySensorNotificationBinding((RelativeLayout) rootView, fromDateEt,
          notificationRootLayout, progressBar, searchLl, searchRl, searchTv, toDateEt,
          binding_toolbarOffline, tv, userAllNotificationLv);
    }
    // id holds the last ID tried: for example R.id.search_rl when search_ll was found but
    // search_rl was not. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
