/*
 * Maps the fragment_water_lavel_controler layout, rooted in a FrameLayout, to typed fields for its
 * 16 child views. inflate creates the tree and hands it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks the ids in a fixed order and throws on the first one it cannot
 * find, naming it by resource name. Each field is non-null once a binding has been built.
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
public final class FragmentWaterLavelControlerBinding implements ViewBinding {
  /**
   * The root FrameLayout; getRoot returns it, and each public field is a view beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public fields are final and set exactly once by the constructor, from lookups that bind has
   * already checked for null.
   */
  @NonNull
  public final Button BuyNow;

  @NonNull
  public final TextView Power;

  @NonNull
  public final TextView PowerrTital;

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
   * A SliderView from the autoimageslider library, looked up and checked like the framework views.
   */
  @NonNull
  public final SliderView smartsencerimage;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView totalAdded;

  /**
   * Reachable only through bind, which passes the 16 views in the same order as the fields.
   */
  private FragmentWaterLavelControlerBinding(@NonNull FrameLayout rootView, @NonNull Button BuyNow,
      @NonNull TextView Power, @NonNull TextView PowerrTital, @NonNull TextView Sensor,
      @NonNull TextView SensorTital, @NonNull TextView Technology,
      @NonNull TextView TechnologyTital, @NonNull TextView add1, @NonNull Button addToCart,
      @NonNull LinearLayout addToCartView, @NonNull TextView model, @NonNull TextView modelTital,
      @NonNull TextView price, @NonNull SliderView smartsencerimage, @NonNull TextView sub1,
      @NonNull TextView totalAdded) {
    this.rootView = rootView;
    this.BuyNow = BuyNow;
    this.Power = Power;
    this.PowerrTital = PowerrTital;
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
   * Returns the concrete FrameLayout type in place of ViewBinding's View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static FragmentWaterLavelControlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterLavelControlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params from the layout's root attributes; attaching
    // is left to the explicit call below.
    View root = inflater.inflate(R.layout.fragment_water_lavel_controler, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterLavelControlerBinding bind(@NonNull View rootView) {
    // After a break, id holds the id whose lookup failed.
    int id;
    // Every break skips the return and falls through to the throw after the block.
    missingId: {
      // Lookups go in field order, so with both Sensor and model absent the message names Sensor.
      id = R.id.BuyNow;
      Button BuyNow = ViewBindings.findChildViewById(rootView, id);
      if (BuyNow == null) {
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

      // The FrameLayout cast throws ClassCastException for a root of any other type, so bind needs
      // this layout's root.
      return new FragmentWaterLavelControlerBinding((FrameLayout) rootView, BuyNow, Power,
          PowerrTital, Sensor, SensorTital, Technology, TechnologyTital, add1, addToCart,
          addToCartView, model, modelTital, price, smartsencerimage, sub1, totalAdded);
    }
    // Turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
