/*
 * Gives typed access to the user_lock layout, whose root is a CardView, and to four required
 * children: two text views, an image view and a RelativeLayout. inflate builds the views detached
 * from any parent, adds them to one only when attachToParent is true, and hands the root to bind.
 * bind casts the root, then finds each child in order and throws at the first absent one, naming
 * it in the message.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class UserLockBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as the root returned by getRoot; bind passes the root view for both.
     */
    @NonNull
    public final CardView cardViewLock;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView tvUserLockName;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final RelativeLayout userLockLayout;

    private UserLockBinding(@NonNull CardView rootView, @NonNull CardView cardViewLock,
                            @NonNull TextView statusTv, @NonNull TextView tvUserLockName, @NonNull ImageView userIcon,
                            @NonNull RelativeLayout userLockLayout) {
        this.rootView = rootView;
        this.cardViewLock = cardViewLock;
        this.statusTv = statusTv;
        this.tvUserLockName = tvUserLockName;
        this.userIcon = userIcon;
        this.userLockLayout = userLockLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent while attaching false gives the root layout params suited to that parent
        // without adding it; a true attachToParent with a null parent then throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.user_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserLockBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // A root that is not a CardView fails here with ClassCastException, before any child
            // lookup.
            CardView cardViewLock = (CardView) rootView;

            // Children are looked up in this order, and id holds the one being checked, so with
            // status_tv present but user_icon absent the message names user_icon.
            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.tv_user_lock_name;
            TextView tvUserLockName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserLockName == null) {
                break missingId;
            }

            id = R.id.user_icon;
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_lock_layout;
            // The target type is inferred from this variable, so a view of another class under
            // this id throws ClassCastException here rather than reaching the missing-view path.
            RelativeLayout userLockLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLockLayout == null) {
                break missingId;
            }

            return new UserLockBinding((CardView) rootView, cardViewLock, statusTv, tvUserLockName,
                    userIcon, userLockLayout);
        }
        // getResourceName converts the failed id into its resource name; an id unknown to these
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
