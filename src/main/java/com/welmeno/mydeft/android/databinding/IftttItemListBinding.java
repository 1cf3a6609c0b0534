/*
 * Collects the views of the ifttt_item_list resource into one holder: a RelativeLayout root, three
 * ImageViews, four TextViews and a LinearLayout. inflate builds the tree from the resource and
 * delegates to bind. bind casts the root for the RL field and then resolves the eight children by
 * id in a fixed order. The first child it cannot find ends the search with an exception naming
 * that id. When none is missing, it returns a binding whose fields all refer to views inside the
 * one tree returned by getRoot().
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class IftttItemListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout object as rootView; it is not a separate child view.
     */
    @NonNull
    public final RelativeLayout RL;

    @NonNull
    public final ImageView appImage;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView cretedByTv;

    @NonNull
    public final ImageView dotsIv;

    @NonNull
    public final TextView ifTv;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final ImageView switch2IV;

    @NonNull
    public final TextView thenTv;

    private IftttItemListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
            @NonNull ImageView appImage, @NonNull TextView appName, @NonNull TextView cretedByTv,
            @NonNull ImageView dotsIv, @NonNull TextView ifTv, @NonNull LinearLayout ll,
            @NonNull ImageView switch2IV, @NonNull TextView thenTv) {
        this.rootView = rootView;
        this.RL = RL;
        this.appImage = appImage;
        this.appName = appName;
        this.cretedByTv = cretedByTv;
        this.dotsIv = dotsIv;
        this.ifTv = ifTv;
        this.ll = ll;
        this.switch2IV = switch2IV;
        this.thenTv = thenTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IftttItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IftttItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater for layout params only, with attach set to false;
        // addView below performs any attaching. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.ifttt_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return IftttItemListBinding.bind(root);
    }

    @NonNull
    public static IftttItemListBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out so its resource name can be reported.
        int id;
        missingId:
        {
            // The root view carries the RL id itself, and findChildViewById never matches the
            // root, so the field is obtained by casting. A root of any other type throws
            // ClassCastException before any lookup runs.
            RelativeLayout RL = (RelativeLayout) rootView;

            id = R.id.app_image;
            ImageView appImage = ViewBindings.findChildViewById(rootView, id);
            if (appImage == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.creted_by_tv;
            TextView cretedByTv = ViewBindings.findChildViewById(rootView, id);
            if (cretedByTv == null) {
                break missingId;
            }

            id = R.id.dots_iv;
            ImageView dotsIv = ViewBindings.findChildViewById(rootView, id);
            if (dotsIv == null) {
                break missingId;
            }

            id = R.id.if_tv;
            TextView ifTv = ViewBindings.findChildViewById(rootView, id);
            if (ifTv == null) {
                break missingId;
            }

            id = R.id.ll;
            // The ll lookup casts whatever view has that id to LinearLayout, so the layout must
            // keep a LinearLayout under this id.
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.switch2_IV;
            ImageView switch2IV = ViewBindings.findChildViewById(rootView, id);
            if (switch2IV == null) {
                break missingId;
            }

            id = R.id.then_tv;
            TextView thenTv = ViewBindings.findChildViewById(rootView, id);
            if (thenTv == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as RL.
            return new IftttItemListBinding((RelativeLayout) rootView, RL, appImage, appName,
                    cretedByTv, dotsIv, ifTv, ll, switch2IV, thenTv);
        }
        // Because lookups stop at the first null, a layout lacking both dots_iv and then_tv
        // reports only dots_iv, whose name ends with id/dots_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
