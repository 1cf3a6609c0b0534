/*
 * Binds the scene_sensor_item layout, a RelativeLayout row, to a name text view and three check
 * box and switch pairs for motion, siren and whole sensor. inflate makes the tree and gives the
 * root to bind. bind looks up seven required ids in alphabetical order and stops at the first that
 * is absent with a NullPointerException naming it. The root is cast only when the holder is built,
 * after every lookup. A missing child is therefore reported before a root of the wrong class.
 */
package com.welmeno.mydeft.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SceneSensorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three CheckBox fields and the three Switch fields pair up by prefix: motionActivate,
     * sirenActivate and wholeSensor. Each is a separate view with its own id.
     */
    @NonNull
    public final CheckBox motionActivateCb;

    /**
     * Typed as android.widget.Switch. The view under this id must extend that class, or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final Switch motionActivateSwitch;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final CheckBox sirenActivateCb;

    @NonNull
    public final Switch sirenActivateSwitch;

    @NonNull
    public final CheckBox wholeSensorCb;

    @NonNull
    public final Switch wholeSensorSwitch;

    /**
     * Private, so a binding is obtained only through bind, after every view has been found.
     */
    private SceneSensorItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox motionActivateCb, @NonNull Switch motionActivateSwitch,
            @NonNull TextView nameTv, @NonNull CheckBox sirenActivateCb,
            @NonNull Switch sirenActivateSwitch, @NonNull CheckBox wholeSensorCb,
            @NonNull Switch wholeSensorSwitch) {
        this.rootView = rootView;
        this.motionActivateCb = motionActivateCb;
        this.motionActivateSwitch = motionActivateSwitch;
        this.nameTv = nameTv;
        this.sirenActivateCb = sirenActivateCb;
        this.sirenActivateSwitch = sirenActivateSwitch;
        this.wholeSensorCb = wholeSensorCb;
        this.wholeSensorSwitch = wholeSensorSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the row is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneSensorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row's root, not parent, even when attaching is requested.
        View root = inflater.inflate(R.layout.scene_sensor_item, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public static SceneSensorItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its search, so a break leaves the failing id for the
            // message. For example, if name_tv is absent, both cb and switch for motion have been
            // found, and the siren and whole-sensor ids are never searched.
            id = R.id.motion_activate_cb;
            CheckBox motionActivateCb = ViewBindings.findChildViewById(rootView, id);
            if (motionActivateCb == null) {
                break missingId;
            }

            id = R.id.motion_activate_switch;
            // The result is assigned to Switch, so a view of another class under this id throws
            // ClassCastException here, not the NullPointerException below.
            Switch motionActivateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (motionActivateSwitch == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.siren_activate_cb;
            CheckBox sirenActivateCb = ViewBindings.findChildViewById(rootView, id);
            if (sirenActivateCb == null) {
                break missingId;
            }

            id = R.id.siren_activate_switch;
            Switch sirenActivateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sirenActivateSwitch == null) {
                break missingId;
            }

            id = R.id.whole_sensor_cb;
            CheckBox wholeSensorCb = ViewBindings.findChildViewById(rootView, id);
            if (wholeSensorCb == null) {
                break missingId;
            }

            id = R.id.whole_sensor_switch;
            Switch wholeSensorSwitch = ViewBindings.findChildViewById(rootView, id);
            if (wholeSensorSwitch == null) {
                break missingId;
            }

            // This is the only cast of rootView. A root that is not a RelativeLayout throws
            // ClassCastException here, after all seven lookups have succeeded.
            return new SceneSensorItemBinding((RelativeLayout) rootView, motionActivateCb,
                    motionActivateSwitch, nameTv, sirenActivateCb, sirenActivateSwitch, wholeSensorCb,
                    wholeSensorSwitch);
        }
        // Reached only through a break, e.g. "com.welmeno.mydeft.android:id/siren_activate_switch"
        // when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
