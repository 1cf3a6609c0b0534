/*
 * Gives typed access to the user_notification layout: a CardView root holding two required
 * TextViews and a RelativeLayout. inflate creates the views without attaching them, adds the root
 * to the parent only when attachToParent is true, and passes it to bind. bind casts the root
 * first, then finds each child in a fixed order and throws at the first absent one, naming its
 * resource.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class UserNotificationBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the root itself; bind passes the same view as both rootView and this field.
     */
    @NonNull
    public final CardView cardViewNotification;

    @NonNull
    public final TextView tvNotificationContent;

    @NonNull
    public final TextView tvNotificationDateTime;

    /**
     * Bound from R.id.user_scene_layout inside this layout.
     */
    @NonNull
    public final RelativeLayout userSceneLayout;

    private UserNotificationBinding(@NonNull CardView rootView,
                                    @NonNull CardView cardViewNotification, @NonNull TextView tvNotificationContent,
                                    @NonNull TextView tvNotificationDateTime,
                                    @NonNull RelativeLayout userSceneLayout) {
        this.rootView = rootView;
        this.cardViewNotification = cardViewNotification;
        this.tvNotificationContent = tvNotificationContent;
        this.tvNotificationDateTime = tvNotificationDateTime;
        this.userSceneLayout = userSceneLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching; the addView below runs only when
        // requested and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.user_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserNotificationBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // Cast before any lookup, so a non-CardView root fails with ClassCastException even if
            // children are also missing.
            CardView cardViewNotification = (CardView) rootView;

            // The order is content, date-time, then layout: with content found but date-time
            // missing, id is left at R.id.tv_notification_date_time, and user_scene_layout is not
            // searched.
            id = R.id.tv_notification_content;
            TextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationContent == null) {
                break missingId;
            }

            id = R.id.tv_notification_date_time;
            TextView tvNotificationDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationDateTime == null) {
                break missingId;
            }

            id = R.id.user_scene_layout;
            // The target type comes from this variable, so a view of another class under this id
            // throws ClassCastException here instead of reaching the missing-view path.
            RelativeLayout userSceneLayout = ViewBindings.findChildViewById(rootView, id);
            if (userSceneLayout == null) {
                break missingId;
            }

            return new UserNotificationBinding((CardView) rootView, cardViewNotification,
                    tvNotificationContent, tvNotificationDateTime, userSceneLayout);
        }
        // getResourceName turns the failed id into its resource name; an id unknown to these
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
