/*
 * Gives typed, named access to the views of the activity_h_setting layout, so callers need no
 * lookups of their own. The inflate overloads create the layout and hand its root to bind, and a
 * caller that already holds an inflated root can call bind directly. bind looks up each required
 * id under that root in a fixed order, and only then calls the private constructor. Every public
 * field of a returned instance therefore refers to a found view. The first id that is not found
 * ends the lookups and raises a NullPointerException naming it, and no instance is built.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

/**
 * Instances can only come from bind, because the constructor is private; every field is final, so
 * an instance never changes once built.
 */
public final class ActivityHSettingBinding implements ViewBinding {
    /**
     * The view bind was given, cast to LinearLayout; it stays private and is reached through
     * getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Each public field is the view bind found under its matching R.id, such as R.id.delete_tv for
     * deleteTv; none is null in a returned instance.
     */
    public final TextView deleteTv;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final ImageView expandNetworkIv;
    public final TextView generalTitleTv;
    public final TextView hidTitleTv;
    public final TextView hidValueTv;
    public final TextView lastActiveTitleTv;
    public final TextView lastActiveValueTv;
    public final TextView networkDetailsTitleTv;
    public final TextView networkNameTv;
    public final TextView networkValueTv;
    public final TextView passwordTv;
    public final TextView passwordValueTv;
    public final TextView resetTv;
    public final RelativeLayout rl;
    public final TextView signalTitleTv;
    public final TextView signalValueTv;
    public final TextView signalWarrantyTv;
    public final TextView signalWarrantyTvTv;
    public final ImageView syncSignalIv;

