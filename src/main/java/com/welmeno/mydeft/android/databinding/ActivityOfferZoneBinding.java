/*
 * Binds activity_offer_zone, a RelativeLayout screen with a message label, an offer list, a
 * progress bar and an included toolbar. bind finds the widgets by id and reuses the root as rl. It
 * hands the view under toolbar_layout to ToolbarUiBinding.bind, so the toolbar is held as a nested
 * binding, not as a plain view. As in the other holders, the first id not found ends the lookup
 * with a NullPointerException that names it.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityOfferZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RecyclerView offerRv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root: bind assigns rootView here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Built by ToolbarUiBinding.bind from the view found under toolbar_layout, rather than holding
   * that view directly.
   */
  @NonNull
  public final ToolbarUiBinding toolbarLayout;

  private ActivityOfferZoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView msgTv,
      @NonNull RecyclerView offerRv, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl,
      @NonNull ToolbarUiBinding toolbarLayout) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.offerRv = offerRv;
    this.progressBar = progressBar;
    this.rl = rl;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offer_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.offer_rv;
      RecyclerView offerRv = ViewBindings.findChildViewById(rootView, id);
      if (offerRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reusing the root needs no lookup, so this step cannot fail.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.toolbar_layout;
      // Found as a plain View because the included layout gets its own binding on the next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Failures inside ToolbarUiBinding.bind are not caught here, so they surface as that
      // method's own exception rather than through this method's message.
      ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

      return new ActivityOfferZoneBinding((RelativeLayout) rootView, msgTv, offerRv, progressBar,
          rl, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
