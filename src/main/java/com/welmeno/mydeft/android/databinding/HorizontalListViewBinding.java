/*
 * Binds the horizontal_list_view resource, whose RelativeLayout root carries a MaterialButton and
 * a TextView. inflate builds the tree and passes it to bind. bind checks icon first and title
 * second, returning a holder only when both exist. Otherwise it throws naming the first absent id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welmeno.mydeft.android.R;

public final class HorizontalListViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton icon;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView title;

    private HorizontalListViewBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton icon, @NonNull RelativeLayout rl, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.rl = rl;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens below, and only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.horizontal_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return HorizontalListViewBinding.bind(root);
    }

    @NonNull
    public static HorizontalListViewBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out so its resource name can be reported.
        int id;
        missingId:
        {
            id = R.id.icon;
            MaterialButton icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The rl field is the root itself, so it is cast rather than looked up, and rl and
            // getRoot() return the same object.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new HorizontalListViewBinding((RelativeLayout) rootView, icon, rl, title);
        }
        // If icon is present but title is missing, id was last set to R.id.title, so the message
        // ends with id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
