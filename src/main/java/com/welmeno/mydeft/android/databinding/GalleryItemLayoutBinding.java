/*
 * Binds the gallery_item_layout resource to a typed holder that exposes its ConstraintLayout root
 * and photo ImageView. Callers either inflate the layout through the static inflate overloads, all
 * of which end in ViewDataBinding.inflateInternal, or wrap an already inflated view through bind.
 * Binding state and rebinding are left to the concrete subclass that the framework creates for
 * this layout id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

public abstract class GalleryItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutGallery;

  @NonNull
  public final ImageView ivPhoto;

  protected GalleryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutGallery, ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutGallery = constraintLayoutGallery;
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the framework's default component, so this overload inflates exactly like the
    // four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryItemLayoutBinding>inflateInternal(inflater, R.layout.gallery_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryItemLayoutBinding>inflateInternal(inflater, R.layout.gallery_item_layout, null, false, component);
  }

  public static GalleryItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework resolves the binding for the gallery_item_layout id; the cast holds only when
    // the view was inflated from that layout.
    return (GalleryItemLayoutBinding)bind(component, view, R.layout.gallery_item_layout);
  }
}
