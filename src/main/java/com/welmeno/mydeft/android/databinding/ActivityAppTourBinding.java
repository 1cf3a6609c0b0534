/*
 * Binds the activity_app_tour layout, a RelativeLayout holding a ViewPager, a LinearLayout, skip,
 * next and done buttons, a separator and a text view, and exposes each as a typed field. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves seven children by
 * id in a fixed order and throws a NullPointerException naming the first one missing.
 * backgroundRelativeLayout is not looked up, because it is the root view itself.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welmeno.mydeft.android.R;

public final class ActivityAppTourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, so a change made through one shows through the other.
   */
  @NonNull
  public final RelativeLayout backgroundRelativeLayout;

  @NonNull
  public final RelativeLayout controlsRelativeLayout;

  @NonNull
  public final Button doneSlideButton;

  @NonNull
  public final ViewPager introViewPager;

  @NonNull
  public final ImageButton nextSlideImageButton;

  /**
   * Typed only as View, so any widget carrying R.id.separatorView satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final Button skipIntroButton;

  @NonNull
  public final TextView textLayout;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  private ActivityAppTourBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundRelativeLayout,
      @NonNull RelativeLayout controlsRelativeLayout, @NonNull Button doneSlideButton,
      @NonNull ViewPager introViewPager, @NonNull ImageButton nextSlideImageButton,
      @NonNull View separatorView, @NonNull Button skipIntroButton, @NonNull TextView textLayout,
      @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.backgroundRelativeLayout = backgroundRelativeLayout;
    this.controlsRelativeLayout = controlsRelativeLayout;
    this.doneSlideButton = doneSlideButton;
    this.introViewPager = introViewPager;
    this.nextSlideImageButton = nextSlideImageButton;
    this.separatorView = separatorView;
    this.skipIntroButton = skipIntroButton;
    this.textLayout = textLayout;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout parameters and attaching separately keeps root as the
    // inflated layout's own top view even when attachToParent is true; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_app_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTourBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose top view is not a RelativeLayout
      // fails here with ClassCastException, ahead of any missing-view error.
      RelativeLayout backgroundRelativeLayout = (RelativeLayout) rootView;

      // findChildViewById searches the views under rootView for the id; a null result means the
      // layout lacks that view, and the exception message then names it, for example
      // controlsRelativeLayout.
      id = R.id.controlsRelativeLayout;
      RelativeLayout controlsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.doneSlideButton;
      Button doneSlideButton = ViewBindings.findChildViewById(rootView, id);
      if (doneSlideButton == null) {
        break missingId;
      }

      id = R.id.introViewPager;
      ViewPager introViewPager = ViewBindings.findChildViewById(rootView, id);
      if (introViewPager == null) {
        break missingId;
      }

      id = R.id.nextSlideImageButton;
      ImageButton nextSlideImageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextSlideImageButton == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.skipIntroButton;
      Button skipIntroButton = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroButton == null) {
        break missingId;
      }

      id = R.id.textLayout;
      TextView textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      return new ActivityAppTourBinding((RelativeLayout) rootView, backgroundRelativeLayout,
          controlsRelativeLayout, doneSlideButton, introViewPager, nextSlideImageButton,
          separatorView, skipIntroButton, textLayout, viewPagerCountDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
