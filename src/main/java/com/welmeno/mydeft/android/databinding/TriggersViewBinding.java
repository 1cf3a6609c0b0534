/*
 * Gives typed access to the triggers_view layout, a LinearLayout root with one required TextView.
 * inflate creates the views without attaching them, adds the root to the parent only when asked,
 * and then calls bind. bind checks that the text view is present and throws if it is not.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class TriggersViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView roomNameCoreTv;

    @NonNull
    public final LinearLayout roomView;

    private TriggersViewBinding(@NonNull LinearLayout rootView, @NonNull TextView roomNameCoreTv,
                                @NonNull LinearLayout roomView) {
        this.rootView = rootView;
        this.roomNameCoreTv = roomNameCoreTv;
        this.roomView = roomView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TriggersViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriggersViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params suited to it, while false
        // keeps it detached; the manual addView then runs only on request, and a true flag with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.triggers_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TriggersViewBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the exception naming its ID.
        int id;
        missingId: {
            id = R.id.room_name_core_tv;
            TextView roomNameCoreTv = ViewBindings.findChildViewById(rootView, id);
            if (roomNameCoreTv == null) {
                break missingId;
            }

            // roomView is the root itself, so it and getRoot return the same object; the cast runs
            // only after the text view is found, so a missing view is reported before a wrong root
            // type.
            LinearLayout roomView = (LinearLayout) rootView;

            return new TriggersViewBinding((LinearLayout) rootView, roomNameCoreTv, roomView);
        }
        // id still holds the id last looked up, here R.id.room_name_core_tv, so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
