/*
 * Concrete binding for the user profile card. The constructor finds the card, its inner layout and
 * the name TextView, then marks everything dirty. setUser stores a profile and sets the user flag,
 * and executeBindings later takes and clears the flags under this object's lock. If the user flag
 * or the full-refresh flag was set, it writes the profile's user name into the TextView.
 */
package com.welmeno.mydeft.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeno.mydeft.android.R;

public class UserProfileLayoutBindingImpl extends UserProfileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the inner layout is found by id, at slot 2; the card and the name text come from
        // slots 0 and 1 of the three-slot array.
        sViewsWithIds.put(R.id.profile_card_inner, 2);
    }

    public UserProfileLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserProfileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The tags on the card and name view are cleared once they are mapped; setRootTag then
        // links this binding to the root.
        this.profileCardView.setTag(null);
        this.profileName.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x2L, overwriting the all-ones initial value, so the
        // first executeBindings writes the name even if no user was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 5 is the id this class uses for the user variable, the same value passed to
        // notifyPropertyChanged below; any other id is left unset and returns false, and a value
        // that is not a UserProfile throws ClassCastException.
        if (5 == variableId) {
            setUser((com.welmeno.mydeft.android.profiles.model.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.welmeno.mydeft.android.profiles.model.UserProfile User) {
        this.mUser = User;
        synchronized(this) {
            // OR keeps a pending full refresh: after the constructor the flags are 0x2L, and
            // setUser makes them 0x3L.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing inside the lock means a setUser during the update sets
            // fresh flags for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.welmeno.mydeft.android.profiles.model.UserProfile user = mUser;
        java.lang.String userUserName = null;

        // Mask 0x3L covers both the user bit and the full-refresh bit; with flags 0x2L and no
        // user, userUserName stays null and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.userName
                    userUserName = user.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, userUserName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
