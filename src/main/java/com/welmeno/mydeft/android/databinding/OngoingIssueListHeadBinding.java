/*
 * Binds the ongoing_issue_list_head layout, a LinearLayout root, to two TextViews, TvStartedDate
 * and TvTicketidObissue. inflate builds the tree and hands it to bind, which resolves both
 * children by id and throws, naming the first one it cannot find.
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

public final class OngoingIssueListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TvStartedDate;

  @NonNull
  public final TextView TvTicketidObissue;

  private OngoingIssueListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TvStartedDate, @NonNull TextView TvTicketidObissue) {
    this.rootView = rootView;
    this.TvStartedDate = TvStartedDate;
    this.TvTicketidObissue = TvTicketidObissue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingIssueListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingIssueListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated LinearLayout, not parent, reaches bind; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.ongoing_issue_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingIssueListHeadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Tv_startedDate is searched first, so when both children are missing the message names
    // Tv_startedDate and Tv_ticketid_obissue is never looked up.
    missingId: {
      id = R.id.Tv_startedDate;
      TextView TvStartedDate = ViewBindings.findChildViewById(rootView, id);
      if (TvStartedDate == null) {
        break missingId;
      }

      id = R.id.Tv_ticketid_obissue;
      // The result is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException.
      TextView TvTicketidObissue = ViewBindings.findChildViewById(rootView, id);
      if (TvTicketidObissue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
      return new OngoingIssueListHeadBinding((LinearLayout) rootView, TvStartedDate,
          TvTicketidObissue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
