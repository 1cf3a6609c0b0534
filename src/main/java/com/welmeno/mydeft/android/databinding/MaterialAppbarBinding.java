/*
 * Gives typed access to the views of the material_appbar resource: an AppBarLayout root, a
 * Toolbar, three ImageViews, two TextViews and a RelativeLayout, with field names and lookup order
 * matching the binding for material_appbar_2. inflate builds the tree and hands it to bind. bind
 * casts the root for appbr, resolves the seven children in a fixed order, and either returns the
 * filled holder or throws naming the first absent id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welmeno.mydeft.android.R;

public final class MaterialAppbarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Refers to the root AppBarLayout, the same object getRoot() returns.
     */
    @NonNull
    public final AppBarLayout appbr;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView cartIv;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView saveTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final Toolbar toolbar;

    private MaterialAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbr,
            @NonNull ImageView backBtn, @NonNull ImageView cartIv, @NonNull ImageView deleteIv,
            @NonNull RelativeLayout rl, @NonNull TextView saveTv, @NonNull TextView titleTv,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbr = appbr;
        this.backBtn = backBtn;
        this.cartIv = cartIv;
        this.deleteIv = deleteIv;
        this.rl = rl;
        this.saveTv = saveTv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialAppbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this resource id distinguishes the method from its material_appbar_2 counterpart;
        // everything after this line works the same way.
        View root = inflater.inflate(R.layout.material_appbar, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException, so the
        // two arguments must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return MaterialAppbarBinding.bind(root);
    }

    @NonNull
    public static MaterialAppbarBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out so its resource name can be reported.
        int id;
        missingId:
        {
            // The root holds the appbr id itself, and findChildViewById searches only beneath the
            // root, so a cast is used. A root of another type fails with ClassCastException.
            AppBarLayout appbr = (AppBarLayout) rootView;

            // Each id is stored before its lookup so the failure path below knows which view was
            // absent; the order here decides which id is reported when several are missing.
            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.cart_Iv;
            ImageView cartIv = ViewBindings.findChildViewById(rootView, id);
            if (cartIv == null) {
                break missingId;
            }

            id = R.id.delete_iv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveTv = ViewBindings.findChildViewById(rootView, id);
            if (saveTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new MaterialAppbarBinding((AppBarLayout) rootView, appbr, backBtn, cartIv,
                    deleteIv, rl, saveTv, titleTv, toolbar);
        }
        // The exception is a NullPointerException whose message is the fixed prefix plus the full
        // resource name of the missing id, for example ending with id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
