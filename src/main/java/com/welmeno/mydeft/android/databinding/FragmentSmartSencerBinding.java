/*
 * Turns the fragment_smart_sencer layout into one object holding typed references to its root
 * FrameLayout and twenty child views found by id. Callers either let inflate build the view tree
 * from the layout resource or pass an existing tree to bind, and both paths end in bind. bind
 * looks up every required id in a fixed order. If all are found, the private constructor stores
 * them in final fields and getRoot returns the root. The first missing id stops the lookup and is
 * reported by name in a NullPointerException.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Instances come only from bind, so once one exists every public field is non-null, and none can
 * be reassigned.
 */
public final class FragmentSmartSencerBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to FrameLayout, so a layout whose root is
   * another type throws ClassCastException before this is ever set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button BuyNow;

  @NonNull
  public final TextView Detection;

  @NonNull
  public final TextView DetectionTital;

  @NonNull
  public final TextView Power;

  @NonNull
  public final TextView PowerrTital;

  @NonNull
  public final TextView Range;

  @NonNull
  public final TextView RangeTital;

  @NonNull
  public final TextView Sensor;

  @NonNull
  public final TextView SensorTital;

  @NonNull
  public final TextView Technology;

  @NonNull
  public final TextView TechnologyTital;

  @NonNull
  public final TextView add1;

  @NonNull
  public final Button addToCart;

  @NonNull
  public final LinearLayout addToCartView;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelTital;

  @NonNull
  public final TextView price;

  /**
   * Image slider from the autoimageslider library, looked up by id the same way as the TextView
   * fields.
   */
  @NonNull
  public final SliderView smartsencerimage;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView totalAdded;

  /**
   * Only stores references; all null checks happen in bind, which passes arguments in exactly this
   * parameter order.
   */
  private FragmentSmartSencerBinding(@NonNull FrameLayout rootView, @NonNull Button BuyNow,
      @NonNull TextView Detection, @NonNull TextView DetectionTital, @NonNull TextView Power,
      @NonNull TextView PowerrTital, @NonNull TextView Range, @NonNull TextView RangeTital,
      @NonNull TextView Sensor, @NonNull TextView SensorTital, @NonNull TextView Technology,
      @NonNull TextView TechnologyTital, @NonNull TextView add1, @NonNull Button addToCart,
      @NonNull LinearLayout addToCartView, @NonNull TextView model, @NonNull TextView modelTital,
      @NonNull TextView price, @NonNull SliderView smartsencerimage, @NonNull TextView sub1,
      @NonNull TextView totalAdded) {
    this.rootView = rootView;
    this.BuyNow = BuyNow;
    this.Detection = Detection;
    this.DetectionTital = DetectionTital;
    this.Power = Power;
    this.PowerrTital = PowerrTital;
    this.Range = Range;
    this.RangeTital = RangeTital;
    this.Sensor = Sensor;
    this.SensorTital = SensorTital;
    this.Technology = Technology;
    this.TechnologyTital = TechnologyTital;
    this.add1 = add1;
    this.addToCart = addToCart;
    this.addToCartView = addToCartView;
    this.model = model;
    this.modelTital = modelTital;
    this.price = price;
    this.smartsencerimage = smartsencerimage;
    this.sub1 = sub1;
    this.totalAdded = totalAdded;
  }

  /**
   * Returns the FrameLayout that was passed to bind, meeting the ViewBinding contract.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentSmartSencerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static FragmentSmartSencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // single add happens below when requested.
    View root = inflater.inflate(R.layout.fragment_smart_sencer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The add comes first, so if bind throws, the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty ids, such as one inflated elsewhere; it
   * inflates nothing itself.
   */
  @NonNull
  public static FragmentSmartSencerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup writes its id before searching, so after a break, id names the failed view. For
    // example, if BuyNow and Detection are found but DetectionTital is not, id is
    // R.id.DetectionTital and no later view is searched.
    missingId: {
      id = R.id.BuyNow;
      Button BuyNow = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so when several views are absent only the first in this
      // sequence is reported.
      if (BuyNow == null) {
        break missingId;
      }

      id = R.id.Detection;
      TextView Detection = ViewBindings.findChildViewById(rootView, id);
      if (Detection == null) {
        break missingId;
      }

      id = R.id.DetectionTital;
      TextView DetectionTital = ViewBindings.findChildViewById(rootView, id);
      if (DetectionTital == null) {
        break missingId;
      }

      id = R.id.Power;
      TextView Power = ViewBindings.findChildViewById(rootView, id);
      if (Power == null) {
        break missingId;
      }

      id = R.id.PowerrTital;
      TextView PowerrTital = ViewBindings.findChildViewById(rootView, id);
      if (PowerrTital == null) {
        break missingId;
      }

      id = R.id.Range;
      TextView Range = ViewBindings.findChildViewById(rootView, id);
      if (Range == null) {
        break missingId;
      }

      id = R.id.RangeTital;
      TextView RangeTital = ViewBindings.findChildViewById(rootView, id);
      if (RangeTital == null) {
        break missingId;
      }

      id = R.id.Sensor;
      TextView Sensor = ViewBindings.findChildViewById(rootView, id);
      if (Sensor == null) {
        break missingId;
      }

      id = R.id.SensorTital;
      TextView SensorTital = ViewBindings.findChildViewById(rootView, id);
      if (SensorTital == null) {
        break missingId;
      }

      id = R.id.Technology;
      TextView Technology = ViewBindings.findChildViewById(rootView, id);
      if (Technology == null) {
        break missingId;
      }

      id = R.id.TechnologyTital;
      TextView TechnologyTital = ViewBindings.findChildViewById(rootView, id);
      if (TechnologyTital == null) {
        break missingId;
      }

      id = R.id.add1;
      TextView add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.addToCart;
      Button addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.addToCartView;
      LinearLayout addToCartView = ViewBindings.findChildViewById(rootView, id);
      if (addToCartView == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.modelTital;
      TextView modelTital = ViewBindings.findChildViewById(rootView, id);
      if (modelTital == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.smartsencerimage;
      // findChildViewById infers SliderView from the assignment, so a view of another class under
      // this id throws ClassCastException here rather than returning null.
      SliderView smartsencerimage = ViewBindings.findChildViewById(rootView, id);
      if (smartsencerimage == null) {
        break missingId;
      }

      id = R.id.sub1;
      TextView sub1 = ViewBindings.findChildViewById(rootView, id);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.totalAdded;
      TextView totalAdded = ViewBindings.findChildViewById(rootView, id);
      if (totalAdded == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new FragmentSmartSencerBinding((FrameLayout) rootView, BuyNow, Detection,
          DetectionTital, Power, PowerrTital, Range, RangeTital, Sensor, SensorTital, Technology,
          TechnologyTital, add1, addToCart, addToCartView, model, modelTital, price, smartsencerimage,
          sub1, totalAdded);
    }
    // Converts the numeric id to its full resource name (package, type and entry), so the message
    // names the absent view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and that name into the message of the NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
