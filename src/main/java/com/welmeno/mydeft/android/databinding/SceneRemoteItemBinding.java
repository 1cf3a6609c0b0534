/*
 * Binds the scene_remote_item layout, whose root is a LinearLayout, to a check box, a text view
 * and the root itself. inflate builds the tree and passes its root to bind. bind searches for
 * appliance_cb and then selected_key, and fails with a NullPointerException naming the first id
 * that is absent. ll and rootView end up as the same object.
 */
package com.welmeno.mydeft.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SceneRemoteItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox applianceCb;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView selectedKey;

    private SceneRemoteItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox applianceCb,
            @NonNull LinearLayout ll, @NonNull TextView selectedKey) {
        this.rootView = rootView;
        this.applianceCb = applianceCb;
        this.ll = ll;
        this.selectedKey = selectedKey;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneRemoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneRemoteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the item's own root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.scene_remote_item, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public static SceneRemoteItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appliance_cb;
            CheckBox applianceCb = ViewBindings.findChildViewById(rootView, id);
            if (applianceCb == null) {
                break missingId;
            }

            // The root cast sits between the two lookups. A root that is not a LinearLayout passes
            // the appliance_cb check, then throws ClassCastException before selected_key is
            // searched.
            LinearLayout ll = (LinearLayout) rootView;

            id = R.id.selected_key;
            TextView selectedKey = ViewBindings.findChildViewById(rootView, id);
            if (selectedKey == null) {
                break missingId;
            }

            return new SceneRemoteItemBinding((LinearLayout) rootView, applianceCb, ll,
                    selectedKey);
        }
        // Reached only by break, so id is appliance_cb or selected_key, whichever was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
