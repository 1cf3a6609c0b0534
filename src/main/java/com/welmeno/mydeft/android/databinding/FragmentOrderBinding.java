/*
 * Binds the order form's layout to typed view references. inflate loads the layout, bind finds
 * each required child by id, and the private constructor stores the found views in public final
 * fields for callers to read. An instance can only come from bind, so every field is non-null once
 * it exists; if any required view is absent, bind throws instead of returning a partial object.
 * getRoot returns the FrameLayout root, for example to hand back as a fragment's content view.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

/**
 * Each field is assigned once in the constructor and never changes, so an instance stays tied to
 * the one view tree it was built from.
 */
public final class FragmentOrderBinding implements ViewBinding {

  @NonNull public final CardView CvLayout;

  @NonNull public final LinearLayout LyLayout;

  @NonNull public final AppCompatEditText TvPincode;

  @NonNull public final AppCompatEditText TvUsercity;

  @NonNull public final AppCompatEditText TvUseremail;

  @NonNull public final AppCompatEditText TvUserflatnumber;

  @NonNull public final AppCompatEditText TvUsername;

  /**
   * This is the one user-detail view typed as AppCompatTextView rather than AppCompatEditText, so
   * the layout must declare it that way or the cast in bind fails.
   */
  @NonNull public final AppCompatTextView TvUserphonenumber;

  @NonNull public final AppCompatEditText TvUsersocity;

  @NonNull public final AppCompatEditText TvUserstate;

  @NonNull public final LinearLayout done;

  @NonNull public final Button placeOrder;

  @NonNull public final TextView totalSum;

  @NonNull public final TextView totalcount;

  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's return type to
   * FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  private FragmentOrderBinding(
      @NonNull FrameLayout rootView,
      @NonNull CardView CvLayout,
      @NonNull LinearLayout LyLayout,
      @NonNull AppCompatEditText TvPincode,
      @NonNull AppCompatEditText TvUsercity,
      @NonNull AppCompatEditText TvUseremail,
      @NonNull AppCompatEditText TvUserflatnumber,
      @NonNull AppCompatEditText TvUsername,
      @NonNull AppCompatTextView TvUserphonenumber,
      @NonNull AppCompatEditText TvUsersocity,
      @NonNull AppCompatEditText TvUserstate,
      @NonNull LinearLayout done,
      @NonNull Button placeOrder,
      @NonNull TextView totalSum,
      @NonNull TextView totalcount) {
    this.rootView = rootView;
    this.CvLayout = CvLayout;
    this.LyLayout = LyLayout;
    this.TvPincode = TvPincode;
    this.TvUsercity = TvUsercity;
    this.TvUseremail = TvUseremail;
    this.TvUserflatnumber = TvUserflatnumber;
    this.TvUsername = TvUsername;
    this.TvUserphonenumber = TvUserphonenumber;
    this.TvUsersocity = TvUsersocity;
    this.TvUserstate = TvUserstate;
    this.done = done;
    this.placeOrder = placeOrder;
    this.totalSum = totalSum;
    this.totalcount = totalcount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no LayoutParams from a container and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent only supplies
    // LayoutParams and the result is the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call, with id
    // still holding the failing id. Lookups run in a fixed order, so if both Tv_pincode and
    // Tv_usercity were missing, the message would name Tv_pincode.
    missingId: {
      id = R.id.Cv_layout;
      // findChildViewById searches rootView's descendants and returns null when the id is absent.
      // Its generic result is cast to the declared type at this assignment, so a view of the wrong
      // class throws ClassCastException here.
      CardView CvLayout = ViewBindings.findChildViewById(rootView, id);
      if (CvLayout == null) {
        break missingId;
      }

      id = R.id.Ly_layout;
      LinearLayout LyLayout = ViewBindings.findChildViewById(rootView, id);
      if (LyLayout == null) {
        break missingId;
      }

      id = R.id.Tv_pincode;
      AppCompatEditText TvPincode = ViewBindings.findChildViewById(rootView, id);
      if (TvPincode == null) {
        break missingId;
      }

      id = R.id.Tv_usercity;
      AppCompatEditText TvUsercity = ViewBindings.findChildViewById(rootView, id);
      if (TvUsercity == null) {
        break missingId;
      }

      id = R.id.Tv_useremail;
      AppCompatEditText TvUseremail = ViewBindings.findChildViewById(rootView, id);
      if (TvUseremail == null) {
        break missingId;
      }

      id = R.id.Tv_userflatnumber;
      AppCompatEditText TvUserflatnumber = ViewBindings.findChildViewById(rootView, id);
      if (TvUserflatnumber == null) {
        break missingId;
      }

      id = R.id.Tv_username;
      AppCompatEditText TvUsername = ViewBindings.findChildViewById(rootView, id);
      if (TvUsername == null) {
        break missingId;
      }

      id = R.id.Tv_userphonenumber;
      AppCompatTextView TvUserphonenumber = ViewBindings.findChildViewById(rootView, id);
      if (TvUserphonenumber == null) {
        break missingId;
      }

      id = R.id.Tv_usersocity;
      AppCompatEditText TvUsersocity = ViewBindings.findChildViewById(rootView, id);
      if (TvUsersocity == null) {
        break missingId;
      }

      id = R.id.Tv_userstate;
      AppCompatEditText TvUserstate = ViewBindings.findChildViewById(rootView, id);
      if (TvUserstate == null) {
        break missingId;
      }

      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.placeOrder;
      Button placeOrder = ViewBindings.findChildViewById(rootView, id);
      if (placeOrder == null) {
        break missingId;
      }

      id = R.id.totalSum;
      TextView totalSum = ViewBindings.findChildViewById(rootView, id);
      if (totalSum == null) {
        break missingId;
      }

      id = R.id.totalcount;
      TextView totalcount = ViewBindings.findChildViewById(rootView, id);
      if (totalcount == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView must itself be a FrameLayout,
      // or this cast throws.
      return new FragmentOrderBinding((FrameLayout) rootView, CvLayout, LyLayout, TvPincode,
          TvUsercity, TvUseremail, TvUserflatnumber, TvUsername, TvUserphonenumber, TvUsersocity,
          TvUserstate, done, placeOrder, totalSum, totalcount);
    }
    // getResourceName turns the integer id into its full resource name, ending for example in
    // id/Cv_layout, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
