/*
 * Declares the typed view fields of the stream-view layout on top of the data binding base class,
 * and the concrete subclass fills them through the protected constructor. Each inflate and bind
 * overload ends in a ViewDataBinding static helper keyed to R.layout.activity_vdpstream_view. That
 * helper creates or takes the view tree, gets the binding class registered for that layout, and
 * returns it cast to this type. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take it
 * explicitly.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.CustomSurfaceViewRenderer;

/**
 * Abstract, so field values arrive only through the protected constructor of a subclass; every
 * view field is final and set exactly once there.
 */
public abstract class ActivityVdpstreamViewBinding extends ViewDataBinding {
  @NonNull
  public final Chip achromaticMode;

  @NonNull
  public final ImageView callEndIv;

  @NonNull
  public final ImageView callEndIv1;

  @NonNull
  public final RelativeLayout callEndLayout;

  @NonNull
  public final MaterialButton cameraIv;

  @NonNull
  public final RelativeLayout chatBoxRL;

  @NonNull
  public final ConstraintLayout clPlayer;

  @NonNull
  public final RecyclerView confCallRv;

  @NonNull
  public final LinearLayout confLl;

  @NonNull
  public final Chip faceDetectMode;

  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final LinearLayout filtersLayout;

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
  public final LottieAnimationView loaderIv;

  @NonNull
  public final LinearLayout loadingBox;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final RelativeLayout lockLayout;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextInputEditText messageET;

  @NonNull
  public final Button messageTemplateBtn;

  @NonNull
  public final MaterialButton micIv;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final TextView micTitle;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final ImageView muteIv1;

  @NonNull
  public final Chip nightVisionMode;

  @NonNull
  public final ImageView pauseIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView rectSurfaceview;

  /**
   * Holds the layout's root view; the subclass passes slot 0 of its binding array, which is where
   * the root is placed.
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
  public final Button sendMessageBtn;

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
  public final MaterialButton streamRotateIv;

  @NonNull
  public final TextView streamViewCountTV;

  @NonNull
  public final TextView timeTv;

  /**
   * The only nullable field: the subclass passes null when no view with toolbar_layout was found,
   * and otherwise a nested ToolbarUiBinding wrapping that view, so callers must check it before
   * use.
   */
  @Nullable
  public final ToolbarUiBinding toolbarLayout;

  @NonNull
  public final MaterialButton unlockDoorBtn;

  @NonNull
  public final RelativeLayout vdpCallControlLayout;

  @NonNull
  public final RelativeLayout vdpCallingFullscreenControllerLayout;

  @NonNull
  public final RelativeLayout vdpFeatureLayout;

  @NonNull
  public final ChipGroup vdpModesChipGroup;

  @NonNull
  public final FrameLayout vdpStreamFramelayout;

  @NonNull
  public final LinearLayout vdpStreamOpLayout;

  @NonNull
  public final RelativeLayout vdpStreamOpLayout1;

  @NonNull
  public final CustomSurfaceViewRenderer vdpSurfaceview;

  @NonNull
  public final MaterialButton videoIv;

  @NonNull
  public final ImageView videoRecordIv;

  @NonNull
  public final ImageView videoRecordIv1;

  @NonNull
  public final RelativeLayout videoRecordLayout;

  @NonNull
  public final TextView videoTitle;

