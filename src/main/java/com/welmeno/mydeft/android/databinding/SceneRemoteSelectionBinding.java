/*
 * Binds the scene_remote_selection layout to a check box, an image view, a text view and its
 * RelativeLayout root. inflate creates the tree and hands the root to bind. bind looks up the
 * three children in a fixed order and casts the root, then builds a holder whose fields are all
 * non-null. If a child is absent, bind throws a NullPointerException naming it. rl and rootView
 * refer to the same object.
 */
package com.welmeno.mydeft.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class SceneRemoteSelectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView keyIv;

    @NonNull
    public final TextView keyNameTv;

    @NonNull
    public final RelativeLayout rl;

    private SceneRemoteSelectionBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkbox, @NonNull ImageView keyIv, @NonNull TextView keyNameTv,
            @NonNull RelativeLayout rl) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.keyIv = keyIv;
        this.keyNameTv = keyNameTv;
        this.rl = rl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneRemoteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned row is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneRemoteSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root, not parent, even when the caller asks to
        // attach.
        View root = inflater.inflate(R.layout.scene_remote_selection, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public static SceneRemoteSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run checkbox, key_iv, key_name_tv. The first miss leaves its id in id
            // and skips the rest.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.key_iv;
            ImageView keyIv = ViewBindings.findChildViewById(rootView, id);
            if (keyIv == null) {
                break missingId;
            }

            id = R.id.key_name_tv;
            TextView keyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (keyNameTv == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed. A missing child is therefore
            // reported before a root of the wrong class raises ClassCastException.
            RelativeLayout rl = (RelativeLayout) rootView;

            // rootView is cast again for the root field, the same object as rl.
            return new SceneRemoteSelectionBinding((RelativeLayout) rootView, checkbox, keyIv,
                    keyNameTv, rl);
        }
        // id still holds the failed lookup, e.g. "com.welmeno.mydeft.android:id/key_iv" if key_iv
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
