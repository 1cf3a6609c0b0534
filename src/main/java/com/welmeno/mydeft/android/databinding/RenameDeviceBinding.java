/*
 * Binds the rename_device layout, a RelativeLayout root with an EditText and three TextViews, into
 * typed fields. inflate creates the tree and passes its root to bind. bind resolves the four
 * children in a fixed order and builds the holder only when every one is present. A missing child
 * ends binding with a NullPointerException carrying the resource name of its id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RenameDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * The only editable field in this holder; EditText extends TextView, so the bind lookup casts to
   * the narrower type.
   */
  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView saveTv;

  /**
   * cancelTv, nameTv and saveTv share a type, so their argument order in bind must match this list
   * or fields get the wrong views.
   */
  private RenameDeviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText nameEt, @NonNull TextView nameTv, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.nameEt = nameEt;
    this.nameTv = nameTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the parent, if any, only shapes layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rename_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel_tv, nameEt, name_tv, save_tv, and id is set before each one so a break
    // reports the first absent view.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      // If the view found under nameEt is not an EditText, the cast on assignment throws
      // ClassCastException rather than the missing-view error.
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      return new RenameDeviceBinding((RelativeLayout) rootView, cancelTv, nameEt, nameTv, saveTv);
    }
    // getResourceName maps the failed id to package:type/entry text, which the message then ends
    // with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
