/*
 * Holds typed references to the views of the hardware_layout resource: four TextViews, an
 * ImageView and the RelativeLayout root. inflate builds the tree from the resource and delegates
 * to bind, which resolves each child by id in field order. bind stops at the first view it cannot
 * find and throws with that view's resource name. If every view is found, it returns an immutable
 * holder whose fields stay valid for as long as the view tree does.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class HardwareLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView hardwareId;

    @NonNull
    public final TextView hardwareNameTv;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final TextView roomNameTv;

    @NonNull
    public final ImageView settingIv;

    @NonNull
    public final TextView statusTv;

    private HardwareLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView hardwareId,
            @NonNull TextView hardwareNameTv, @NonNull RelativeLayout rlLayout,
            @NonNull TextView roomNameTv, @NonNull ImageView settingIv,
            @NonNull TextView statusTv) {
        this.rootView = rootView;
        this.hardwareId = hardwareId;
        this.hardwareNameTv = hardwareNameTv;
        this.rlLayout = rlLayout;
        this.roomNameTv = roomNameTv;
        this.settingIv = settingIv;
        this.statusTv = statusTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HardwareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HardwareLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attach set to false lets the inflater take layout
        // params from parent, while the decision to attach stays here. parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.hardware_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return HardwareLayoutBinding.bind(root);
    }

    @NonNull
    public static HardwareLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out so its resource name can be reported.
        int id;
        missingId:
        {
            // Lookups run in order and stop at the first null. If both hardware_id and status_tv
            // are missing, only hardware_id is reported, and the later views are never searched.
            id = R.id.hardware_id;
            TextView hardwareId = ViewBindings.findChildViewById(rootView, id);
            if (hardwareId == null) {
                break missingId;
            }

            id = R.id.hardware_name_tv;
            TextView hardwareNameTv = ViewBindings.findChildViewById(rootView, id);
            if (hardwareNameTv == null) {
                break missingId;
            }

            // rlLayout is the root view itself, so it is taken by casting rootView rather than
            // searched for. findChildViewById looks only at views below the root, never at the
            // root itself.
            RelativeLayout rlLayout = (RelativeLayout) rootView;

            id = R.id.room_name_tv;
            TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
            if (roomNameTv == null) {
                break missingId;
            }

            id = R.id.setting_iv;
            ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
            if (settingIv == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // rootView and rlLayout end up as the same RelativeLayout object, so getRoot() and the
            // rlLayout field are interchangeable.
            return new HardwareLayoutBinding((RelativeLayout) rootView, hardwareId, hardwareNameTv,
                    rlLayout, roomNameTv, settingIv, statusTv);
        }
        // Reached only through a break; id then names the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
