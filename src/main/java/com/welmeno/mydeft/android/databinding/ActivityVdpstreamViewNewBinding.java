/*
 * Holds typed references to the views of the activity_vdpstream_view_new layout, so callers reach
 * each control through a public final field instead of looking it up by id. The static inflate
 * overloads inflate that layout resource through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that has already been inflated; overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The class is abstract with a protected constructor,
 * so instances come from a subclass that finds the views and passes them in parameter order. Every
 * field is marked non-null except toolbarLayout.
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

public abstract class ActivityVdpstreamViewNewBinding extends ViewDataBinding {
  /**
   * Each field below is final and is assigned exactly once, in the constructor, from the argument
   * of the same name. The views belong to the hierarchy under the root view handed to
   * ViewDataBinding.
   */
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
   * The subclass fills this field from slot 0 of its bindings array, which holds the layout's root
   * view, so rl and the binding's root are the same view.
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
   * This is the only nullable field: the subclass wraps the toolbar view with
   * ToolbarUiBinding.bind only when slot 1 was found, and passes null otherwise. Callers must
   * null-check it before use.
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

  /**
   * Project-specific renderer taken from slot 4 of the subclass's bindings array; it sits inside
   * the frame layout and constraint layout filled from slots 2 and 3.
   */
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
   * The first three arguments go to ViewDataBinding and the rest are stored as they are. The
   * parameter order is the contract with the subclass, which casts its bindings slots in exactly
   * this sequence, so inserting or reordering a parameter here requires the same change there.
   * Otherwise a view lands in the wrong field or fails its cast.
   */
  protected ActivityVdpstreamViewNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chip achromaticMode, ImageView callEndIv, ImageView callEndIv1,
      RelativeLayout callEndLayout, MaterialButton cameraIv, RelativeLayout chatBoxRL,
      ConstraintLayout clPlayer, RecyclerView confCallRv, LinearLayout confLl,
      Chip faceDetectMode, RecyclerView featureList, LinearLayout filtersLayout,
      ImageView fullscreenIv, ImageView imageCaptureIv, ImageView imageCaptureIv1,
      RelativeLayout imageClickLayout, TextView imageTitle, ImageView imageView,
      LottieAnimationView loaderIv, LinearLayout loadingBox, ImageView lockIv,
      RelativeLayout lockLayout, TextView lockTitle, TextInputEditText messageET,
      Button messageTemplateBtn, MaterialButton micIv, RelativeLayout micLayout,
      TextView micTitle, ImageView muteIv, ImageView muteIv1, Chip nightVisionMode,
      ImageView pauseIv, ImageView playIv, ProgressBar progressBar, TextView progressTv,
      ImageView rectSurfaceview, RelativeLayout rl, ImageView rotateIv,
      RelativeLayout rotateLayout, TextView rotateTitle, Button sendMessageBtn,
      ImageView settingIv, ImageView soundIv, ImageView speakerIv, RelativeLayout speakerLayout,
      TextView speakerTitle, MaterialButton streamRotateIv, TextView streamViewCountTV,
      TextView timeTv, ToolbarUiBinding toolbarLayout, MaterialButton unlockDoorBtn,
      RelativeLayout vdpCallControlLayout, RelativeLayout vdpCallingFullscreenControllerLayout,
      RelativeLayout vdpFeatureLayout, ChipGroup vdpModesChipGroup,
      FrameLayout vdpStreamFramelayout, LinearLayout vdpStreamOpLayout,
      RelativeLayout vdpStreamOpLayout1, CustomSurfaceViewRenderer vdpSurfaceview,
      MaterialButton videoIv, ImageView videoRecordIv, ImageView videoRecordIv1,
      RelativeLayout videoRecordLayout, TextView videoTitle) {
    // The parent must be set up first because it keeps the root view and the count of observed
    // local fields. The subclass passes 0 for that count.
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

  /**
   * Preferred entry point when the binding is created against a parent. The outcome of
   * attachToRoot follows LayoutInflater: with true the inflated tree is added to root, with false
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityVdpstreamViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default component, so both
    // paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets a caller supply its own binding component. A null component is
   * passed through unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityVdpstreamViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and returns the binding attached to it. The explicit type
    // argument fixes the return type, so the caller needs no cast.
    return ViewDataBinding.<ActivityVdpstreamViewNewBinding>inflateInternal(inflater, R.layout.activity_vdpstream_view_new, root, attachToRoot, component);
  }

  /**
   * Parentless variant for cases such as setting an activity's content view. No container is
   * involved, so layout parameters from a parent are not applied.
   */
  @NonNull
  public static ActivityVdpstreamViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVdpstreamViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root has no parent until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityVdpstreamViewNewBinding>inflateInternal(inflater, R.layout.activity_vdpstream_view_new, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, for example one found through
   * setContentView or a list item.
   */
  @NonNull
  public static ActivityVdpstreamViewNewBinding bind(@NonNull View view) {
    // Supplies the default component so the deprecated overload below does the actual work.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVdpstreamViewNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static bind with the layout id and casts the result. The view must come
    // from activity_vdpstream_view_new, because the cast assumes the binding created for that
    // layout.
    return (ActivityVdpstreamViewNewBinding)bind(component, view, R.layout.activity_vdpstream_view_new);
  }
}
