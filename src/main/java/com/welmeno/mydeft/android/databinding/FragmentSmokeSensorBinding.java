/*
 * Turns the fragment_smoke_sensor layout into one object holding typed references to its root
 * FrameLayout and twenty child views found by id. Callers either let inflate build the view tree
 * from the layout resource or pass an existing tree to bind, and both paths end in bind. bind
 * looks up every required id in a fixed order. If all are found, the private constructor stores
 * them in final fields and getRoot returns the root. The first missing id ends the lookup and is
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
 * Only bind creates instances, so every public field is non-null for the object's whole life, and
 * the fields are final.
 */
public final class FragmentSmokeSensorBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so a layout with a different root type throws
   * ClassCastException before construction.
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
   * Slider view from the autoimageslider library; it is required like every other field here.
   */
  @NonNull
  public final SliderView smartsencerimage;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView totalAdded;

  /**
   * Performs no checks of its own; bind validates each view and passes them in exactly this order.
   */
  private FragmentSmokeSensorBinding(@NonNull FrameLayout rootView, @NonNull Button BuyNow,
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
   * Returns the root handed to bind, as ViewBinding requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; with no parent, the root element's layout parameters are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentSmokeSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is dereferenced by addView.
   */
  @NonNull
  public static FragmentSmokeSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout parameters, and the
    // view is added at most once, just below.
    View root = inflater.inflate(R.layout.fragment_smoke_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The add already happened, so a missing-view exception from bind leaves the root inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains all twenty ids; it does no inflation.
   */
  @NonNull
  public static FragmentSmokeSensorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its search, so on a break, id still holds the failed one. For
    // example, if the first four views exist but PowerrTital does not, id equals R.id.PowerrTital
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.BuyNow;
      Button BuyNow = ViewBindings.findChildViewById(rootView, id);
      // Lookups follow field order, so with several views absent, only the earliest one in this
      // list appears in the error.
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
      // The generic lookup takes SliderView as its type from this assignment, so a different view
      // class under this id throws ClassCastException here.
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

      // Only reachable after all twenty lookups succeed.
      return new FragmentSmokeSensorBinding((FrameLayout) rootView, BuyNow, Detection,
          DetectionTital, Power, PowerrTital, Range, RangeTital, Sensor, SensorTital, Technology,
          TechnologyTital, add1, addToCart, addToCartView, model, modelTital, price, smartsencerimage,
          sub1, totalAdded);
    }
    // Resolves the numeric id to its full resource name (package, type and entry), making the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix and that name form the message of the NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
