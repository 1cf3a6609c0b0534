/*
 * Keeps the two profile text fields and viewModel.editScreenUserData in step in both directions.
 * setViewModel, or a new value in the LiveData, sets dirty bits and requests a rebind.
 * executeBindings then re-registers the LiveData and copies email and userName into the fields. On
 * a full invalidation it also installs text watchers whose listeners write each edit back into the
 * current UserProfile. The dirty bits are read and cleared under the object lock, so a change that
 * lands during a pass is kept for the next one.
 */
package com.welmeno.mydeft.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.profiles.fragments.ManageProfileViewModel;
import com.welmeno.mydeft.android.profiles.model.UserProfile;

@SuppressWarnings({"unchecked","deprecation"})
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two text fields (slots 1 and 2) are missing from this table because they carry binding
    // expressions and are found by their tags. With the root at slot 0, that gives the 10 slots
    // passed to mapBindings.
    sViewsWithIds.put(R.id.progress_loading_indicator, 3);
    sViewsWithIds.put(R.id.no_data_view, 4);
    sViewsWithIds.put(R.id.add_controller_button, 5);
    sViewsWithIds.put(R.id.controllers_chip_group, 6);
    sViewsWithIds.put(R.id.add_controller_button2, 7);
    sViewsWithIds.put(R.id.profile_save_button, 8);
    sViewsWithIds.put(R.id.profile_delete_button, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // @={viewModel.editScreenUserData.email}: typing writes the text back into the profile
  private final InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Looks up the profile on every text change, so an edit goes to whatever object the LiveData
      // holds at that moment. With no view model or no value, the edit is not written anywhere.
      UserProfile user = currentUser();
      if (user != null) {
        user.setEmail(TextViewBindingAdapter.getTextString(emailEditText));
      }
    }
  };
  // @={viewModel.editScreenUserData.userName}
  private final InverseBindingListener usernameEditTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      UserProfile user = currentUser();
      if (user != null) {
        user.setUserName(TextViewBindingAdapter.getTextString(usernameEditText));
      }
    }
  };

  public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (com.google.android.material.button.MaterialButton) bindings[5]
      , (com.google.android.material.button.MaterialButton) bindings[7]
      , (com.google.android.material.chip.ChipGroup) bindings[6]
      , (com.google.android.material.textfield.TextInputEditText) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (com.google.android.material.button.MaterialButton) bindings[9]
      , (com.google.android.material.button.MaterialButton) bindings[8]
      , (android.widget.ProgressBar) bindings[3]
      , (com.google.android.material.textfield.TextInputEditText) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.emailEditText.setTag(null);
    this.usernameEditText.setTag(null);
    setRootTag(root);
    // The field initializer has already run by this point, so invalidateAll replaces its all-ones
    // value with bit 2.
    invalidateAll();
  }

  private UserProfile currentUser() {
    ManageProfileViewModel viewModel = mViewModel;
    return viewModel != null ? viewModel.getEditScreenUserData().getValue() : null;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 alone is enough for a full pass. 0x4 & 0x7 = 0x4 triggers the text copy, and the
        // 0x4 check triggers the watcher setup.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the id this binding uses for viewModel. Any other id changes nothing and returns false.
    if (6 == variableId) {
      setViewModel((ManageProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ManageProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 1 marks the view model as changed. The next pass reads editScreenUserData from the
        // new model and moves the LiveData registration to it.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered in executeBindings. Any other id is not watched and
    // reports no change.
    if (localFieldId == 0) {
      // viewModel.editScreenUserData got a new profile
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags together under the lock means bits set by a later change
      // survive for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ManageProfileViewModel viewModel = mViewModel;
    String email = null;
    String userName = null;

    if ((dirtyFlags & 0x7L) != 0) {
      // Registering on every pass points observation at the current view model's LiveData, or
      // stops it when the view model is null.
      LiveData<UserProfile> userData = viewModel != null ? viewModel.getEditScreenUserData() : null;
      updateLiveDataRegistration(0, userData);
      UserProfile user = userData != null ? userData.getValue() : null;
      // With no profile, both values stay null and the two fields are cleared.
      if (user != null) {
        email = user.getEmail();
        userName = user.getUserName();
      }
      // TextViewBindingAdapter.setText skips the update when the text is unchanged. This keeps a
      // write-back from the watcher from re-setting the same text and moving the cursor.
      TextViewBindingAdapter.setText(this.emailEditText, email);
      TextViewBindingAdapter.setText(this.usernameEditText, userName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Bit 2 is set only by invalidateAll, so the watchers are installed on a full invalidation
      // and not on every data change.
      TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailEditTextandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.usernameEditText, null, null, null, usernameEditTextandroidTextAttrChanged);
    }
  }
  // Starts as all ones, and the constructor's invalidateAll then narrows it to bit 2.
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.editScreenUserData
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
