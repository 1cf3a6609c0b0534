/*
 * Binds R.layout.activity_buy_productes, whose LinearLayout root holds a FrameLayout and an
 * included app bar. bind finds both by id. It then wraps the app bar view with
 * MaterialAppbarBinding.bind, so callers reach its contents through a nested binding rather than a
 * raw View.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityBuyProductesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buyProductMainFragment;

  /**
   * Holds the nested binding over the view found at R.id.toolbar_offline, not that view itself.
   */
  @NonNull
  public final MaterialAppbarBinding toolbarOffline;

  private ActivityBuyProductesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buyProductMainFragment,
      @NonNull MaterialAppbarBinding toolbarOffline) {
    this.rootView = rootView;
    this.buyProductMainFragment = buyProductMainFragment;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyProductesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyProductesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_buy_productes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyProductesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.buyProductMainFragment;
      FrameLayout buyProductMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (buyProductMainFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      // Looked up as a plain View, since only the nested binding needs to know what the included
      // layout contains.
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always gets a non-null view; any exception
      // it raises propagates out of this method unchanged.
      MaterialAppbarBinding binding_toolbarOffline = MaterialAppbarBinding.bind(toolbarOffline);

      return new ActivityBuyProductesBinding((LinearLayout) rootView, buyProductMainFragment,
          binding_toolbarOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
