/*
 * Holds the nine views of the edit-profile screen as final fields, along with the bindable view
 * model, and offers static ways to get an instance: inflate a new layout, attached to a parent or
 * not, or bind a view that is already inflated. Every route ends in ViewDataBinding, which
 * supplies the concrete subclass for R.layout.fragment_edit_profile. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The view model can only be replaced
 * through setViewModel, which subclasses implement so that a change schedules a rebind.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.profiles.fragments.ManageProfileViewModel;

/**
 * Data-binding base for R.layout.fragment_edit_profile (EditProfile). The layout binds both text
 * fields two ways to viewModel.editScreenUserData (email and userName). The concrete instance is
 * FragmentEditProfileBindingImpl.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addControllerButton;

  @NonNull
  public final MaterialButton addControllerButton2;

  @NonNull
  public final ChipGroup controllersChipGroup;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final MaterialButton profileDeleteButton;

  @NonNull
  public final MaterialButton profileSaveButton;

  @NonNull
  public final ProgressBar progressLoadingIndicator;

  @NonNull
  public final TextInputEditText usernameEditText;

  @Bindable
  protected ManageProfileViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass watches. The views
   * must arrive in exactly this order, because each one is assigned to the field of the matching
   * position.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addControllerButton, MaterialButton addControllerButton2,
      ChipGroup controllersChipGroup, TextInputEditText emailEditText, TextView noDataView,
      MaterialButton profileDeleteButton, MaterialButton profileSaveButton,
      ProgressBar progressLoadingIndicator, TextInputEditText usernameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addControllerButton = addControllerButton;
    this.addControllerButton2 = addControllerButton2;
    this.controllersChipGroup = controllersChipGroup;
    this.emailEditText = emailEditText;
    this.noDataView = noDataView;
    this.profileDeleteButton = profileDeleteButton;
    this.profileSaveButton = profileSaveButton;
    this.progressLoadingIndicator = progressLoadingIndicator;
    this.usernameEditText = usernameEditText;
  }

  public abstract void setViewModel(@Nullable ManageProfileViewModel viewModel);

  @Nullable
  public ManageProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  public static FragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_edit_profile, so that the
    // binding looked up for that layout is this type.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
