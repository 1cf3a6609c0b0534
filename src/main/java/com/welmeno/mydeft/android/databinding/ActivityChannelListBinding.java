/*
 * Binds R.layout.activity_channel_list, whose LinearLayout root holds one required RecyclerView.
 * bind does a single lookup and throws a NullPointerException naming channel_rv if it is missing.
 * Otherwise it wraps the root and the list in a new binding.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelRv;

  private ActivityChannelListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelRv) {
    this.rootView = rootView;
    this.channelRv = channelRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView does, so passing attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelListBinding bind(@NonNull View rootView) {
    // No labelled block is needed with a single lookup: the failure path is taken inline right
    // after the check.
    int id = R.id.channel_rv;
    RecyclerView channelRv = ViewBindings.findChildViewById(rootView, id);
    if (channelRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the list is found, so a wrong root type shows up as
    // ClassCastException here.
    return new ActivityChannelListBinding((LinearLayout) rootView, channelRv);
  }
}
