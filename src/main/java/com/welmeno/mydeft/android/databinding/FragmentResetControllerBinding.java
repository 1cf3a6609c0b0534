/*
 * Binds the reset-controller layout, whose root is a RelativeLayout holding two EditText inputs, a
 * ProgressBar, a RecyclerView and a submit Button. bind resolves each of the five views by id in a
 * fixed order and throws on the first one missing, so a returned binding always has all fields
 * set. inflate creates the view tree and hands it to bind. getRoot returns the RelativeLayout for
 * use as the screen's content view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FragmentResetControllerBinding implements ViewBinding {

  @NonNull public final EditText enterpassword;

  @NonNull public final EditText enterssid;

  @NonNull public final ProgressBar pb;

  @NonNull public final RecyclerView selectedcontrollers;

  @NonNull public final Button submitbutton;

  /**
   * The root type differs from the other bindings in this package, so getRoot returns
   * RelativeLayout and bind casts to it.
   */
  @NonNull private final RelativeLayout rootView;

  private FragmentResetControllerBinding(
      @NonNull RelativeLayout rootView,
      @NonNull EditText enterpassword,
      @NonNull EditText enterssid,
      @NonNull ProgressBar pb,
      @NonNull RecyclerView selectedcontrollers,
      @NonNull Button submitbutton) {
    this.rootView = rootView;
    this.enterpassword = enterpassword;
    this.enterssid = enterssid;
    this.pb = pb;
    this.selectedcontrollers = selectedcontrollers;
    this.submitbutton = submitbutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true; a
    // null parent with true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reset_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view whose
    // lookup returned null.
    missingId: {
      id = R.id.enterpassword;
      EditText enterpassword = ViewBindings.findChildViewById(rootView, id);
      if (enterpassword == null) {
        break missingId;
      }

      id = R.id.enterssid;
      EditText enterssid = ViewBindings.findChildViewById(rootView, id);
      if (enterssid == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.selectedcontrollers;
      RecyclerView selectedcontrollers = ViewBindings.findChildViewById(rootView, id);
      if (selectedcontrollers == null) {
        break missingId;
      }

      id = R.id.submitbutton;
      Button submitbutton = ViewBindings.findChildViewById(rootView, id);
      if (submitbutton == null) {
        break missingId;
      }

      // All five views exist; the cast requires the bound root to be a RelativeLayout, otherwise
      // ClassCastException.
      return new FragmentResetControllerBinding((RelativeLayout) rootView, enterpassword, enterssid,
          pb, selectedcontrollers, submitbutton);
    }
    // getResourceName maps the id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
