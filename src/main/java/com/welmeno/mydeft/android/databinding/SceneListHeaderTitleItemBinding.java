/*
 * Binds the scene_list_header_title_item layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind finds the header_tv text view and wraps the root and that child in
 * a holder whose fields are all final. The root must be a RelativeLayout, and it fills both
 * rootView and reletiveLayout, so those two fields point to the same object. If header_tv is
 * absent, bind throws a NullPointerException that names the resource.
 */
package com.welmeno.mydeft.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SceneListHeaderTitleItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerTv;

    @NonNull
    public final RelativeLayout reletiveLayout;

    private SceneListHeaderTitleItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView headerTv, @NonNull RelativeLayout reletiveLayout) {
        this.rootView = rootView;
        this.headerTv = headerTv;
        this.reletiveLayout = reletiveLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneListHeaderTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneListHeaderTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout root itself and not
        // parent, which bind needs. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.scene_list_header_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public static SceneListHeaderTitleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_tv;
            TextView headerTv = ViewBindings.findChildViewById(rootView, id);
            if (headerTv == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, so a root of another class throws
            // ClassCastException.
            RelativeLayout reletiveLayout = (RelativeLayout) rootView;

            return new SceneListHeaderTitleItemBinding((RelativeLayout) rootView, headerTv,
                    reletiveLayout);
        }
        // Reached only through the break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
