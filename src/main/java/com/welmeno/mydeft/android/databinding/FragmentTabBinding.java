/*
 * Binds the fragment_tab layout, whose root is a RelativeLayout, to typed fields for its search
 * row, date inputs, progress bar and notification list. inflate builds the tree and forwards it to
 * bind. bind checks eight child ids in order and throws on the first one that is absent.
 * notificationRootLayout is not looked up: it is the root view itself, so it and getRoot always
 * return the same object.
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

@SuppressWarnings("ALL")
public final class FragmentTabBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the inflated tree; notificationRootLayout holds the same
   * reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fromDateEt;

  /**
   * Assigned from the root cast in bind, not from a lookup, so no null check ever applies to it.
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

  @NonNull
  public final TextView tv;

  @NonNull
  public final ListView userAllNotificationLv;

  /**
   * Only bind calls this, after all eight lookups have returned non-null views.
   */
  private FragmentTabBinding(@NonNull RelativeLayout rootView, @NonNull EditText fromDateEt,
      @NonNull RelativeLayout notificationRootLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout searchLl, @NonNull RelativeLayout searchRl,
      @NonNull TextView searchTv, @NonNull EditText toDateEt, @NonNull TextView tv,
      @NonNull ListView userAllNotificationLv) {
    this.rootView = rootView;
    this.fromDateEt = fromDateEt;
    this.notificationRootLayout = notificationRootLayout;
    this.progressBar = progressBar;
    this.searchLl = searchLl;
    this.searchRl = searchRl;
    this.searchTv = searchTv;
    this.toDateEt = toDateEt;
    this.tv = tv;
    this.userAllNotificationLv = userAllNotificationLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the false flag leaves adding to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup failed, which the throw below turns into a
    // name.
    int id;
    // Any break out of this block skips the return and reaches the throw.
    missingId: {
      id = R.id.from_date_et;
      EditText fromDateEt = ViewBindings.findChildViewById(rootView, id);
      if (fromDateEt == null) {
        break missingId;
      }

      // No lookup here, so this line cannot break out; it throws ClassCastException instead if the
      // root is not a RelativeLayout.
      RelativeLayout notificationRootLayout = (RelativeLayout) rootView;

      // The lookup order decides the message: with both progress_bar and tv absent, progress_bar
      // is reported.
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

      // The same root is passed twice, once as rootView and once as notificationRootLayout.
      return new FragmentTabBinding((RelativeLayout) rootView, fromDateEt, notificationRootLayout,
          progressBar, searchLl, searchRl, searchTv, toDateEt, tv, userAllNotificationLv);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
