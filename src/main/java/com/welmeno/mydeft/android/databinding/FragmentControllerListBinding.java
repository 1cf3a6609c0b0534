/*
 * Binds the controller list screen, a RelativeLayout holding a RecyclerView of controllers and a
 * reset button. inflate creates R.layout.fragment_controller_list, attaches it to the parent only
 * when asked, and calls bind. bind checks listofcontrollers and then resetControllers, returning a
 * complete binding or throwing a NullPointerException with the first missing resource name.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class FragmentControllerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listofcontrollers;

  @NonNull
  public final Button resetControllers;

  private FragmentControllerListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listofcontrollers, @NonNull Button resetControllers) {
    this.rootView = rootView;
    this.listofcontrollers = listofcontrollers;
    this.resetControllers = resetControllers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControllerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_controller_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always gets the layout's own root, not the parent, so the RelativeLayout cast in bind
    // applies to the inflated view.
    return bind(root);
  }

  @NonNull
  public static FragmentControllerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.listofcontrollers;
      RecyclerView listofcontrollers = ViewBindings.findChildViewById(rootView, id);
      if (listofcontrollers == null) {
        break missingId;
      }

      id = R.id.resetControllers;
      Button resetControllers = ViewBindings.findChildViewById(rootView, id);
      if (resetControllers == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException at this cast.
      return new FragmentControllerListBinding((RelativeLayout) rootView, listofcontrollers,
          resetControllers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
