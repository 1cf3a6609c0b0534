/*
 * Binds the activity_lock_pin_change layout, whose required views are three EditText fields and
 * one Button. Inflate loads the layout and passes its root to bind, which looks the four views up
 * by id and stores them, with the root, in final fields through the private constructor.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityLockPinChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmPinEt;

  @NonNull
  public final EditText currentPinEt;

  @NonNull
  public final EditText newPinEt;

  @NonNull
  public final Button updateBtn;

  private ActivityLockPinChangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText confirmPinEt, @NonNull EditText currentPinEt, @NonNull EditText newPinEt,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.confirmPinEt = confirmPinEt;
    this.currentPinEt = currentPinEt;
    this.newPinEt = newPinEt;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockPinChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockPinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lock_pin_change, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockPinChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. The order matters only for which id is reported when
      // several views are absent, because the first failure ends the search.
      id = R.id.confirm_pin_et;
      EditText confirmPinEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinEt == null) {
        break missingId;
      }

      id = R.id.current_pin_et;
      EditText currentPinEt = ViewBindings.findChildViewById(rootView, id);
      if (currentPinEt == null) {
        break missingId;
      }

      id = R.id.new_pin_et;
      EditText newPinEt = ViewBindings.findChildViewById(rootView, id);
      if (newPinEt == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      return new ActivityLockPinChangeBinding((LinearLayout) rootView, confirmPinEt, currentPinEt,
          newPinEt, updateBtn);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/update_btn, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