  /**
   * _localFieldCount tells the base class how many observable fields it has to track; the
   * remaining arguments come in the same alphabetical order as the field declarations and are
   * stored as given, without checks.
   */
  protected ActivityVdpstreamViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip achromaticMode, ImageView callEndIv, ImageView callEndIv1,
      RelativeLayout callEndLayout, MaterialButton cameraIv, RelativeLayout chatBoxRL,
      ConstraintLayout clPlayer, RecyclerView confCallRv, LinearLayout confLl,
      Chip faceDetectMode, RecyclerView featureList, LinearLayout filtersLayout,
      ImageView fullscreenIv, ImageView imageCaptureIv, ImageView imageCaptureIv1,
      RelativeLayout imageClickLayout, TextView imageTitle, ImageView imageView,
      LottieAnimationView loaderIv, LinearLayout loadingBox, ImageView lockIv,
      RelativeLayout lockLayout, TextView lockTitle, TextInputEditText messageET,
      Button messageTemplateBtn, MaterialButton micIv, RelativeLayout micLayout, TextView micTitle,
      ImageView muteIv, ImageView muteIv1, Chip nightVisionMode, ImageView pauseIv,
      ImageView playIv, ProgressBar progressBar, TextView progressTv, ImageView rectSurfaceview,
      RelativeLayout rl, ImageView rotateIv, RelativeLayout rotateLayout, TextView rotateTitle,
      Button sendMessageBtn, ImageView settingIv, ImageView soundIv, ImageView speakerIv,
      RelativeLayout speakerLayout, TextView speakerTitle, MaterialButton streamRotateIv,
      TextView streamViewCountTV, TextView timeTv, ToolbarUiBinding toolbarLayout,
      MaterialButton unlockDoorBtn, RelativeLayout vdpCallControlLayout,
      RelativeLayout vdpCallingFullscreenControllerLayout, RelativeLayout vdpFeatureLayout,
      ChipGroup vdpModesChipGroup, FrameLayout vdpStreamFramelayout,
      LinearLayout vdpStreamOpLayout, RelativeLayout vdpStreamOpLayout1,
      CustomSurfaceViewRenderer vdpSurfaceview, MaterialButton videoIv, ImageView videoRecordIv,
      ImageView videoRecordIv1, RelativeLayout videoRecordLayout, TextView videoTitle) {
    // Java requires the base constructor first; it keeps the component and root and sizes its
    // per-field observer storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.achromaticMode = achromaticMode;
    this.callEndIv = callEndIv;
    this.callEndIv1 = callEndIv1;
    this.callEndLayout = callEndLayout;
    this.cameraIv = cameraIv;
    this.chatBoxRL = chatBoxRL;
    this.clPlayer = clPlayer;
    this.confCallRv = confCallRv;
    this.confLl = confLl;
    this.faceDetectMode = faceDetectMode;
    this.featureList = featureList;
    this.filtersLayout = filtersLayout;
    this.fullscreenIv = fullscreenIv;
    this.imageCaptureIv = imageCaptureIv;
    this.imageCaptureIv1 = imageCaptureIv1;
    this.imageClickLayout = imageClickLayout;
    this.imageTitle = imageTitle;
    this.imageView = imageView;
    this.loaderIv = loaderIv;
    this.loadingBox = loadingBox;
    this.lockIv = lockIv;
    this.lockLayout = lockLayout;
    this.lockTitle = lockTitle;
    this.messageET = messageET;
    this.messageTemplateBtn = messageTemplateBtn;
    this.micIv = micIv;
    this.micLayout = micLayout;
    this.micTitle = micTitle;
    this.muteIv = muteIv;
    this.muteIv1 = muteIv1;
    this.nightVisionMode = nightVisionMode;
    this.pauseIv = pauseIv;
    this.playIv = playIv;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.rectSurfaceview = rectSurfaceview;
    this.rl = rl;
    this.rotateIv = rotateIv;
    this.rotateLayout = rotateLayout;
    this.rotateTitle = rotateTitle;
    this.sendMessageBtn = sendMessageBtn;
    this.settingIv = settingIv;
    this.soundIv = soundIv;
    this.speakerIv = speakerIv;
    this.speakerLayout = speakerLayout;
    this.speakerTitle = speakerTitle;
    this.streamRotateIv = streamRotateIv;
    this.streamViewCountTV = streamViewCountTV;
    this.timeTv = timeTv;
    this.toolbarLayout = toolbarLayout;
    this.unlockDoorBtn = unlockDoorBtn;
    this.vdpCallControlLayout = vdpCallControlLayout;
    this.vdpCallingFullscreenControllerLayout = vdpCallingFullscreenControllerLayout;
    this.vdpFeatureLayout = vdpFeatureLayout;
    this.vdpModesChipGroup = vdpModesChipGroup;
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

  @NonNull
  public static ActivityVdpstreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVdpstreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches it as attachToRoot directs, then
    // returns the binding created for the new tree; with attachToRoot true and a null root there
    // is no container to attach to.
    return ViewDataBinding.<ActivityVdpstreamViewBinding>inflateInternal(inflater, R.layout.activity_vdpstream_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVdpstreamViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned binding's root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVdpstreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityVdpstreamViewBinding>inflateInternal(inflater, R.layout.activity_vdpstream_view, null, false, component);
  }

  public static ActivityVdpstreamViewBinding bind(@NonNull View view) {
    // Meant for a view inflated from activity_vdpstream_view; the layout id passed on, not the
    // view's class, selects which binding gets built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVdpstreamViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper is typed as ViewDataBinding, so the result is cast back to this type; the
    // cast holds only if the binding registered for this layout id is this class or a subclass.
    return (ActivityVdpstreamViewBinding)bind(component, view, R.layout.activity_vdpstream_view);
  }
}