    /**
     * Only stores its arguments without checking them; every null check happens in bind before
     * this is called.
     */
    private ActivityHSettingBinding(LinearLayout rootView, TextView deleteTv, View divider1, View divider2,
            View divider3, View divider4, ImageView expandNetworkIv, TextView generalTitleTv, TextView hidTitleTv,
            TextView hidValueTv, TextView lastActiveTitleTv, TextView lastActiveValueTv,
            TextView networkDetailsTitleTv, TextView networkNameTv, TextView networkValueTv, TextView passwordTv,
            TextView passwordValueTv, TextView resetTv, RelativeLayout rl, TextView signalTitleTv,
            TextView signalValueTv, TextView signalWarrantyTv, TextView signalWarrantyTvTv,
            ImageView syncSignalIv) {
        this.rootView = rootView;
        this.deleteTv = deleteTv;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.expandNetworkIv = expandNetworkIv;
        this.generalTitleTv = generalTitleTv;
        this.hidTitleTv = hidTitleTv;
        this.hidValueTv = hidValueTv;
        this.lastActiveTitleTv = lastActiveTitleTv;
        this.lastActiveValueTv = lastActiveValueTv;
        this.networkDetailsTitleTv = networkDetailsTitleTv;
        this.networkNameTv = networkNameTv;
        this.networkValueTv = networkValueTv;
        this.passwordTv = passwordTv;
        this.passwordValueTv = passwordValueTv;
        this.resetTv = resetTv;
        this.rl = rl;
        this.signalTitleTv = signalTitleTv;
        this.signalValueTv = signalValueTv;
        this.signalWarrantyTv = signalWarrantyTv;
        this.signalWarrantyTvTv = signalWarrantyTvTv;
        this.syncSignalIv = syncSignalIv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container; the caller must add getRoot() to a view hierarchy itself.
     */
    public static ActivityHSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater.inflate, so it returns the layout's own root rather
     * than parent, then attaches by hand when asked. A non-null parent still lets the inflater
     * build the root's layout params from that parent. If attachToParent is true, parent must not
     * be null, since addView is then called on it.
     */
    public static ActivityHSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_h_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when an id is missing the exception is thrown with the
        // view already added to parent.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, because the constructor call casts it; a wrong type fails
     * with ClassCastException, and only after all 23 lookups pass.
     */
    public static ActivityHSettingBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Labeled block used as an early exit: a failed lookup breaks to the error path after the
        // block, and reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.delete_tv;
            // The target type comes from the assignment; if a view with this id exists but is of
            // another class, this line throws ClassCastException instead of breaking to the
            // missing-id path.
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            // Lookups follow this fixed order, so the message names only the first gap: with both
            // divider2 and reset_tv absent, it reports divider2.
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.expand_network_iv;
            ImageView expandNetworkIv = ViewBindings.findChildViewById(rootView, id);
            if (expandNetworkIv == null) {
                break missingId;
            }

            id = R.id.general_title_tv;
            TextView generalTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (generalTitleTv == null) {
                break missingId;
            }

            id = R.id.hid_title_tv;
            TextView hidTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (hidTitleTv == null) {
                break missingId;
            }

            id = R.id.hid_value_tv;
            TextView hidValueTv = ViewBindings.findChildViewById(rootView, id);
            if (hidValueTv == null) {
                break missingId;
            }

            id = R.id.lastActive_title_tv;
            TextView lastActiveTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (lastActiveTitleTv == null) {
                break missingId;
            }

            id = R.id.lastActive_value_tv;
            TextView lastActiveValueTv = ViewBindings.findChildViewById(rootView, id);
            if (lastActiveValueTv == null) {
                break missingId;
            }

            id = R.id.network_details_title_tv;
            TextView networkDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (networkDetailsTitleTv == null) {
                break missingId;
            }

            id = R.id.network_name_tv;
            TextView networkNameTv = ViewBindings.findChildViewById(rootView, id);
            if (networkNameTv == null) {
                break missingId;
            }

            id = R.id.network_value_tv;
            TextView networkValueTv = ViewBindings.findChildViewById(rootView, id);
            if (networkValueTv == null) {
                break missingId;
            }

            id = R.id.password_tv;
            TextView passwordTv = ViewBindings.findChildViewById(rootView, id);
            if (passwordTv == null) {
                break missingId;
            }

            id = R.id.password_value_tv;
            TextView passwordValueTv = ViewBindings.findChildViewById(rootView, id);
            if (passwordValueTv == null) {
                break missingId;
            }

            id = R.id.reset_tv;
            TextView resetTv = ViewBindings.findChildViewById(rootView, id);
            if (resetTv == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.signal_title_tv;
            TextView signalTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (signalTitleTv == null) {
                break missingId;
            }

            id = R.id.signal_value_tv;
            TextView signalValueTv = ViewBindings.findChildViewById(rootView, id);
            if (signalValueTv == null) {
                break missingId;
            }

            id = R.id.signal_warranty_tv;
            TextView signalWarrantyTv = ViewBindings.findChildViewById(rootView, id);
            if (signalWarrantyTv == null) {
                break missingId;
            }

            id = R.id.signal_warranty_tv_tv;
            TextView signalWarrantyTvTv = ViewBindings.findChildViewById(rootView, id);
            if (signalWarrantyTvTv == null) {
                break missingId;
            }

            id = R.id.sync_signal_iv;
            ImageView syncSignalIv = ViewBindings.findChildViewById(rootView, id);
            if (syncSignalIv == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; many share the type TextView or
            // View, so swapping two would still compile but point fields at the wrong views.
            return new ActivityHSettingBinding((LinearLayout) rootView, deleteTv, divider1, divider2, divider3,
                    divider4, expandNetworkIv, generalTitleTv, hidTitleTv, hidValueTv, lastActiveTitleTv,
                    lastActiveValueTv, networkDetailsTitleTv, networkNameTv, networkValueTv, passwordTv,
                    passwordValueTv, resetTv, rl, signalTitleTv, signalValueTv, signalWarrantyTv, signalWarrantyTvTv,
                    syncSignalIv);
        }
        // Reached only by a break; getResourceName turns the numeric id into its full name,
        // package:type/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly bound instance
        // and need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
