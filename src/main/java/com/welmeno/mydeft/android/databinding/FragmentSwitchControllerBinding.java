/*
 * Wraps the view tree of the fragment_switch_controller layout so callers get typed references to
 * its 20 child views instead of calling findViewById themselves. Either inflate overload builds
 * the tree and passes it to bind, or a caller passes an already inflated root straight to bind.
 * bind looks up every required id in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. A binding only exists once all 20 lookups have succeeded,
 * so every public field is non-null for its lifetime.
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

@SuppressWarnings("ALL")
public final class FragmentSwitchControllerBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the inflated layout; getRoot hands it out, and every public
   * field below is a view found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned exactly once by the constructor, from a lookup that
   * bind has already checked against null.
   */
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
   * The only widget here that is not a framework class: a SliderView from the autoimageslider
   * library, bound and null-checked like the rest.
   */
  @NonNull
  public final SliderView smartsencerimage;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView totalAdded;

  /**
   * Private, so bind is the only way in; it supplies the root cast to FrameLayout plus the 20
   * views in the same order as the fields.
   */
  private FragmentSwitchControllerBinding(@NonNull FrameLayout rootView, @NonNull Button BuyNow,
      @NonNull TextView Detection, @NonNull TextView DetectionTital, @NonNull TextView Power,
      @NonNull TextView PowerrTital, @NonNull TextView Range, @NonNull TextView RangeTital,
      @NonNull TextView Sensor, @NonNull TextView SensorTital, @NonNull TextView Technology,
      @NonNull TextView TechnologyTital, @NonNull TextView add1, @NonNull Button addToCart,
      @NonNull LinearLayout addToCartView, @NonNull TextView model,
      @NonNull TextView modelTital, @NonNull TextView price,
      @NonNull SliderView smartsencerimage, @NonNull TextView sub1, @NonNull TextView totalAdded) {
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
   * Narrows ViewBinding's View return type to FrameLayout, so FrameLayout methods can be called
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a parent and is
   * left for the caller to add.
   */
  @NonNull
  public static FragmentSwitchControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params from the layout's root
    // attributes; attaching is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.fragment_switch_controller, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached, so both paths give identical
    // bindings.
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchControllerBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // A labeled block: any break skips past the return and lands on the throw below, which keeps
    // the 20 checks flat instead of nested.
    missingId: {
      // Lookups run in field order, and that order decides the error message: if both BuyNow and
      // price are absent, the message names BuyNow because it is checked first.
      id = R.id.BuyNow;
      Button BuyNow = ViewBindings.findChildViewById(rootView, id);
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

      // This cast throws ClassCastException if the root of the view passed to bind is not a
      // FrameLayout, so bind expects the root of this layout and not one of its children.
      return new FragmentSwitchControllerBinding((FrameLayout) rootView, BuyNow, Detection,
          DetectionTital, Power, PowerrTital, Range, RangeTital, Sensor, SensorTital, Technology,
          TechnologyTital, add1, addToCart, addToCartView, model, modelTital, price,
          smartsencerimage, sub1, totalAdded);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to catch anything,
    // and a layout that lacks a required id fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
