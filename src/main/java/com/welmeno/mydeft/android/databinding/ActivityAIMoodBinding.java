/*
 * Binds the views of the activity_a_i_mood layout to typed fields. The inflate methods build the
 * view tree from the layout resource and pass its root to bind. bind looks up a recycler view, a
 * relative layout and a text view by id and stores them. A binding is created only when all three
 * lookups succeed; otherwise bind throws.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityAIMoodBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it so the caller can set it as
   * content or add it to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUserAppliance;

  @NonNull
  public final RelativeLayout roomBackgroundLayout;

  @NonNull
  public final TextView txtCurtain;

  /**
   * Private so that every instance comes through bind, which makes sure each field is non-null.
   */
  private ActivityAIMoodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewUserAppliance,
      @NonNull RelativeLayout roomBackgroundLayout, @NonNull TextView txtCurtain) {
    this.rootView = rootView;
    this.recyclerViewUserAppliance = recyclerViewUserAppliance;
    this.roomBackgroundLayout = roomBackgroundLayout;
    this.txtCurtain = txtCurtain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAIMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAIMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so the view is added at most once. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_a_i_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAIMoodBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing view, skipping
    // the constructor and falling through to the throw.
    missingId: {
      id = R.id.recycler_view_user_appliance;
      RecyclerView recyclerViewUserAppliance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserAppliance == null) {
        break missingId;
      }

      id = R.id.room_background_layout;
      RelativeLayout roomBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.txt_curtain;
      TextView txtCurtain = ViewBindings.findChildViewById(rootView, id);
      if (txtCurtain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAIMoodBinding((LinearLayout) rootView, recyclerViewUserAppliance,
          roomBackgroundLayout, txtCurtain);
    }
    // Turns the numeric id into its resource name, of the form package:id/txt_curtain, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
