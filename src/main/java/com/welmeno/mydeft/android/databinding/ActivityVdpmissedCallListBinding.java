/*
 * Holds typed references to the views of the missed-call list layout so callers avoid repeated id
 * lookups. Both inflate overloads end in bind, which looks up each required child by id and wraps
 * the toolbar child in its own binding. It then either builds the holder or throws, naming the
 * first id that was not found. The root view is stored twice, as rootView and as rl.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityVdpmissedCallListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView missedCallRv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ToolbarUiBinding toolbarLayout;

  private ActivityVdpmissedCallListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView missedCallRv, @NonNull TextView msgTv,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl,
      @NonNull ToolbarUiBinding toolbarLayout) {
    this.rootView = rootView;
    this.missedCallRv = missedCallRv;
    this.msgTv = msgTv;
    this.progressBar = progressBar;
    this.rl = rl;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVdpmissedCallListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVdpmissedCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so root is the layout's own
    // top view rather than the parent; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_vdpmissed_call_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVdpmissedCallListBinding bind(@NonNull View rootView) {
    // When the block is left by break, id holds the id of the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names the first
    // that fails, in the order missed_call_rv, msg_tv, progressBar, toolbar_layout.
    missingId: {
      id = R.id.missed_call_rv;
      RecyclerView missedCallRv = ViewBindings.findChildViewById(rootView, id);
      if (missedCallRv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar child is handed to ToolbarUiBinding.bind, and the nested binding it returns is
      // what gets stored, not the raw view.
      ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

      return new ActivityVdpmissedCallListBinding((RelativeLayout) rootView, missedCallRv, msgTv,
          progressBar, rl, binding_toolbarLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the missing
    // id in readable form instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
