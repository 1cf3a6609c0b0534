/*
 * Binds the views of the activity_vdpstream_view_test layout to typed, final fields, so callers
 * can reach each control without calling findViewById themselves. Control runs from inflate, which
 * builds the view tree, into bind, which looks up every required child by its resource id and
 * passes them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. No instance is returned unless every id was found, so each field is non-null once an
 * object exists. The toolbar area is exposed as its own ToolbarUiBinding rather than as a raw
 * view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.CustomSurfaceViewRenderer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds one reference per bound view. All fields are final and set once in the constructor, so
 * later changes to the tree, such as a view being removed or replaced, are not reflected in these
 * fields.
 */
public final class ActivityVdpstreamViewTestBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. bind casts the root it is given to
   * RelativeLayout, so a layout with a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callEndIv;

  @NonNull
  public final ImageView callEndIv1;

  @NonNull
  public final RelativeLayout callEndLayout;

  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final RecyclerView confCallRv;

  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final ImageView fullscreenIv;

  @NonNull
  public final ImageView imageCaptureIv;

  @NonNull
  public final ImageView imageCaptureIv1;

  @NonNull
  public final RelativeLayout imageClickLayout;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final GifImageView loaderIv;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final RelativeLayout lockLayout;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final ImageView micIv;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final TextView micTitle;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final ImageView muteIv1;

  @NonNull
  public final ImageView pauseIv;

  @NonNull
  public final RelativeLayout playContainer;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView. bind assigns it from a cast of the root, not from a
   * child lookup, so no separate view with this id is searched for.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView rotateIv;

  @NonNull
  public final RelativeLayout rotateLayout;

  @NonNull
  public final TextView rotateTitle;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final ImageView soundIv;

  @NonNull
  public final ImageView speakerIv;

  @NonNull
  public final RelativeLayout speakerLayout;

  @NonNull
  public final TextView speakerTitle;

  @NonNull
  public final ImageView streamRotateIv;

  @NonNull
  public final TextView streamViewCountTV;

  @NonNull
  public final TextView timeTv;

  /**
   * Nested binding for the toolbar part of the screen. Its own child views are reached through
   * this object, not through fields on this class.
   */
  @NonNull
  public final ToolbarUiBinding toolbarLayout;

  @NonNull
  public final RelativeLayout vdpCallControlLayout;

  @NonNull
  public final RelativeLayout vdpCallingFullscreenControllerLayout;

  @NonNull
  public final RelativeLayout vdpFeatureLayout;

  @NonNull
  public final FrameLayout vdpStreamFramelayout;

  @NonNull
  public final LinearLayout vdpStreamOpLayout;

  @NonNull
  public final RelativeLayout vdpStreamOpLayout1;

  @NonNull
  public final CustomSurfaceViewRenderer vdpSurfaceview;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final ImageView videoRecordIv;

  @NonNull
  public final ImageView videoRecordIv1;

  @NonNull
  public final RelativeLayout videoRecordLayout;

  @NonNull
  public final TextView videoTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The argument order must match
   * bind's final call exactly: many parameters share a type, so a swapped pair would still compile
   * but bind the wrong views.
   */
  private ActivityVdpstreamViewTestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView callEndIv, @NonNull ImageView callEndIv1,
      @NonNull RelativeLayout callEndLayout, @NonNull ImageView cameraIv,
      @NonNull RecyclerView confCallRv, @NonNull RecyclerView featureList,
      @NonNull ImageView fullscreenIv, @NonNull ImageView imageCaptureIv,
      @NonNull ImageView imageCaptureIv1, @NonNull RelativeLayout imageClickLayout,
      @NonNull TextView imageTitle, @NonNull ImageView imageView, @NonNull GifImageView loaderIv,
      @NonNull ImageView lockIv, @NonNull RelativeLayout lockLayout, @NonNull TextView lockTitle,
      @NonNull ImageView micIv, @NonNull RelativeLayout micLayout, @NonNull TextView micTitle,
      @NonNull ImageView muteIv, @NonNull ImageView muteIv1, @NonNull ImageView pauseIv,
      @NonNull RelativeLayout playContainer, @NonNull ImageView playIv,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl, @NonNull ImageView rotateIv,
      @NonNull RelativeLayout rotateLayout, @NonNull TextView rotateTitle,
      @NonNull ImageView settingIv, @NonNull ImageView soundIv, @NonNull ImageView speakerIv,
      @NonNull RelativeLayout speakerLayout, @NonNull TextView speakerTitle,
      @NonNull ImageView streamRotateIv, @NonNull TextView streamViewCountTV,
      @NonNull TextView timeTv, @NonNull ToolbarUiBinding toolbarLayout,
      @NonNull RelativeLayout vdpCallControlLayout,
      @NonNull RelativeLayout vdpCallingFullscreenControllerLayout,
      @NonNull RelativeLayout vdpFeatureLayout, @NonNull FrameLayout vdpStreamFramelayout,
      @NonNull LinearLayout vdpStreamOpLayout, @NonNull RelativeLayout vdpStreamOpLayout1,
      @NonNull CustomSurfaceViewRenderer vdpSurfaceview, @NonNull ImageView videoIv,
      @NonNull ImageView videoRecordIv, @NonNull ImageView videoRecordIv1,
      @NonNull RelativeLayout videoRecordLayout, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.callEndIv = callEndIv;
    this.callEndIv1 = callEndIv1;
    this.callEndLayout = callEndLayout;
    this.cameraIv = cameraIv;
    this.confCallRv = confCallRv;
    this.featureList = featureList;
    this.fullscreenIv = fullscreenIv;
    this.imageCaptureIv = imageCaptureIv;
    this.imageCaptureIv1 = imageCaptureIv1;
    this.imageClickLayout = imageClickLayout;
    this.imageTitle = imageTitle;
    this.imageView = imageView;
    this.loaderIv = loaderIv;
    this.lockIv = lockIv;
    this.lockLayout = lockLayout;
    this.lockTitle = lockTitle;
    this.micIv = micIv;
    this.micLayout = micLayout;
    this.micTitle = micTitle;
    this.muteIv = muteIv;
    this.muteIv1 = muteIv1;
    this.pauseIv = pauseIv;
    this.playContainer = playContainer;
    this.playIv = playIv;
    this.progressBar = progressBar;
    this.rl = rl;
    this.rotateIv = rotateIv;
    this.rotateLayout = rotateLayout;
    this.rotateTitle = rotateTitle;
    this.settingIv = settingIv;
    this.soundIv = soundIv;
    this.speakerIv = speakerIv;
    this.speakerLayout = speakerLayout;
    this.speakerTitle = speakerTitle;
    this.streamRotateIv = streamRotateIv;
    this.streamViewCountTV = streamViewCountTV;
    this.timeTv = timeTv;
    this.toolbarLayout = toolbarLayout;
    this.vdpCallControlLayout = vdpCallControlLayout;
    this.vdpCallingFullscreenControllerLayout = vdpCallingFullscreenControllerLayout;
    this.vdpFeatureLayout = vdpFeatureLayout;
    this.vdpStreamFramelayout = vdpStreamFramelayout;
    this.vdpStreamOpLayout = vdpStreamOpLayout;
    this.vdpStreamOpLayout1 = vdpStreamOpLayout1;
    this.vdpSurfaceview = vdpSurfaceview;
    this.videoIv = videoIv;
    this.videoRecordIv = videoRecordIv;
    this.videoRecordIv1 = videoRecordIv1;
    this.videoRecordLayout = videoRecordLayout;
    this.videoTitle = videoTitle;
  }

  /**
   * Implements ViewBinding with the narrower RelativeLayout return type, so callers get the root
   * without a cast, for example to hand to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attach, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityVdpstreamViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When it is false, parent may be null.
   */
  @NonNull
  public static ActivityVdpstreamViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the layout's own root is returned rather than the
    // parent. parent is still passed so that the root's layout parameters are built for that
    // container.
    View root = inflater.inflate(R.layout.activity_vdpstream_view_test, parent, false);
    // Attaching here, after inflation, means the returned root is the layout's own top view in
    // both cases, which bind needs for its RelativeLayout cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws and so does inflate. When attachToParent was
    // true, the root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any view tree that contains the required ids, not only one produced by inflate.
   * Children are searched under rootView in a fixed order, and the first one not found ends the
   * search with an exception. So each call reports at most one missing id, even when several are
   * absent.
   */
  @NonNull
  public static ActivityVdpstreamViewTestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search so that, after a
    // break, it still names the view that was not found.
    int id;
    // Labelled block. Each failed lookup breaks out of it, which skips the return and falls
    // through to the shared error code after the block, so the exception logic is written only
    // once.
    missingId: {
      id = R.id.call_end_iv;
      ImageView callEndIv = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView. A view that has the id but
      // is of another class would instead fail with a ClassCastException at the assignment.
      if (callEndIv == null) {
        break missingId;
      }

      id = R.id.call_end_iv1;
      ImageView callEndIv1 = ViewBindings.findChildViewById(rootView, id);
      if (callEndIv1 == null) {
        break missingId;
      }

      id = R.id.call_end_layout;
      RelativeLayout callEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (callEndLayout == null) {
        break missingId;
      }

      id = R.id.camera_iv;
      ImageView cameraIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraIv == null) {
        break missingId;
      }

      id = R.id.conf_call_rv;
      RecyclerView confCallRv = ViewBindings.findChildViewById(rootView, id);
      if (confCallRv == null) {
        break missingId;
      }

      id = R.id.feature_list;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = R.id.fullscreen_iv;
      ImageView fullscreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIv == null) {
        break missingId;
      }

      id = R.id.image_capture_iv;
      ImageView imageCaptureIv = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureIv == null) {
        break missingId;
      }

      id = R.id.image_capture_iv1;
      ImageView imageCaptureIv1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureIv1 == null) {
        break missingId;
      }

      id = R.id.image_click_layout;
      RelativeLayout imageClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageClickLayout == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loader_iv;
      // GifImageView comes from the android-gif-drawable library and is looked up exactly like a
      // plain ImageView.
      GifImageView loaderIv = ViewBindings.findChildViewById(rootView, id);
      if (loaderIv == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      RelativeLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.mic_iv;
      ImageView micIv = ViewBindings.findChildViewById(rootView, id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      RelativeLayout micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.mic_title;
      TextView micTitle = ViewBindings.findChildViewById(rootView, id);
      if (micTitle == null) {
        break missingId;
      }

      id = R.id.mute_iv;
      ImageView muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.mute_iv1;
      ImageView muteIv1 = ViewBindings.findChildViewById(rootView, id);
      if (muteIv1 == null) {
        break missingId;
      }

      id = R.id.pause_iv;
      ImageView pauseIv = ViewBindings.findChildViewById(rootView, id);
      if (pauseIv == null) {
        break missingId;
      }

      id = R.id.playContainer;
      RelativeLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The rl field is taken from the root itself, not from a search. It sits after the
      // progressBar lookup and before rotate_iv to match the constructor's parameter order. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rotate_iv;
      ImageView rotateIv = ViewBindings.findChildViewById(rootView, id);
      if (rotateIv == null) {
        break missingId;
      }

      id = R.id.rotate_layout;
      RelativeLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      id = R.id.rotate_title;
      TextView rotateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rotateTitle == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.sound_iv;
      ImageView soundIv = ViewBindings.findChildViewById(rootView, id);
      if (soundIv == null) {
        break missingId;
      }

      id = R.id.speaker_iv;
      ImageView speakerIv = ViewBindings.findChildViewById(rootView, id);
      if (speakerIv == null) {
        break missingId;
      }

      id = R.id.speaker_layout;
      RelativeLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
        break missingId;
      }

      id = R.id.speaker_title;
      TextView speakerTitle = ViewBindings.findChildViewById(rootView, id);
      if (speakerTitle == null) {
        break missingId;
      }

      id = R.id.stream_rotate_iv;
      ImageView streamRotateIv = ViewBindings.findChildViewById(rootView, id);
      if (streamRotateIv == null) {
        break missingId;
      }

      id = R.id.stream_view_countTV;
      TextView streamViewCountTV = ViewBindings.findChildViewById(rootView, id);
      if (streamViewCountTV == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is handed to ToolbarUiBinding.bind. At
      // this level only the presence of toolbar_layout itself is checked.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound in the middle of the sequence. Any exception from this call therefore
      // surfaces before the lookups that follow are tried.
      ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

      id = R.id.vdp_call_control_layout;
      RelativeLayout vdpCallControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (vdpCallControlLayout == null) {
        break missingId;
      }

      id = R.id.vdp_calling_fullscreen_controller_layout;
      RelativeLayout vdpCallingFullscreenControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (vdpCallingFullscreenControllerLayout == null) {
        break missingId;
      }

      id = R.id.vdp_feature_layout;
      RelativeLayout vdpFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (vdpFeatureLayout == null) {
        break missingId;
      }

      id = R.id.vdp_stream_framelayout;
      FrameLayout vdpStreamFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (vdpStreamFramelayout == null) {
        break missingId;
      }

      id = R.id.vdp_stream_op_layout;
      LinearLayout vdpStreamOpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vdpStreamOpLayout == null) {
        break missingId;
      }

      id = R.id.vdp_stream_op_layout1;
      RelativeLayout vdpStreamOpLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vdpStreamOpLayout1 == null) {
        break missingId;
      }

      id = R.id.vdp_surfaceview;
      CustomSurfaceViewRenderer vdpSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (vdpSurfaceview == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.video_record_iv;
      ImageView videoRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordIv == null) {
        break missingId;
      }

      id = R.id.video_record_iv1;
      ImageView videoRecordIv1 = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordIv1 == null) {
        break missingId;
      }

      id = R.id.video_record_layout;
      RelativeLayout videoRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is passed twice, once as
      // rootView and once as rl, and the toolbar is passed as its nested binding rather than as
      // the raw View.
      return new ActivityVdpstreamViewTestBinding((RelativeLayout) rootView, callEndIv,
          callEndIv1, callEndLayout, cameraIv, confCallRv, featureList, fullscreenIv, imageCaptureIv,
          imageCaptureIv1, imageClickLayout, imageTitle, imageView, loaderIv, lockIv, lockLayout,
          lockTitle, micIv, micLayout, micTitle, muteIv, muteIv1, pauseIv, playContainer, playIv,
          progressBar, rl, rotateIv, rotateLayout, rotateTitle, settingIv, soundIv, speakerIv,
          speakerLayout, speakerTitle, streamRotateIv, streamViewCountTV, timeTv, binding_toolbarLayout,
          vdpCallControlLayout, vdpCallingFullscreenControllerLayout, vdpFeatureLayout,
          vdpStreamFramelayout, vdpStreamOpLayout, vdpStreamOpLayout1, vdpSurfaceview, videoIv,
          videoRecordIv, videoRecordIv1, videoRecordLayout, videoTitle);
    }
    // Converts the numeric id left by the failed lookup into its resource name, in the form
    // package:id/entry. For example, a missing progress bar yields a name ending in
    // id/progressBar, so the message names the view instead of giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    // The exception is unchecked, so bind declares nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
