/*
 * Gives typed access to the views of the profile layout, so callers do not repeat id lookups. Both
 * inflate overloads build the view tree and pass its root to bind; bind can also be called on a
 * tree that is already inflated. bind looks up each required child by id, reuses the root itself
 * as RvProfileview, and builds an immutable holder. If a child is missing, construction stops with
 * a NullPointerException that names its resource id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView LyCard;

  @NonNull
  public final RelativeLayout RvProfileview;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView view;

  private ProfileBinding(@NonNull RelativeLayout rootView, @NonNull CardView LyCard,
      @NonNull RelativeLayout RvProfileview, @NonNull TextView textView6, @NonNull ImageView view) {
    this.rootView = rootView;
    this.LyCard = LyCard;
    this.RvProfileview = RvProfileview;
    this.textView6 = textView6;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes cannot become layout params until the view
    // is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params;
    // attaching is left to the next step. If attachToParent is true with a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first missing view in
    // lookup order: Ly_card, then textView6, then view.
    missingId: {
      id = R.id.Ly_card;
      CardView LyCard = ViewBindings.findChildViewById(rootView, id);
      if (LyCard == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; a root of any other type fails here
      // with ClassCastException.
      RelativeLayout RvProfileview = (RelativeLayout) rootView;

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ProfileBinding((RelativeLayout) rootView, LyCard, RvProfileview, textView6, view);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
