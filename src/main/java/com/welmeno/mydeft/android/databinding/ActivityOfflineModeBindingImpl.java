/*
 * Concrete binding for activity_offline_mode. mapBindings walks the inflated tree once and fills
 * an eleven-slot array, and the private constructor casts each slot into the typed fields of
 * ActivityOfflineModeBinding. A dirty-flag long, guarded by synchronized blocks on this, records
 * whether a rebind is pending. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without writing any view property.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

public class ActivityOfflineModeBindingImpl extends ActivityOfflineModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; ids take slots 1 to 10, and slot 0
        // holds the root, cast to ConstraintLayout in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_offline, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.offline_detailsTV, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.tv, 5);
        sViewsWithIds.put(R.id.roomNameTV, 6);
        sViewsWithIds.put(R.id.appliance_rv, 7);
        sViewsWithIds.put(R.id.goodbye_btn, 8);
        sViewsWithIds.put(R.id.goodbye_all_btn, 9);
        sViewsWithIds.put(R.id.search_app_tv, 10);
    }

    public ActivityOfflineModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 passed here must cover slot 10, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOfflineModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds. For example, goodbye_btn is 8 and goodbye_all_btn is
        // 9, yet the super call passes slot 9 first to match the superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (bindings[1] != null) ? ToolbarUiBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag; setRootTag then stores this binding on the root view so it can be
        // retrieved from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags.
                mDirtyFlags = 0x2L;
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
        // Only variable id 6 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (6 == variableId) {
            setViewModel((com.welmeno.mydeft.android.model.offline.OfflineMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmeno.mydeft.android.model.offline.OfflineMode ViewModel) {
        // Stores the model without touching mDirtyFlags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so a binding is pending from creation; the constructor's
     * invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
