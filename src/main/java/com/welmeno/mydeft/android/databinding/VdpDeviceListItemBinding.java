/*
 * Gives typed access to the nine required child views of the vdp_device_list_item layout, whose
 * root is a CardView. inflate creates the tree without attaching it, adds it to the given parent
 * when asked, and passes it to bind. bind finds each child by id in field order and calls the
 * private constructor only when all nine are present. The first missing child stops the search and
 * causes an exception, so a returned binding never holds a null field.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import org.webrtc.SurfaceViewRenderer;

import pl.droidsonroids.gif.GifImageView;

public final class VdpDeviceListItemBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to CardView. It is the single view to place into a
   * container; the public fields are all descendants of it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final ImageView fullscreenIv;

  @NonNull
  public final GifImageView loaderIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView soundIv;

  @NonNull
  public final TextView vdpStatusTv;

  @NonNull
  public final SurfaceViewRenderer videoView;

  private VdpDeviceListItemBinding(@NonNull CardView rootView, @NonNull ImageView actionIv,
      @NonNull ImageView fullscreenIv, @NonNull GifImageView loaderIv, @NonNull TextView nameTv,
      @NonNull ImageView nextIv, @NonNull ImageView playIv, @NonNull ImageView soundIv,
      @NonNull TextView vdpStatusTv, @NonNull SurfaceViewRenderer videoView) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.fullscreenIv = fullscreenIv;
    this.loaderIv = loaderIv;
    this.nameTv = nameTv;
    this.nextIv = nextIv;
    this.playIv = playIv;
    this.soundIv = soundIv;
    this.vdpStatusTv = vdpStatusTv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VdpDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdpDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is this layout's CardView. With true, the
    // inflater would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.vdp_device_list_item, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent. The first inflate overload never takes it, because it
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdpDeviceListItemBinding bind(@NonNull View rootView) {
    // id is assigned only on the break paths. Success leaves the method through the return inside
    // the block, so the lines after the block always see a value.
    int id;
    missingId: {
      // Lookups run in field order, and the first null decides the outcome. For example, if both
      // name_tv and sound_iv are missing, only name_tv is reported and the ids after it are never
      // searched.
      ImageView actionIv = ViewBindings.findChildViewById(rootView, R.id.action_iv);
      if (actionIv == null) {
        id = R.id.action_iv;
        break missingId;
      }

      ImageView fullscreenIv = ViewBindings.findChildViewById(rootView, R.id.fullscreen_iv);
      if (fullscreenIv == null) {
        id = R.id.fullscreen_iv;
        break missingId;
      }

      GifImageView loaderIv = ViewBindings.findChildViewById(rootView, R.id.loader_iv);
      if (loaderIv == null) {
        id = R.id.loader_iv;
        break missingId;
      }

      TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
      if (nameTv == null) {
        id = R.id.name_tv;
        break missingId;
      }

      ImageView nextIv = ViewBindings.findChildViewById(rootView, R.id.next_iv);
      if (nextIv == null) {
        id = R.id.next_iv;
        break missingId;
      }

      ImageView playIv = ViewBindings.findChildViewById(rootView, R.id.play_iv);
      if (playIv == null) {
        id = R.id.play_iv;
        break missingId;
      }

      ImageView soundIv = ViewBindings.findChildViewById(rootView, R.id.sound_iv);
      if (soundIv == null) {
        id = R.id.sound_iv;
        break missingId;
      }

      TextView vdpStatusTv = ViewBindings.findChildViewById(rootView, R.id.vdp_status_tv);
      if (vdpStatusTv == null) {
        id = R.id.vdp_status_tv;
        break missingId;
      }

      // This is the ninth and last check. Reaching the return below means every lookup returned a
      // non-null view.
      SurfaceViewRenderer videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }

      // The root is cast rather than searched. A layout whose root is not a CardView passes every
      // lookup and then throws ClassCastException here.
      return new VdpDeviceListItemBinding((CardView) rootView, actionIv, fullscreenIv, loaderIv,
          nameTv, nextIv, playIv, soundIv, vdpStatusTv, videoView);
    }
    // The numeric id is turned into its resource name, so the exception message names the exact
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
