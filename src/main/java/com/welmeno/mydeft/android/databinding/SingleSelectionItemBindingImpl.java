/*
 * Binds a DeviceDetails object and an AdapterEventListener to a row made of a RelativeLayout, a
 * CheckBox and a TextView. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits, then pushes the selected flag and the
 * name into the views. The checkbox is two-way: a user toggle is written back through setSelected,
 * and a click is also passed to the listener's onItemCheckboxChange with the current
 * DeviceDetails.
 */
package com.welmeno.mydeft.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SingleSelectionItemBindingImpl extends SingleSelectionItemBinding implements com.welmeno.mydeft.android.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null, so the layout has no included layouts and no views
     * that are found by ID alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Built with this binding as its Listener and source id 1, so clicks come back to
     * _internalCallbackOnClick. The first binding pass installs it on the checkbox.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SingleSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 is the number of bound views. mapBindings returns them indexed as 0 for the root
        // RelativeLayout, 1 for the CheckBox and 2 for the TextView, and the casts below rely on
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SingleSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so onFieldChange never has a field to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Tags are cleared once each view has been captured, and setRootTag then links the root
        // view back to this binding.
        this.checkboxItem.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.selectItemRl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welmeno.mydeft.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 on its own means "refresh everything": it is
                // inside the 0x5 mask that sets the text and the check state, and it is the only
                // bit that installs the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only dirty bits count here, because there are no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 match the values passed to notifyPropertyChanged. A value of the wrong type
        // throws ClassCastException, and an unknown id returns false and changes nothing.
        if (2 == variableId) {
            setDeviceDetails((com.welmeno.mydeft.android.profiles.model.DeviceDetails) variable);
        }
        else if (3 == variableId) {
            setListener((com.welmeno.mydeft.android.profiles.adapter.AdapterEventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceDetails(@Nullable com.welmeno.mydeft.android.profiles.model.DeviceDetails DeviceDetails) {
        this.mDeviceDetails = DeviceDetails;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings refresh both the checkbox and the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setListener(@Nullable com.welmeno.mydeft.android.profiles.adapter.AdapterEventListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 causes no view update in executeBindings, because the listener is read only
            // when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass puts
            // its bit in the fresh mask and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welmeno.mydeft.android.profiles.model.DeviceDetails deviceDetails = mDeviceDetails;
        com.welmeno.mydeft.android.profiles.adapter.AdapterEventListener listener = mListener;
        boolean deviceDetailsSelected = false;
        java.lang.String deviceDetailsName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // When no DeviceDetails is set, the checkbox is unchecked and the text is set to
                // null.
                if (deviceDetails != null) {
                    // read deviceDetails.selected
                    deviceDetailsSelected = deviceDetails.getSelected();
                    // read deviceDetails.name
                    deviceDetailsName = deviceDetails.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxItem, deviceDetailsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deviceDetailsName);
        }
        // Only the full-invalidate bit installs the listeners, so they are set after construction
        // or invalidateAll and not on every data change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.checkboxItem.setOnClickListener(mCallback1);
            // The checked-change callback is null, so only the inverse listener reacts to toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxItem, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxItemandroidCheckedAttrChanged);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // deviceDetails
        com.welmeno.mydeft.android.profiles.model.DeviceDetails deviceDetails = mDeviceDetails;
        // listener
        com.welmeno.mydeft.android.profiles.adapter.AdapterEventListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener means the click is ignored. deviceDetails is passed as it is and may be
        // null. sourceId is not checked, because this binding has only one callback.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onItemCheckboxChange(deviceDetails);
        }
    }
    /**
     * Reads isChecked and writes it to deviceDetails.setSelected. It does nothing when no
     * DeviceDetails is set.
     */
    private androidx.databinding.InverseBindingListener checkboxItemandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of deviceDetails.selected
            //         is deviceDetails.setSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = checkboxItem.isChecked();
            // localize variables for thread safety
            // deviceDetails
            com.welmeno.mydeft.android.profiles.model.DeviceDetails deviceDetails = mDeviceDetails;
            // deviceDetails != null
            boolean deviceDetailsJavaLangObjectNull = false;



            deviceDetailsJavaLangObjectNull = (deviceDetails) != (null);
            if (deviceDetailsJavaLangObjectNull) {




                deviceDetails.setSelected(((boolean) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceDetails
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
