/*
 * Binds the activity_scan_wifi_network layout, whose root is a RelativeLayout, into typed fields.
 * inflate builds the tree, attaches it by hand when asked, and passes the root to bind. bind looks
 * up each id in order and throws a NullPointerException naming the first one missing. One entry
 * differs: toolbar_layout is found as a plain View and wrapped by ToolbarUiBinding.bind, so its
 * field holds that nested binding, not a view, and the nested bind runs in the middle of the
 * sequence.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.welmeno.mydeft.android.R;

public final class ActivityScanWifiNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any class of view under the divider id is accepted; only its absence
   * fails.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView loadingAnimationLottie;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView manualWifiEnterTv;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView timerKeepAliveTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the binding built from the toolbar_layout view, not the view itself; the views it
   * exposes come from ToolbarUiBinding.
   */
  @NonNull
  public final ToolbarUiBinding toolbarLayout;

  @NonNull
  public final ListView wifiList;

  @NonNull
  public final MaterialCardView wifiListCv;

  /**
   * Called only from bind once every lookup and the nested toolbar bind have returned, so each
   * field is non-null.
   */
  private ActivityScanWifiNetworkBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LottieAnimationView loadingAnimationLottie, @NonNull LinearLayout loadingLl,
      @NonNull TextView manualWifiEnterTv, @NonNull RelativeLayout nextLayout,
      @NonNull TextView nextTv, @NonNull ProgressBar progressBar, @NonNull TextView subTitleTv,
      @NonNull TextView textView19, @NonNull TextView timerKeepAliveTv, @NonNull TextView titleTv,
      @NonNull ToolbarUiBinding toolbarLayout, @NonNull ListView wifiList,
      @NonNull MaterialCardView wifiListCv) {
    this.rootView = rootView;
    this.divider = divider;
    this.loadingAnimationLottie = loadingAnimationLottie;
    this.loadingLl = loadingLl;
    this.manualWifiEnterTv = manualWifiEnterTv;
    this.nextLayout = nextLayout;
    this.nextTv = nextTv;
    this.progressBar = progressBar;
    this.subTitleTv = subTitleTv;
    this.textView19 = textView19;
    this.timerKeepAliveTv = timerKeepAliveTv;
    this.titleTv = titleTv;
    this.toolbarLayout = toolbarLayout;
    this.wifiList = wifiList;
    this.wifiListCv = wifiListCv;
  }

  /**
   * Returns the root as RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanWifiNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, the same as passing null and false to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_wifi_network, parent, false);
    // parent must be non-null here. inflate received false, so the inflater returns the layout
    // root, which bind needs, and attachment is done by addView instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanWifiNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading_animation_lottie;
      // The Lottie view is looked up by id like the platform views and stored without any setup.
      LottieAnimationView loadingAnimationLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationLottie == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.manual_wifi_enter_tv;
      TextView manualWifiEnterTv = ViewBindings.findChildViewById(rootView, id);
      if (manualWifiEnterTv == null) {
        break missingId;
      }

      id = R.id.next_layout;
      RelativeLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.timer_keepAlive_tv;
      TextView timerKeepAliveTv = ViewBindings.findChildViewById(rootView, id);
      if (timerKeepAliveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a View first, so an absent toolbar_layout goes through the same missing-id
      // message as the other views.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs before wifi_list and wifi_list_cv are looked up. Anything it throws leaves this
      // method directly, since nothing here catches it.
      ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

      id = R.id.wifi_list;
      ListView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.wifi_list_cv;
      MaterialCardView wifiListCv = ViewBindings.findChildViewById(rootView, id);
      if (wifiListCv == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException here,
      // after all lookups have succeeded.
      return new ActivityScanWifiNetworkBinding((RelativeLayout) rootView, divider,
          loadingAnimationLottie, loadingLl, manualWifiEnterTv, nextLayout, nextTv, progressBar,
          subTitleTv, textView19, timerKeepAliveTv, titleTv, binding_toolbarLayout, wifiList,
          wifiListCv);
    }
    // Example message: with wifi_list absent, it reads "Missing required view with ID:
    // com.welmeno.mydeft.android:id/wifi_list".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first failed lookup; later ids in the sequence are never checked
    // on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
