/*
 * Gives typed access to the water_flow_controller_list_item layout, whose root is a CardView.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and calls bind.
 * bind looks up twelve required children by id and casts the root, which fills both rootView and
 * card. The private constructor then stores the results in final public fields. The first failed
 * lookup ends bind with a NullPointerException naming that id, so a returned binding has every
 * field set.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class WaterFlowControllerListItemBinding implements ViewBinding {
  /**
   * rootView and card reference the same CardView. A change made through either field affects the
   * one root view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SwitchCompat autoModeSwitch;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView connectionStatusIv;

  @NonNull
  public final LinearLayout lowerTankLayout;

  @NonNull
  public final ImageView motorOnOffIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView sync;

  @NonNull
  public final ImageView tankImgView1;

  @NonNull
  public final ImageView tankImgView2;

  @NonNull
  public final LinearLayout tankLayout;

  @NonNull
  public final TextView tankTextView1;

  @NonNull
  public final TextView tankTextView2;

  @NonNull
  public final LinearLayout upperTankLayout;

  private WaterFlowControllerListItemBinding(@NonNull CardView rootView,
      @NonNull SwitchCompat autoModeSwitch, @NonNull CardView card,
      @NonNull ImageView connectionStatusIv, @NonNull LinearLayout lowerTankLayout,
      @NonNull ImageView motorOnOffIv, @NonNull TextView nameTv, @NonNull ImageView sync,
      @NonNull ImageView tankImgView1, @NonNull ImageView tankImgView2,
      @NonNull LinearLayout tankLayout, @NonNull TextView tankTextView1,
      @NonNull TextView tankTextView2, @NonNull LinearLayout upperTankLayout) {
    this.rootView = rootView;
    this.autoModeSwitch = autoModeSwitch;
    this.card = card;
    this.connectionStatusIv = connectionStatusIv;
    this.lowerTankLayout = lowerTankLayout;
    this.motorOnOffIv = motorOnOffIv;
    this.nameTv = nameTv;
    this.sync = sync;
    this.tankImgView1 = tankImgView1;
    this.tankImgView2 = tankImgView2;
    this.tankLayout = tankLayout;
    this.tankTextView1 = tankTextView1;
    this.tankTextView2 = tankTextView2;
    this.upperTankLayout = upperTankLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterFlowControllerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterFlowControllerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's CardView and never the parent, which
    // keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.water_flow_controller_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot succeed here. The one-argument overload
      // avoids this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterFlowControllerListItemBinding bind(@NonNull View rootView) {
    // id gets a value only on a failed lookup. The success path leaves the method through the
    // return inside the block.
    int id;
    missingId: {
      // auto_mode_switch is checked before the root cast on the following lines. A missing switch
      // is therefore reported even when the root is not a CardView; if the switch is present, a
      // wrong root type fails at the cast instead.
      SwitchCompat autoModeSwitch = ViewBindings.findChildViewById(rootView, R.id.auto_mode_switch);
      if (autoModeSwitch == null) {
        id = R.id.auto_mode_switch;
        break missingId;
      }

      // The root is cast between the first and second lookups. card and rootView end up as the
      // same object.
      CardView card = (CardView) rootView;

      // The remaining lookups follow field order. If both sync and tank_layout are missing, sync
      // is reported because it is checked first, and the checks after it do not run.
      ImageView connectionStatusIv = ViewBindings.findChildViewById(rootView, R.id.connection_status_iv);
      if (connectionStatusIv == null) {
        id = R.id.connection_status_iv;
        break missingId;
      }

      LinearLayout lowerTankLayout = ViewBindings.findChildViewById(rootView, R.id.lower_tank_layout);
      if (lowerTankLayout == null) {
        id = R.id.lower_tank_layout;
        break missingId;
      }

      ImageView motorOnOffIv = ViewBindings.findChildViewById(rootView, R.id.motor_on_off_iv);
      if (motorOnOffIv == null) {
        id = R.id.motor_on_off_iv;
        break missingId;
      }

      TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
      if (nameTv == null) {
        id = R.id.name_tv;
        break missingId;
      }

      ImageView sync = ViewBindings.findChildViewById(rootView, R.id.sync);
      if (sync == null) {
        id = R.id.sync;
        break missingId;
      }

      // The numbered ids tank_imgView1, tank_imgView2, tank_textView1 and tank_textView2 are four
      // separate required entries. A layout that holds only one id of a pair fails at the other.
      ImageView tankImgView1 = ViewBindings.findChildViewById(rootView, R.id.tank_imgView1);
      if (tankImgView1 == null) {
        id = R.id.tank_imgView1;
        break missingId;
      }

      ImageView tankImgView2 = ViewBindings.findChildViewById(rootView, R.id.tank_imgView2);
      if (tankImgView2 == null) {
        id = R.id.tank_imgView2;
        break missingId;
      }

      LinearLayout tankLayout = ViewBindings.findChildViewById(rootView, R.id.tank_layout);
      if (tankLayout == null) {
        id = R.id.tank_layout;
        break missingId;
      }

      TextView tankTextView1 = ViewBindings.findChildViewById(rootView, R.id.tank_textView1);
      if (tankTextView1 == null) {
        id = R.id.tank_textView1;
        break missingId;
      }

      TextView tankTextView2 = ViewBindings.findChildViewById(rootView, R.id.tank_textView2);
      if (tankTextView2 == null) {
        id = R.id.tank_textView2;
        break missingId;
      }

      // This is the last lookup. Past it, all twelve children are non-null, which the @NonNull
      // fields depend on.
      LinearLayout upperTankLayout = ViewBindings.findChildViewById(rootView, R.id.upper_tank_layout);
      if (upperTankLayout == null) {
        id = R.id.upper_tank_layout;
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several parameters share the
      // types ImageView, TextView or LinearLayout, so a swapped pair would still compile and
      // silently bind the wrong views.
      return new WaterFlowControllerListItemBinding((CardView) rootView, autoModeSwitch, card,
          connectionStatusIv, lowerTankLayout, motorOnOffIv, nameTv, sync, tankImgView1,
          tankImgView2, tankLayout, tankTextView1, tankTextView2, upperTankLayout);
    }
    // id always holds the value set just before the matching break. The message reads, for
    // example, "Missing required view with ID: com.welmeno.mydeft.android:id/sync".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
