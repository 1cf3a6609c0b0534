/*
 * Binds the activity_tvremote layout, giving typed access to twenty views under a LinearLayout
 * root: twelve image buttons, four image views, one text view and three inner layouts. There is no
 * included layout, so every field is a plain view and bind does nothing but look ids up. Both
 * inflate overloads end in bind, which resolves the ids in declaration order and throws on the
 * first one missing. Once returned, every field is non-null and fixed; listeners and images are
 * left to the caller.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityTvremoteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout must have that
   * as its top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final ImageButton btn03;

  @NonNull
  public final ImageButton btn06;

  @NonNull
  public final ImageButton chDownIb;

  @NonNull
  public final ImageButton chUpIb;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageButton homeIb;

  /**
   * l1, rL07 and rel bind containers rather than controls, and bind fails just as hard when one of
   * them is missing.
   */
  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageButton menuIb;

  @NonNull
  public final ImageButton minusIb;

  @NonNull
  public final ImageButton moreKeyIb;

  @NonNull
  public final ImageButton muteIb;

  /**
   * The only TextView in the set; it goes through the same generic lookup, so the layout must put
   * a TextView or subclass under ok_tv.
   */
  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageButton plusIb;

  @NonNull
  public final ImageButton powerIb;

  @NonNull
  public final RelativeLayout rL07;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView upIv;

  /**
   * Private; its twenty-one arguments come only from bind, after each has been checked non-null.
   */
  private ActivityTvremoteBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIb,
      @NonNull ImageButton btn03, @NonNull ImageButton btn06, @NonNull ImageButton chDownIb,
      @NonNull ImageButton chUpIb, @NonNull ImageView downIv, @NonNull ImageButton homeIb,
      @NonNull LinearLayout l1, @NonNull ImageView leftIv, @NonNull ImageButton menuIb,
      @NonNull ImageButton minusIb, @NonNull ImageButton moreKeyIb, @NonNull ImageButton muteIb,
      @NonNull TextView okTv, @NonNull ImageButton plusIb, @NonNull ImageButton powerIb,
      @NonNull RelativeLayout rL07, @NonNull RelativeLayout rel, @NonNull ImageView rightIv,
      @NonNull ImageView upIv) {
    this.rootView = rootView;
    this.backIb = backIb;
    this.btn03 = btn03;
    this.btn06 = btn06;
    this.chDownIb = chDownIb;
    this.chUpIb = chUpIb;
    this.downIv = downIv;
    this.homeIb = homeIb;
    this.l1 = l1;
    this.leftIv = leftIv;
    this.menuIb = menuIb;
    this.minusIb = minusIb;
    this.moreKeyIb = moreKeyIb;
    this.muteIb = muteIb;
    this.okTv = okTv;
    this.plusIb = plusIb;
    this.powerIb = powerIb;
    this.rL07 = rL07;
    this.rel = rel;
    this.rightIv = rightIv;
    this.upIv = upIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvremoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvremoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's own root; attachment, if asked for, happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tvremote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvremoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_ib;
      // Lookups run in declaration order, so if back_ib and up_iv were both missing the error
      // would name back_ib, the first one tried.
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.btn_03;
      ImageButton btn03 = ViewBindings.findChildViewById(rootView, id);
      if (btn03 == null) {
        break missingId;
      }

      id = R.id.btn_06;
      ImageButton btn06 = ViewBindings.findChildViewById(rootView, id);
      if (btn06 == null) {
        break missingId;
      }

      id = R.id.ch_down_ib;
      ImageButton chDownIb = ViewBindings.findChildViewById(rootView, id);
      if (chDownIb == null) {
        break missingId;
      }

      id = R.id.ch_up_ib;
      ImageButton chUpIb = ViewBindings.findChildViewById(rootView, id);
      if (chUpIb == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.home_ib;
      ImageButton homeIb = ViewBindings.findChildViewById(rootView, id);
      if (homeIb == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.menu_ib;
      ImageButton menuIb = ViewBindings.findChildViewById(rootView, id);
      if (menuIb == null) {
        break missingId;
      }

      id = R.id.minus_ib;
      ImageButton minusIb = ViewBindings.findChildViewById(rootView, id);
      if (minusIb == null) {
        break missingId;
      }

      id = R.id.more_key_ib;
      ImageButton moreKeyIb = ViewBindings.findChildViewById(rootView, id);
      if (moreKeyIb == null) {
        break missingId;
      }

      id = R.id.mute_ib;
      ImageButton muteIb = ViewBindings.findChildViewById(rootView, id);
      if (muteIb == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.plus_ib;
      ImageButton plusIb = ViewBindings.findChildViewById(rootView, id);
      if (plusIb == null) {
        break missingId;
      }

      id = R.id.power_ib;
      ImageButton powerIb = ViewBindings.findChildViewById(rootView, id);
      if (powerIb == null) {
        break missingId;
      }

      // The id is spelled rL_07 while the field is rL07: the underscore before 07 is dropped to
      // form the field name.
      id = R.id.rL_07;
      RelativeLayout rL07 = ViewBindings.findChildViewById(rootView, id);
      if (rL07 == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.up_iv;
      ImageView upIv = ViewBindings.findChildViewById(rootView, id);
      if (upIv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the cast then throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityTvremoteBinding((LinearLayout) rootView, backIb, btn03, btn06, chDownIb,
          chUpIb, downIv, homeIb, l1, leftIv, menuIb, minusIb, moreKeyIb, muteIb, okTv, plusIb,
          powerIb, rL07, rel, rightIv, upIv);
    }
    // id still holds the failed lookup, so the message carries its resource name, such as
    // "com.welmeno.mydeft.android:id/ok_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
