/*
 * Wraps a list-item layout whose RelativeLayout root holds three TextViews and an
 * AppCompatImageView. inflate creates the views unattached and then calls bind. bind finds each
 * child by ID in a fixed order, stops at the first one missing and throws with its resource name.
 * The root is exposed both through getRoot and as itemRl.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SupportResolveIssueListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView issueDescTv;

  @NonNull
  public final TextView issueResolveTimeTv;

  @NonNull
  public final AppCompatImageView issueSymbolIv;

  @NonNull
  public final TextView issueTitleTv;

  /**
   * This is the same object as rootView. bind passes the root for both fields, so no separate
   * lookup is done.
   */
  @NonNull
  public final RelativeLayout itemRl;

  private SupportResolveIssueListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView issueDescTv, @NonNull TextView issueResolveTimeTv,
      @NonNull AppCompatImageView issueSymbolIv, @NonNull TextView issueTitleTv,
      @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.issueDescTv = issueDescTv;
    this.issueResolveTimeTv = issueResolveTimeTv;
    this.issueSymbolIv = issueSymbolIv;
    this.issueTitleTv = issueTitleTv;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportResolveIssueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportResolveIssueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.support_resolve_issue_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportResolveIssueListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and id is set before each one, so the exception names the
    // first missing view. For example, if only issue_symbol_iv is absent, the two TextView lookups
    // succeed and the break happens at the image view.
    missingId: {
      id = R.id.issue_desc_tv;
      TextView issueDescTv = ViewBindings.findChildViewById(rootView, id);
      if (issueDescTv == null) {
        break missingId;
      }

      id = R.id.issue_resolve_time_tv;
      TextView issueResolveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (issueResolveTimeTv == null) {
        break missingId;
      }

      id = R.id.issue_symbol_iv;
      AppCompatImageView issueSymbolIv = ViewBindings.findChildViewById(rootView, id);
      if (issueSymbolIv == null) {
        break missingId;
      }

      id = R.id.issue_title_tv;
      TextView issueTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (issueTitleTv == null) {
        break missingId;
      }

      // Needs no lookup because the root is the item container itself. Both this and the
      // constructor argument cast the root, which must be a RelativeLayout.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      return new SupportResolveIssueListItemBinding((RelativeLayout) rootView, issueDescTv,
          issueResolveTimeTv, issueSymbolIv, issueTitleTv, itemRl);
    }
    // Converts the ID to its resource name for the message. This is reached only by a break from
    // the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
