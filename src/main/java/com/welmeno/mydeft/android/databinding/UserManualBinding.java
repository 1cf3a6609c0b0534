/*
 * Gives typed access to the user_manual layout: a LinearLayout root, four TextViews and four plain
 * View dividers, all required. inflate creates the tree detached, adds it to a given parent only
 * on request, and then binds it. bind looks up the eight children in a fixed order, stops at the
 * first one missing and throws an exception naming its resource. The root is cast only when the
 * binding is built.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class UserManualBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView call;

    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    @NonNull
    public final View div1;

    @NonNull
    public final View div2;

    @NonNull
    public final View div3;

    @NonNull
    public final View div4;

    @NonNull
    public final TextView pManualTv;

    @NonNull
    public final TextView pSheetTv;

    @NonNull
    public final TextView supportTv;

    private UserManualBinding(@NonNull LinearLayout rootView, @NonNull TextView call,
            @NonNull View div1, @NonNull View div2, @NonNull View div3, @NonNull View div4,
            @NonNull TextView pManualTv, @NonNull TextView pSheetTv, @NonNull TextView supportTv) {
        this.rootView = rootView;
        this.call = call;
        this.div1 = div1;
        this.div2 = div2;
        this.div3 = div3;
        this.div4 = div4;
        this.pManualTv = pManualTv;
        this.pSheetTv = pSheetTv;
        this.supportTv = supportTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserManualBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes get no parent to form layout params, and
        // the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserManualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the addView below attaches the root when
        // attachToParent is true and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.user_manual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserManualBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // Lookup order decides which id is reported: if call and div1 exist but div2 does not,
            // id is R.id.div2 when the block is left, and div3 onward are never searched.
            id = R.id.call;
            TextView call = ViewBindings.findChildViewById(rootView, id);
            if (call == null) {
                break missingId;
            }

            id = R.id.div1;
            // Because the variable type is View, this lookup cannot fail a cast; only an absent
            // view sends control to the exception.
            View div1 = ViewBindings.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.div2;
            View div2 = ViewBindings.findChildViewById(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.div3;
            View div3 = ViewBindings.findChildViewById(rootView, id);
            if (div3 == null) {
                break missingId;
            }

            id = R.id.div4;
            View div4 = ViewBindings.findChildViewById(rootView, id);
            if (div4 == null) {
                break missingId;
            }

            id = R.id.p_manual_tv;
            TextView pManualTv = ViewBindings.findChildViewById(rootView, id);
            if (pManualTv == null) {
                break missingId;
            }

            id = R.id.p_sheet_tv;
            TextView pSheetTv = ViewBindings.findChildViewById(rootView, id);
            if (pSheetTv == null) {
                break missingId;
            }

            id = R.id.support_tv;
            TextView supportTv = ViewBindings.findChildViewById(rootView, id);
            if (supportTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all eight children are found, so a
            // missing child is reported before a wrong root type.
            return new UserManualBinding((LinearLayout) rootView, call, div1, div2, div3, div4,
                    pManualTv, pSheetTv, supportTv);
        }
        // The id of the failed lookup becomes its resource name for the message; an id unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
