/*
 * Binds the selectcontrollerstoresetlist layout, a RelativeLayout row, to one check box and two
 * text views. inflate builds the tree and passes its root to bind. bind searches for
 * checkBox_controllerReset, controllerId and controllerName in that order. The holder is built
 * only when all three are found; otherwise a NullPointerException names the first absent id. The
 * root is cast only at construction, so a missing child is reported before a root of the wrong
 * class.
 */
package com.welmeno.mydeft.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SelectcontrollerstoresetlistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The ids behind these fields are in mixed case (checkBox_controllerReset, controllerId,
     * controllerName), and the field names drop the underscore.
     */
    @NonNull
    public final CheckBox checkBoxControllerReset;

    @NonNull
    public final TextView controllerId;

    @NonNull
    public final TextView controllerName;

    /**
     * Private; bind calls it only after every view has passed its null check.
     */
    private SelectcontrollerstoresetlistBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkBoxControllerReset, @NonNull TextView controllerId,
            @NonNull TextView controllerName) {
        this.rootView = rootView;
        this.checkBoxControllerReset = checkBoxControllerReset;
        this.controllerId = controllerId;
        this.controllerName = controllerName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectcontrollerstoresetlistBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned row is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectcontrollerstoresetlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the row's own root rather than parent, even when
        // attaching.
        View root = inflater.inflate(R.layout.selectcontrollerstoresetlist, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public static SelectcontrollerstoresetlistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkBox_controllerReset;
            // Assigned to CheckBox, so a view of another class under this id throws
            // ClassCastException instead of reaching the missing-view path.
            CheckBox checkBoxControllerReset = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxControllerReset == null) {
                break missingId;
            }

            id = R.id.controllerId;
            TextView controllerId = ViewBindings.findChildViewById(rootView, id);
            if (controllerId == null) {
                break missingId;
            }

            id = R.id.controllerName;
            TextView controllerName = ViewBindings.findChildViewById(rootView, id);
            if (controllerName == null) {
                break missingId;
            }

            // This is the only cast of rootView. It runs after all lookups, so a
            // non-RelativeLayout root throws ClassCastException only when every child exists.
            return new SelectcontrollerstoresetlistBinding((RelativeLayout) rootView,
                    checkBoxControllerReset, controllerId, controllerName);
        }
        // id holds the failed lookup, e.g. "com.welmeno.mydeft.android:id/controllerName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
