/*
 * Turns the fragment_strip_light layout into one object holding typed references to its root
 * FrameLayout and twenty child views found by id. Callers either let inflate build the view tree
 * from the layout resource or pass an existing tree to bind, and both paths end in bind. bind
 * looks up every required id in a fixed order. If all are found, the private constructor stores
 * them in final fields and getRoot returns the root. The first missing id halts the lookup and is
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
 * Construction goes only through bind, so an existing instance always has all twenty views
 * non-null, and the fields cannot change.
 */
public final class FragmentStripLightBinding implements ViewBinding {
  /**
   * Set from the cast in bind; a layout whose root is not a FrameLayout throws ClassCastException
   * first.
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
   * Slider view from the autoimageslider library, required by id like the text and button fields.
   */
  @NonNull
  public final SliderView smartsencerimage;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView totalAdded;

  /**
   * Plain assignment; validation lives in bind, which supplies the views in this exact parameter
   * order.
   */
  private FragmentStripLightBinding(@NonNull FrameLayout rootView, @NonNull Button BuyNow,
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
   * Gives back the same root view that bind received, fulfilling ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root element's layout parameters are not resolved against
   * any parent.
   */
  @NonNull
  public static FragmentStripLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentStripLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout parameters, and the single add is
    // done explicitly below.
    View root = inflater.inflate(R.layout.fragment_strip_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root remains in parent, because it was added beforehand.
    return bind(root);
  }

  /**
   * Binds any view tree containing all twenty ids, without inflating anything.
   */
  @NonNull
  public static FragmentStripLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each search, so a break leaves it naming the failed view. For example,
    // if every view up to Sensor exists but SensorTital does not, id is R.id.SensorTital and
    // nothing after it is searched.
    missingId: {
      id = R.id.BuyNow;
      Button BuyNow = ViewBindings.findChildViewById(rootView, id);
      // Views are checked in field order, so only the first absent one in this order is reported.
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
      // The generic call's return type comes from this assignment, so a non-SliderView under this
      // id throws ClassCastException instead of yielding null.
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

      // Runs only once all twenty views are found.
      return new FragmentStripLightBinding((FrameLayout) rootView, BuyNow, Detection,
          DetectionTital, Power, PowerrTital, Range, RangeTital, Sensor, SensorTital, Technology,
          TechnologyTital, add1, addToCart, addToCartView, model, modelTital, price, smartsencerimage,
          sub1, totalAdded);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the failure
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // concat attaches that name to the fixed prefix to form the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
