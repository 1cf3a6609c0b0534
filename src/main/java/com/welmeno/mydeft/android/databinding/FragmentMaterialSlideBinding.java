/*
 * Links the fragment_material_slide layout to typed references for its RelativeLayout root, a
 * separator View, two TextViews and a GifImageView. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child id in a fixed order and builds an instance only
 * when all of them are found, so every public field is non-null on any instance. A missing id
 * stops the search with an exception that names that id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentMaterialSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView slideContentTextView;

  @NonNull
  public final GifImageView slideImageView;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout slideRelativeLayout;

  @NonNull
  public final TextView slideTitleTextView;

  private FragmentMaterialSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull View separatorView, @NonNull TextView slideContentTextView,
      @NonNull GifImageView slideImageView, @NonNull RelativeLayout slideRelativeLayout,
      @NonNull TextView slideTitleTextView) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.slideContentTextView = slideContentTextView;
    this.slideImageView = slideImageView;
    this.slideRelativeLayout = slideRelativeLayout;
    this.slideTitleTextView = slideTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent;
    // the root is then added by hand. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_material_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup so the code after the block can name it. For example, if
    // slideImageView is absent, id holds R.id.slideImageView and the title lookup is never tried.
    missingId: {
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.slideContentTextView;
      TextView slideContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideContentTextView == null) {
        break missingId;
      }

      id = R.id.slideImageView;
      GifImageView slideImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      RelativeLayout slideRelativeLayout = (RelativeLayout) rootView;

      id = R.id.slideTitleTextView;
      TextView slideTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideTitleTextView == null) {
        break missingId;
      }

      return new FragmentMaterialSlideBinding((RelativeLayout) rootView, separatorView,
          slideContentTextView, slideImageView, slideRelativeLayout, slideTitleTextView);
    }
    // Reached only through break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
