/*
 * Gives typed access to the issue details layout: text input layouts for a controller id, a mobile
 * number and a description, an exposed dropdown, and a controller selection area with an image
 * view and a recycler view. bind resolves the eleven child views in a fixed order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first missing
 * id. Both inflate overloads end in bind.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;

public final class ActivityIssueDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addBtnIv;

  @NonNull
  public final TextInputLayout controllerIdTil;

  @NonNull
  public final TextInputLayout descriptionTil;

  @NonNull
  public final TextView descriptionTv;

  /**
   * As an AutoCompleteTextView, its list of choices comes from an adapter set on this view.
   */
  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final LinearLayout hardwareIssueUiLl;

  @NonNull
  public final TextInputLayout mobileNumberTil;

  @NonNull
  public final RelativeLayout selectControllerRl;

  /**
   * A RecyclerView shows nothing until a layout manager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView selectedControllerRv;

  @NonNull
  public final TextView titleControllerSelectionTv;

  @NonNull
  public final RelativeLayout viewRl;

  /**
   * Private; bind passes the views in parameter order, so the twelve arguments line up by
   * position, not by name.
   */
  private ActivityIssueDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addBtnIv, @NonNull TextInputLayout controllerIdTil,
      @NonNull TextInputLayout descriptionTil, @NonNull TextView descriptionTv,
      @NonNull AutoCompleteTextView filledExposedDropdown, @NonNull LinearLayout hardwareIssueUiLl,
      @NonNull TextInputLayout mobileNumberTil, @NonNull RelativeLayout selectControllerRl,
      @NonNull RecyclerView selectedControllerRv, @NonNull TextView titleControllerSelectionTv,
      @NonNull RelativeLayout viewRl) {
    this.rootView = rootView;
    this.addBtnIv = addBtnIv;
    this.controllerIdTil = controllerIdTil;
    this.descriptionTil = descriptionTil;
    this.descriptionTv = descriptionTv;
    this.filledExposedDropdown = filledExposedDropdown;
    this.hardwareIssueUiLl = hardwareIssueUiLl;
    this.mobileNumberTil = mobileNumberTil;
    this.selectControllerRl = selectControllerRl;
    this.selectedControllerRv = selectedControllerRv;
    this.titleControllerSelectionTv = titleControllerSelectionTv;
    this.viewRl = viewRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityIssueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; it is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_issue_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls to the error below; a successful pass leaves the method
    // from inside the block.
    missingId: {
      id = R.id.add_btn_iv;
      AppCompatImageView addBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (addBtnIv == null) {
        break missingId;
      }

      id = R.id.controller_id_til;
      TextInputLayout controllerIdTil = ViewBindings.findChildViewById(rootView, id);
      if (controllerIdTil == null) {
        break missingId;
      }

      id = R.id.description_til;
      TextInputLayout descriptionTil = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTil == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.filled_exposed_dropdown;
      // Found by id alone; whatever view carries this id must be an AutoCompleteTextView, or the
      // assignment throws ClassCastException.
      AutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.hardware_issue_ui_ll;
      LinearLayout hardwareIssueUiLl = ViewBindings.findChildViewById(rootView, id);
      if (hardwareIssueUiLl == null) {
        break missingId;
      }

      id = R.id.mobile_number_til;
      TextInputLayout mobileNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTil == null) {
        break missingId;
      }

      id = R.id.select_controller_rl;
      RelativeLayout selectControllerRl = ViewBindings.findChildViewById(rootView, id);
      if (selectControllerRl == null) {
        break missingId;
      }

      id = R.id.selected_controller_rv;
      RecyclerView selectedControllerRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedControllerRv == null) {
        break missingId;
      }

      id = R.id.title_controller_selection_tv;
      TextView titleControllerSelectionTv = ViewBindings.findChildViewById(rootView, id);
      if (titleControllerSelectionTv == null) {
        break missingId;
      }

      id = R.id.view_rl;
      RelativeLayout viewRl = ViewBindings.findChildViewById(rootView, id);
      if (viewRl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the remaining arguments follow the
      // constructor's parameter order.
      return new ActivityIssueDetailsBinding((LinearLayout) rootView, addBtnIv, controllerIdTil,
          descriptionTil, descriptionTv, filledExposedDropdown, hardwareIssueUiLl, mobileNumberTil,
          selectControllerRl, selectedControllerRv, titleControllerSelectionTv, viewRl);
    }
    // id still holds the last id tried, which is the missing one, e.g. R.id.mobile_number_til when
    // the first six lookups succeeded and the seventh failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with a resource name of the form package:id/view_rl,
    // thrown as a NullPointerException rather than a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
