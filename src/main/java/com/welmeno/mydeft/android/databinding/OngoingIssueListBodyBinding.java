/*
 * Binds the ongoing_issue_list_body layout, a LinearLayout root, to one RecyclerView and five
 * TextViews held in public final fields. inflate builds the tree from the layout resource and
 * passes its root to bind. bind resolves the six children in a fixed order and calls the private
 * constructor only after all six are found, so every field of a returned binding is set. A binding
 * can also be made from an existing tree by calling bind directly.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class OngoingIssueListBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as the RecyclerView itself; nothing here sets an adapter or layout manager, so callers
   * must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView LvOngoingIssueHidlist;

  @NonNull
  public final TextView TvOngoignIssueDiscription;

  @NonNull
  public final TextView TvOngoignIssueOtp;

  @NonNull
  public final TextView TvOngoignIssueStatus;

  @NonNull
  public final TextView TvOngoignIssueTickitid;

  /**
   * hids is a TextView looked up by the id hids, last in bind's search order.
   */
  @NonNull
  public final TextView hids;

  private OngoingIssueListBodyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView LvOngoingIssueHidlist,
      @NonNull TextView TvOngoignIssueDiscription, @NonNull TextView TvOngoignIssueOtp,
      @NonNull TextView TvOngoignIssueStatus, @NonNull TextView TvOngoignIssueTickitid,
      @NonNull TextView hids) {
    this.rootView = rootView;
    this.LvOngoingIssueHidlist = LvOngoingIssueHidlist;
    this.TvOngoignIssueDiscription = TvOngoignIssueDiscription;
    this.TvOngoignIssueOtp = TvOngoignIssueOtp;
    this.TvOngoignIssueStatus = TvOngoignIssueStatus;
    this.TvOngoignIssueTickitid = TvOngoignIssueTickitid;
    this.hids = hids;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingIssueListBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingIssueListBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent, while bind
    // still receives the LinearLayout instead of parent.
    View root = inflater.inflate(R.layout.ongoing_issue_list_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingIssueListBodyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Lookups run in declaration order and stop at the first null; if Lv_ongoing_issue_Hidlist
    // resolves but Tv_ongoign_issue_discription does not, id names the second and the remaining
    // four ids are never searched.
    missingId: {
      id = R.id.Lv_ongoing_issue_Hidlist;
      // The result is cast to RecyclerView on assignment, so a different view class under this id
      // throws ClassCastException instead of reaching the missing-id path.
      RecyclerView LvOngoingIssueHidlist = ViewBindings.findChildViewById(rootView, id);
      if (LvOngoingIssueHidlist == null) {
        break missingId;
      }

      id = R.id.Tv_ongoign_issue_discription;
      TextView TvOngoignIssueDiscription = ViewBindings.findChildViewById(rootView, id);
      if (TvOngoignIssueDiscription == null) {
        break missingId;
      }

      id = R.id.Tv_ongoign_issue_otp;
      TextView TvOngoignIssueOtp = ViewBindings.findChildViewById(rootView, id);
      if (TvOngoignIssueOtp == null) {
        break missingId;
      }

      id = R.id.Tv_ongoign_issue_status;
      TextView TvOngoignIssueStatus = ViewBindings.findChildViewById(rootView, id);
      if (TvOngoignIssueStatus == null) {
        break missingId;
      }

      id = R.id.Tv_ongoign_issue_tickitid;
      TextView TvOngoignIssueTickitid = ViewBindings.findChildViewById(rootView, id);
      if (TvOngoignIssueTickitid == null) {
        break missingId;
      }

      id = R.id.hids;
      TextView hids = ViewBindings.findChildViewById(rootView, id);
      if (hids == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, and it is the only check of the root's
      // type.
      return new OngoingIssueListBodyBinding((LinearLayout) rootView, LvOngoingIssueHidlist,
          TvOngoignIssueDiscription, TvOngoignIssueOtp, TvOngoignIssueStatus,
          TvOngoignIssueTickitid, hids);
    }
    // The message carries the resource name of whichever id was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
