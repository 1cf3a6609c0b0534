/*
 * Wraps the inflated activity_view_resolved_issue layout in an object whose final fields hold its
 * views, found once so callers need not search for them again. Both inflate overloads end in bind,
 * which looks up each required id in a fixed order and, on the first miss, throws with that id's
 * resource name. Only bind calls the private constructor, so an instance exists only when every
 * view was found. The toolbar_offline child is held as a ToolbarUiBinding made by that class's own
 * bind, not as a plain View.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityViewResolvedIssueBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton BtnDislike;

  @NonNull
  public final ImageButton BtnLike;

  @NonNull
  public final TextView Disc;

  @NonNull
  public final TextView EtDiscription;

  @NonNull
  public final RecyclerView LvHardwareid;

  @NonNull
  public final LinearLayout LyLayout;

  @NonNull
  public final RelativeLayout LySuportlayout;

  @NonNull
  public final TextView TVIssuetype;

  /**
   * Bound to Tv_issue_resolved, a separate view from TvIssueresolved below, whose id
   * Tv_issueresolved differs only by one underscore; mixing the two up writes to the wrong view.
   */
  @NonNull
  public final TextView TvIssueResolved;

  @NonNull
  public final TextView TvIssueraised;

  @NonNull
  public final TextView TvIssueresolved;

  @NonNull
  public final TextView TvIssueresolvedby;

  @NonNull
  public final TextView TvName;

  @NonNull
  public final TextView TvQuearyRaised;

  @NonNull
  public final TextView TvTicketid;

  @NonNull
  public final TextView TvTicketidtv;

  @NonNull
  public final TextView TvType;

  @NonNull
  public final LinearLayout likedislike;

  /**
   * A nested binding for the toolbar_offline subtree rather than a View, so the toolbar's own
   * views are reached through that object.
   */
  @NonNull
  public final ToolbarUiBinding toolbarOffline;

  /**
   * Private so that bind, after checking every lookup, is the one path that fills these fields;
   * each argument is therefore non-null.
   */
  private ActivityViewResolvedIssueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton BtnDislike, @NonNull ImageButton BtnLike, @NonNull TextView Disc,
      @NonNull TextView EtDiscription, @NonNull RecyclerView LvHardwareid,
      @NonNull LinearLayout LyLayout, @NonNull RelativeLayout LySuportlayout,
      @NonNull TextView TVIssuetype, @NonNull TextView TvIssueResolved,
      @NonNull TextView TvIssueraised, @NonNull TextView TvIssueresolved,
      @NonNull TextView TvIssueresolvedby, @NonNull TextView TvName,
      @NonNull TextView TvQuearyRaised, @NonNull TextView TvTicketid,
      @NonNull TextView TvTicketidtv, @NonNull TextView TvType, @NonNull LinearLayout likedislike,
      @NonNull ToolbarUiBinding toolbarOffline) {
    this.rootView = rootView;
    this.BtnDislike = BtnDislike;
    this.BtnLike = BtnLike;
    this.Disc = Disc;
    this.EtDiscription = EtDiscription;
    this.LvHardwareid = LvHardwareid;
    this.LyLayout = LyLayout;
    this.LySuportlayout = LySuportlayout;
    this.TVIssuetype = TVIssuetype;
    this.TvIssueResolved = TvIssueResolved;
    this.TvIssueraised = TvIssueraised;
    this.TvIssueresolved = TvIssueresolved;
    this.TvIssueresolvedby = TvIssueresolvedby;
    this.TvName = TvName;
    this.TvQuearyRaised = TvQuearyRaised;
    this.TvTicketid = TvTicketid;
    this.TvTicketidtv = TvTicketidtv;
    this.TvType = TvType;
    this.likedislike = likedislike;
    this.toolbarOffline = toolbarOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewResolvedIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere; the caller places getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewResolvedIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root; attaching is done below by hand, and with attachToParent true the parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_view_resolved_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewResolvedIssueBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in statement order, so the first missing id wins: with Btn_like and Disc both
    // absent, id still holds R.id.Btn_like at the break and the message names Btn_like.
    missingId: {
      id = R.id.Btn_dislike;
      ImageButton BtnDislike = ViewBindings.findChildViewById(rootView, id);
      if (BtnDislike == null) {
        break missingId;
      }

      id = R.id.Btn_like;
      ImageButton BtnLike = ViewBindings.findChildViewById(rootView, id);
      if (BtnLike == null) {
        break missingId;
      }

      id = R.id.Disc;
      TextView Disc = ViewBindings.findChildViewById(rootView, id);
      if (Disc == null) {
        break missingId;
      }

      id = R.id.Et_Discription;
      TextView EtDiscription = ViewBindings.findChildViewById(rootView, id);
      if (EtDiscription == null) {
        break missingId;
      }

      id = R.id.Lv_hardwareid;
      RecyclerView LvHardwareid = ViewBindings.findChildViewById(rootView, id);
      if (LvHardwareid == null) {
        break missingId;
      }

      id = R.id.Ly_layout;
      LinearLayout LyLayout = ViewBindings.findChildViewById(rootView, id);
      if (LyLayout == null) {
        break missingId;
      }

      id = R.id.Ly_suportlayout;
      RelativeLayout LySuportlayout = ViewBindings.findChildViewById(rootView, id);
      if (LySuportlayout == null) {
        break missingId;
      }

      id = R.id.TV_issuetype;
      TextView TVIssuetype = ViewBindings.findChildViewById(rootView, id);
      if (TVIssuetype == null) {
        break missingId;
      }

      id = R.id.Tv_issue_resolved;
      TextView TvIssueResolved = ViewBindings.findChildViewById(rootView, id);
      if (TvIssueResolved == null) {
        break missingId;
      }

      id = R.id.Tv_issueraised;
      TextView TvIssueraised = ViewBindings.findChildViewById(rootView, id);
      if (TvIssueraised == null) {
        break missingId;
      }

      id = R.id.Tv_issueresolved;
      TextView TvIssueresolved = ViewBindings.findChildViewById(rootView, id);
      if (TvIssueresolved == null) {
        break missingId;
      }

      id = R.id.Tv_issueresolvedby;
      TextView TvIssueresolvedby = ViewBindings.findChildViewById(rootView, id);
      if (TvIssueresolvedby == null) {
        break missingId;
      }

      id = R.id.Tv_Name;
      TextView TvName = ViewBindings.findChildViewById(rootView, id);
      if (TvName == null) {
        break missingId;
      }

      id = R.id.Tv_queary_raised;
      TextView TvQuearyRaised = ViewBindings.findChildViewById(rootView, id);
      if (TvQuearyRaised == null) {
        break missingId;
      }

      id = R.id.Tv_ticketid;
      TextView TvTicketid = ViewBindings.findChildViewById(rootView, id);
      if (TvTicketid == null) {
        break missingId;
      }

      id = R.id.Tv_ticketidtv;
      TextView TvTicketidtv = ViewBindings.findChildViewById(rootView, id);
      if (TvTicketidtv == null) {
        break missingId;
      }

      id = R.id.Tv_type;
      TextView TvType = ViewBindings.findChildViewById(rootView, id);
      if (TvType == null) {
        break missingId;
      }

      id = R.id.likedislike;
      LinearLayout likedislike = ViewBindings.findChildViewById(rootView, id);
      if (likedislike == null) {
        break missingId;
      }

      id = R.id.toolbar_offline;
      View toolbarOffline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOffline == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its own lookup succeeded, so a missing
      // toolbar_offline is reported here under this layout's id.
      ToolbarUiBinding binding_toolbarOffline = ToolbarUiBinding.bind(toolbarOffline);

      return new ActivityViewResolvedIssueBinding((LinearLayout) rootView, BtnDislike, BtnLike,
          Disc, EtDiscription, LvHardwareid, LyLayout, LySuportlayout, TVIssuetype,
          TvIssueResolved, TvIssueraised, TvIssueresolved, TvIssueresolvedby, TvName,
          TvQuearyRaised, TvTicketid, TvTicketidtv, TvType, likedislike, binding_toolbarOffline);
    }
    // getResourceName turns the int id into its full name, of the form package:id/Tv_type when
    // Tv_type is the missing view, so the message shows a name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
