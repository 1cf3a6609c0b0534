/*
 * Binds the remote_extra_key layout, whose LinearLayout root holds twenty-two TextView children,
 * into one immutable holder. inflate creates the tree and passes its root to bind. bind resolves
 * every child by id in a fixed order and builds the holder only once all of them are found. The
 * first id that cannot be found ends binding with a NullPointerException that names it, so a
 * holder is never only partly filled.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class RemoteExtraKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every TextView field below is non-null once construction succeeds, because bind rejects the
   * layout if any lookup returns null.
   */
  @NonNull
  public final TextView btn10;

  @NonNull
  public final TextView btn11;

  @NonNull
  public final TextView btn12;

  /**
   * btn122 is a separate view with id btn_122, not a second reference to btn12.
   */
  @NonNull
  public final TextView btn122;

  @NonNull
  public final TextView btn13;

  @NonNull
  public final TextView btn14;

  @NonNull
  public final TextView btn15;

  @NonNull
  public final TextView btn16;

  @NonNull
  public final TextView btn17;

  @NonNull
  public final TextView btn18;

  @NonNull
  public final TextView btn19;

  @NonNull
  public final TextView btn20;

  @NonNull
  public final TextView btn21;

  @NonNull
  public final TextView btn22;

  @NonNull
  public final TextView btn23;

  @NonNull
  public final TextView btn24;

  @NonNull
  public final TextView btn25;

  @NonNull
  public final TextView btn26;

  @NonNull
  public final TextView btn27;

  @NonNull
  public final TextView btn28;

  @NonNull
  public final TextView btn29;

  @NonNull
  public final TextView btnAdd;

  /**
   * Parameters are positional and all share one type, so swapping two arguments in bind would
   * compile and silently attach the wrong view to a field.
   */
  private RemoteExtraKeyBinding(@NonNull LinearLayout rootView, @NonNull TextView btn10,
      @NonNull TextView btn11, @NonNull TextView btn12, @NonNull TextView btn122,
      @NonNull TextView btn13, @NonNull TextView btn14, @NonNull TextView btn15,
      @NonNull TextView btn16, @NonNull TextView btn17, @NonNull TextView btn18,
      @NonNull TextView btn19, @NonNull TextView btn20, @NonNull TextView btn21,
      @NonNull TextView btn22, @NonNull TextView btn23, @NonNull TextView btn24,
      @NonNull TextView btn25, @NonNull TextView btn26, @NonNull TextView btn27,
      @NonNull TextView btn28, @NonNull TextView btn29, @NonNull TextView btnAdd) {
    this.rootView = rootView;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn12 = btn12;
    this.btn122 = btn122;
    this.btn13 = btn13;
    this.btn14 = btn14;
    this.btn15 = btn15;
    this.btn16 = btn16;
    this.btn17 = btn17;
    this.btn18 = btn18;
    this.btn19 = btn19;
    this.btn20 = btn20;
    this.btn21 = btn21;
    this.btn22 = btn22;
    this.btn23 = btn23;
    this.btn24 = btn24;
    this.btn25 = btn25;
    this.btn26 = btn26;
    this.btn27 = btn27;
    this.btn28 = btn28;
    this.btn29 = btn29;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteExtraKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteExtraKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only supplies layout params,
    // and attachment follows below.
    View root = inflater.inflate(R.layout.remote_extra_key, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteExtraKeyBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so at any break id holds the view that was missing.
    // For example, if btn_13 is absent, the lookups for btn_10, btn_11, btn_12 and btn_122
    // succeed, id is R.id.btn_13 at the break, and later ids are never searched.
    missingId: {
      id = R.id.btn_10;
      TextView btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn_11;
      TextView btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn_12;
      TextView btn12 = ViewBindings.findChildViewById(rootView, id);
      if (btn12 == null) {
        break missingId;
      }

      // btn_122 is checked between btn_12 and btn_13, so that is where it appears in the failure
      // order.
      id = R.id.btn_122;
      TextView btn122 = ViewBindings.findChildViewById(rootView, id);
      if (btn122 == null) {
        break missingId;
      }

      id = R.id.btn_13;
      TextView btn13 = ViewBindings.findChildViewById(rootView, id);
      if (btn13 == null) {
        break missingId;
      }

      id = R.id.btn_14;
      TextView btn14 = ViewBindings.findChildViewById(rootView, id);
      if (btn14 == null) {
        break missingId;
      }

      id = R.id.btn_15;
      TextView btn15 = ViewBindings.findChildViewById(rootView, id);
      if (btn15 == null) {
        break missingId;
      }

      id = R.id.btn_16;
      TextView btn16 = ViewBindings.findChildViewById(rootView, id);
      if (btn16 == null) {
        break missingId;
      }

      id = R.id.btn_17;
      TextView btn17 = ViewBindings.findChildViewById(rootView, id);
      if (btn17 == null) {
        break missingId;
      }

      id = R.id.btn_18;
      TextView btn18 = ViewBindings.findChildViewById(rootView, id);
      if (btn18 == null) {
        break missingId;
      }

      id = R.id.btn_19;
      TextView btn19 = ViewBindings.findChildViewById(rootView, id);
      if (btn19 == null) {
        break missingId;
      }

      id = R.id.btn_20;
      TextView btn20 = ViewBindings.findChildViewById(rootView, id);
      if (btn20 == null) {
        break missingId;
      }

      id = R.id.btn_21;
      TextView btn21 = ViewBindings.findChildViewById(rootView, id);
      if (btn21 == null) {
        break missingId;
      }

      id = R.id.btn_22;
      TextView btn22 = ViewBindings.findChildViewById(rootView, id);
      if (btn22 == null) {
        break missingId;
      }

      id = R.id.btn_23;
      TextView btn23 = ViewBindings.findChildViewById(rootView, id);
      if (btn23 == null) {
        break missingId;
      }

      id = R.id.btn_24;
      TextView btn24 = ViewBindings.findChildViewById(rootView, id);
      if (btn24 == null) {
        break missingId;
      }

      id = R.id.btn_25;
      TextView btn25 = ViewBindings.findChildViewById(rootView, id);
      if (btn25 == null) {
        break missingId;
      }

      id = R.id.btn_26;
      TextView btn26 = ViewBindings.findChildViewById(rootView, id);
      if (btn26 == null) {
        break missingId;
      }

      id = R.id.btn_27;
      TextView btn27 = ViewBindings.findChildViewById(rootView, id);
      if (btn27 == null) {
        break missingId;
      }

      id = R.id.btn_28;
      TextView btn28 = ViewBindings.findChildViewById(rootView, id);
      if (btn28 == null) {
        break missingId;
      }

      id = R.id.btn_29;
      TextView btn29 = ViewBindings.findChildViewById(rootView, id);
      if (btn29 == null) {
        break missingId;
      }

      // Checked last; if several views are missing, the error reports only the earliest in this
      // sequence, never btn_add alone unless all the others exist.
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list; keep the two in step when
      // adding or removing a button.
      return new RemoteExtraKeyBinding((LinearLayout) rootView, btn10, btn11, btn12, btn122, btn13,
          btn14, btn15, btn16, btn17, btn18, btn19, btn20, btn21, btn22, btn23, btn24, btn25, btn26,
          btn27, btn28, btn29, btnAdd);
    }
    // getResourceName converts id into a package:type/entry name, such as one ending in id/btn_13,
    // which is joined onto the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
