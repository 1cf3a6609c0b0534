/*
 * Wraps the content_main layout: it inflates or receives a ScrollView root, finds seventeen child
 * views by id and exposes them as final fields, so callers never search the tree themselves. Both
 * inflate overloads end in bind, which runs every lookup in a fixed order. bind either builds a
 * holder with all views present or throws, naming the first id it could not find. Each call
 * returns a new holder, and its fields never change afterwards.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welmeno.mydeft.android.R;

/**
 * Holds view references only; it keeps no listeners or other state beyond what bind found, so its
 * contents live exactly as long as the hierarchy under rootView.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView; getRoot hands it out, and the cast in bind enforces the type,
   * so a layout root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView applianceMsgTv;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final RecyclerView horizontalRV;

  @NonNull
  public final ShimmerFrameLayout menuShimmerView;

  @NonNull
  public final LinearLayout mostOpLl;

  @NonNull
  public final RelativeLayout mostOperatedListLayout;

  @NonNull
  public final ShimmerFrameLayout mostOperatedShimmerView;

  @NonNull
  public final RecyclerView operatedList;

  @NonNull
  public final LinearProgressIndicator progressPb;

  @NonNull
  public final RelativeLayout roomListRl;

  @NonNull
  public final TextView roomMsgTv;

  @NonNull
  public final ShimmerFrameLayout roomShimmerView;

  @NonNull
  public final TextView roomTitleTv;

  @NonNull
  public final Chip saveRoomOrderChip;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private so that bind is the only way to build a holder, which keeps the rule that every field
   * is non-null; the argument order must match the call in bind.
   */
  private ContentMainBinding(@NonNull ScrollView rootView, @NonNull TextView applianceMsgTv,
      @NonNull RecyclerView gridview, @NonNull RecyclerView horizontalRV,
      @NonNull ShimmerFrameLayout menuShimmerView, @NonNull LinearLayout mostOpLl,
      @NonNull RelativeLayout mostOperatedListLayout,
      @NonNull ShimmerFrameLayout mostOperatedShimmerView, @NonNull RecyclerView operatedList,
      @NonNull LinearProgressIndicator progressPb, @NonNull RelativeLayout roomListRl,
      @NonNull TextView roomMsgTv, @NonNull ShimmerFrameLayout roomShimmerView,
      @NonNull TextView roomTitleTv, @NonNull Chip saveRoomOrderChip, @NonNull TextView titleTv,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.applianceMsgTv = applianceMsgTv;
    this.gridview = gridview;
    this.horizontalRV = horizontalRV;
    this.menuShimmerView = menuShimmerView;
    this.mostOpLl = mostOpLl;
    this.mostOperatedListLayout = mostOperatedListLayout;
    this.mostOperatedShimmerView = mostOperatedShimmerView;
    this.operatedList = operatedList;
    this.progressPb = progressPb;
    this.roomListRl = roomListRl;
    this.roomMsgTv = roomMsgTv;
    this.roomShimmerView = roomShimmerView;
    this.roomTitleTv = roomTitleTv;
    this.saveRoomOrderChip = saveRoomOrderChip;
    this.titleTv = titleTv;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached form: with no parent, the root's layout_* attributes have no container to produce
   * LayoutParams from, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent instead of the new view when it attaches, and bind needs the new ScrollView; passing
    // parent still lets the root's layout_* attributes produce matching LayoutParams.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks past the return to the error path below, leaving id
    // set to the view that was missing; e.g. if gridview is absent, applianceMsgTv is found, id
    // becomes R.id.gridview, and the exception names that entry.
    missingId: {
      id = R.id.appliance_msg_tv;
      TextView applianceMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (applianceMsgTv == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.horizontal_RV;
      RecyclerView horizontalRV = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRV == null) {
        break missingId;
      }

      id = R.id.menu_shimmer_view;
      ShimmerFrameLayout menuShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (menuShimmerView == null) {
        break missingId;
      }

      id = R.id.most_op_ll;
      LinearLayout mostOpLl = ViewBindings.findChildViewById(rootView, id);
      if (mostOpLl == null) {
        break missingId;
      }

      id = R.id.most_operated_list_layout;
      RelativeLayout mostOperatedListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mostOperatedListLayout == null) {
        break missingId;
      }

      id = R.id.most_operated_shimmer_view;
      ShimmerFrameLayout mostOperatedShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (mostOperatedShimmerView == null) {
        break missingId;
      }

      id = R.id.operated_list;
      RecyclerView operatedList = ViewBindings.findChildViewById(rootView, id);
      if (operatedList == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      LinearProgressIndicator progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.room_list_rl;
      RelativeLayout roomListRl = ViewBindings.findChildViewById(rootView, id);
      if (roomListRl == null) {
        break missingId;
      }

      id = R.id.room_msg_tv;
      TextView roomMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgTv == null) {
        break missingId;
      }

      id = R.id.room_shimmer_view;
      ShimmerFrameLayout roomShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (roomShimmerView == null) {
        break missingId;
      }

      id = R.id.room_title_tv;
      TextView roomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTv == null) {
        break missingId;
      }

      id = R.id.save_room_order_chip;
      Chip saveRoomOrderChip = ViewBindings.findChildViewById(rootView, id);
      if (saveRoomOrderChip == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the layout's root is a
      // ScrollView.
      return new ContentMainBinding((ScrollView) rootView, applianceMsgTv, gridview, horizontalRV,
          menuShimmerView, mostOpLl, mostOperatedListLayout, mostOperatedShimmerView, operatedList,
          progressPb, roomListRl, roomMsgTv, roomShimmerView, roomTitleTv, saveRoomOrderChip,
          titleTv, view1, view2);
    }
    // Turns the numeric id back into its package:type/entry resource name, so the message points
    // at the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException carrying that name, so the failure shows up at
    // bind time instead of as a later null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
