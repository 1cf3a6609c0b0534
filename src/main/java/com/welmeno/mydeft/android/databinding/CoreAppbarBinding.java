/*
 * Binds the core_appbar layout, whose AppBarLayout root holds a toolbar, its title text, and
 * cancel and save text views. bind treats the root itself as the appbr view and then finds the
 * other four children by id, so appbr and getRoot() refer to the same object. A missing child
 * aborts with an exception that names it.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welmeno.mydeft.android.R;

public final class CoreAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final AppBarLayout appbr;

  @NonNull
  public final TextView cancelAppbarTv;

  @NonNull
  public final TextView saveAppbarTv;

  @NonNull
  public final Toolbar toolbarCore;

  @NonNull
  public final TextView toolbarTitile;

  /**
   * Private; bind passes the root twice, once as rootView and once as appbr.
   */
  private CoreAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbr,
      @NonNull TextView cancelAppbarTv, @NonNull TextView saveAppbarTv,
      @NonNull Toolbar toolbarCore, @NonNull TextView toolbarTitile) {
    this.rootView = rootView;
    this.appbr = appbr;
    this.cancelAppbarTv = cancelAppbarTv;
    this.saveAppbarTv = saveAppbarTv;
    this.toolbarCore = toolbarCore;
    this.toolbarTitile = toolbarTitile;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so that it returns the new AppBarLayout; the manual addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.core_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreAppbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by a cast, not by a lookup, so it can never be the missing view; a
      // root of another class fails here with a ClassCastException before any id is checked.
      AppBarLayout appbr = (AppBarLayout) rootView;

      id = R.id.cancel_appbar_tv;
      TextView cancelAppbarTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppbarTv == null) {
        break missingId;
      }

      // Searched only after cancel_appbar_tv was found; the checks run in field order, and the
      // first gap ends the search.
      id = R.id.save_appbar_tv;
      TextView saveAppbarTv = ViewBindings.findChildViewById(rootView, id);
      if (saveAppbarTv == null) {
        break missingId;
      }

      id = R.id.toolbar_core;
      Toolbar toolbarCore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCore == null) {
        break missingId;
      }

      id = R.id.toolbar_titile;
      TextView toolbarTitile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitile == null) {
        break missingId;
      }

      return new CoreAppbarBinding((AppBarLayout) rootView, appbr, cancelAppbarTv, saveAppbarTv,
          toolbarCore, toolbarTitile);
    }
    // id still holds the last lookup tried; appbr can never be the cause because it is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
