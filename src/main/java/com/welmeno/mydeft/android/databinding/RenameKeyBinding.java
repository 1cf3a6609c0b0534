/*
 * Binds the views of the rename_key layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout with one of the inflate overloads, which
 * hand the new root to bind, or passes an existing root to bind directly. bind looks up twelve
 * required children in a fixed order and calls the private constructor only when all are found.
 * The first missing child stops the lookup and raises an error naming it. The resulting object
 * holds plain references and no other state.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

/**
 * Every public field is final and set once by the private constructor, so a binding's references
 * never change after bind returns, and each one points into the tree under rootView.
 */
public final class RenameKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView BtnVisilibtygon;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView recordKeyTv;

  @NonNull
  public final TextView recordedCmdDataTv;

  @NonNull
  public final TextView recordedCmdTv;

  @NonNull
  public final EditText renameEt;

  @NonNull
  public final TextView renameKeyTv;

  @NonNull
  public final RelativeLayout renameUiLayout;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  /**
   * Only bind calls this constructor, after checking that every argument was found, which is what
   * backs the NonNull marks on the fields.
   */
  private RenameKeyBinding(@NonNull LinearLayout rootView, @NonNull TextView BtnVisilibtygon,
      @NonNull ImageView cancelIv, @NonNull TextView recordKeyTv, @NonNull TextView recordedCmdDataTv,
      @NonNull TextView recordedCmdTv, @NonNull EditText renameEt, @NonNull TextView renameKeyTv,
      @NonNull RelativeLayout renameUiLayout, @NonNull ImageView saveIv, @NonNull View view1,
      @NonNull View view2, @NonNull View view4) {
    this.rootView = rootView;
    this.BtnVisilibtygon = BtnVisilibtygon;
    this.cancelIv = cancelIv;
    this.recordKeyTv = recordKeyTv;
    this.recordedCmdDataTv = recordedCmdDataTv;
    this.recordedCmdTv = recordedCmdTv;
    this.renameEt = renameEt;
    this.renameKeyTv = renameKeyTv;
    this.renameUiLayout = renameUiLayout;
    this.saveIv = saveIv;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, so adding it to a screen shows every view
    // these fields refer to.
    return rootView;
  }

  @NonNull
  public static RenameKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller must
    // attach it and supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // never delegated to the inflater, which keeps the returned view the new root rather than the
    // parent. A true attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.rename_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameKeyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so when a check breaks out, id still holds the
      // id of the view that was not found. Order decides the message: if both cancel_iv and
      // save_iv were absent, only cancel_iv would be reported, because it is checked first.
      id = R.id.Btn_visilibtygon;
      TextView BtnVisilibtygon = ViewBindings.findChildViewById(rootView, id);
      if (BtnVisilibtygon == null) {
        break missingId;
      }

      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.record_key_tv;
      TextView recordKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (recordKeyTv == null) {
        break missingId;
      }

      id = R.id.recorded_cmd_data_tv;
      TextView recordedCmdDataTv = ViewBindings.findChildViewById(rootView, id);
      if (recordedCmdDataTv == null) {
        break missingId;
      }

      id = R.id.recorded_cmd_tv;
      TextView recordedCmdTv = ViewBindings.findChildViewById(rootView, id);
      if (recordedCmdTv == null) {
        break missingId;
      }

      id = R.id.rename_et;
      EditText renameEt = ViewBindings.findChildViewById(rootView, id);
      if (renameEt == null) {
        break missingId;
      }

      id = R.id.rename_key_tv;
      TextView renameKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (renameKeyTv == null) {
        break missingId;
      }

      id = R.id.rename_ui_layout;
      RelativeLayout renameUiLayout = ViewBindings.findChildViewById(rootView, id);
      if (renameUiLayout == null) {
        break missingId;
      }

      id = R.id.save_iv;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, a failure
      // separate from the missing-id error below.
      return new RenameKeyBinding((LinearLayout) rootView, BtnVisilibtygon, cancelIv, recordKeyTv,
          recordedCmdDataTv, recordedCmdTv, renameEt, renameKeyTv, renameUiLayout, saveIv, view1,
          view2, view4);
    }
    // getResourceName turns the numeric id into its package:type/entry name to give a readable
    // message. The exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
