/*
 * Gives typed access to a layout with a LinearLayout root holding thirteen TextViews and two
 * ImageViews. Both inflate overloads end in bind, which looks up the fifteen ids in a fixed order.
 * It halts at the first lookup that yields null and throws a NullPointerException carrying that
 * id's resource name. An instance exists only once every view was found, and all its public fields
 * are final.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityMoodRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bMinusTv;

  @NonNull
  public final TextView bPlusTv;

  @NonNull
  public final TextView bTv;

  @NonNull
  public final TextView fadeTv;

  @NonNull
  public final TextView gTv;

  @NonNull
  public final ImageView moreKeyIv;

  @NonNull
  public final TextView pTv;

  @NonNull
  public final ImageView powerIv;

  @NonNull
  public final TextView rTv;

  @NonNull
  public final TextView smoothTv;

  @NonNull
  public final TextView splashTv;

  @NonNull
  public final TextView strobeTv;

  @NonNull
  public final TextView vTv;

  @NonNull
  public final TextView wTv;

  @NonNull
  public final TextView yTv;

  /**
   * Parameter order matches the field order and the lookup order in bind, and only bind calls
   * this, after all fifteen lookups succeeded. Adding a view to the holder therefore means a
   * field, a parameter, an assignment and a lookup that all agree.
   */
  private ActivityMoodRemoteBinding(@NonNull LinearLayout rootView, @NonNull TextView bMinusTv,
      @NonNull TextView bPlusTv, @NonNull TextView bTv, @NonNull TextView fadeTv,
      @NonNull TextView gTv, @NonNull ImageView moreKeyIv, @NonNull TextView pTv,
      @NonNull ImageView powerIv, @NonNull TextView rTv, @NonNull TextView smoothTv,
      @NonNull TextView splashTv, @NonNull TextView strobeTv, @NonNull TextView vTv,
      @NonNull TextView wTv, @NonNull TextView yTv) {
    this.rootView = rootView;
    this.bMinusTv = bMinusTv;
    this.bPlusTv = bPlusTv;
    this.bTv = bTv;
    this.fadeTv = fadeTv;
    this.gTv = gTv;
    this.moreKeyIv = moreKeyIv;
    this.pTv = pTv;
    this.powerIv = powerIv;
    this.rTv = rTv;
    this.smoothTv = smoothTv;
    this.splashTv = splashTv;
    this.strobeTv = strobeTv;
    this.vTv = vTv;
    this.wTv = wTv;
    this.yTv = yTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root itself for bind, and a
    // parent, when given, only supplies layout parameters. Attaching is done by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mood_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodRemoteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view. E.g. if
    // every view through power_iv is found but r_tv is not, id is left at the r_tv id and the
    // remaining six lookups never run.
    int id;
    missingId: {
      id = R.id.b_minus_tv;
      TextView bMinusTv = ViewBindings.findChildViewById(rootView, id);
      if (bMinusTv == null) {
        break missingId;
      }

      id = R.id.b_plus_tv;
      TextView bPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (bPlusTv == null) {
        break missingId;
      }

      id = R.id.b_tv;
      TextView bTv = ViewBindings.findChildViewById(rootView, id);
      if (bTv == null) {
        break missingId;
      }

      id = R.id.fade_tv;
      TextView fadeTv = ViewBindings.findChildViewById(rootView, id);
      if (fadeTv == null) {
        break missingId;
      }

      id = R.id.g_tv;
      TextView gTv = ViewBindings.findChildViewById(rootView, id);
      if (gTv == null) {
        break missingId;
      }

      // The first ImageView lookup. The generic result is cast to the declared type at assignment,
      // so a view with this id that is not an ImageView throws ClassCastException rather than
      // reaching the missing-view path.
      id = R.id.more_key_iv;
      ImageView moreKeyIv = ViewBindings.findChildViewById(rootView, id);
      if (moreKeyIv == null) {
        break missingId;
      }

      id = R.id.p_tv;
      TextView pTv = ViewBindings.findChildViewById(rootView, id);
      if (pTv == null) {
        break missingId;
      }

      id = R.id.power_iv;
      // The second and last ImageView lookup; the same type rule applies as for more_key_iv.
      ImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.r_tv;
      TextView rTv = ViewBindings.findChildViewById(rootView, id);
      if (rTv == null) {
        break missingId;
      }

      id = R.id.smooth_tv;
      TextView smoothTv = ViewBindings.findChildViewById(rootView, id);
      if (smoothTv == null) {
        break missingId;
      }

      id = R.id.splash_tv;
      TextView splashTv = ViewBindings.findChildViewById(rootView, id);
      if (splashTv == null) {
        break missingId;
      }

      id = R.id.strobe_tv;
      TextView strobeTv = ViewBindings.findChildViewById(rootView, id);
      if (strobeTv == null) {
        break missingId;
      }

      id = R.id.v_tv;
      TextView vTv = ViewBindings.findChildViewById(rootView, id);
      if (vTv == null) {
        break missingId;
      }

      id = R.id.w_tv;
      TextView wTv = ViewBindings.findChildViewById(rootView, id);
      if (wTv == null) {
        break missingId;
      }

      id = R.id.y_tv;
      TextView yTv = ViewBindings.findChildViewById(rootView, id);
      if (yTv == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; a different root type throws ClassCastException rather
      // than the missing-view error.
      return new ActivityMoodRemoteBinding((LinearLayout) rootView, bMinusTv, bPlusTv, bTv, fadeTv,
          gTv, moreKeyIv, pTv, powerIv, rTv, smoothTv, splashTv, strobeTv, vTv, wTv, yTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
