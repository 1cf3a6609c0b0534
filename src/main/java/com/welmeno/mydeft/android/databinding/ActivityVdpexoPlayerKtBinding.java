/*
 * Declares the typed handle for the activity_vdpexo_player_kt data-binding layout, which holds a
 * single StyledPlayerView. Every inflate and bind overload resolves a binding component, using
 * DataBindingUtil's default when none is given. It then hands the layout id to ViewDataBinding,
 * which supplies the concrete binding. The inflate variants with a parent take an attach flag, and
 * the others inflate detached with no parent.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welmeno.mydeft.android.R;

public abstract class ActivityVdpexoPlayerKtBinding extends ViewDataBinding {
  @NonNull
  public final StyledPlayerView idExoPlayerVIew;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The player view
   * arrives already resolved from the caller.
   */
  protected ActivityVdpexoPlayerKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyledPlayerView idExoPlayerVIew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idExoPlayerVIew = idExoPlayerVIew;
  }

  @NonNull
  public static ActivityVdpexoPlayerKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVdpexoPlayerKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVdpexoPlayerKtBinding>inflateInternal(inflater, R.layout.activity_vdpexo_player_kt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVdpexoPlayerKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVdpexoPlayerKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVdpexoPlayerKtBinding>inflateInternal(inflater, R.layout.activity_vdpexo_player_kt, null, false, component);
  }

  public static ActivityVdpexoPlayerKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVdpexoPlayerKtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, so its result is cast to
    // this type.
    return (ActivityVdpexoPlayerKtBinding)bind(component, view, R.layout.activity_vdpexo_player_kt);
  }
}
