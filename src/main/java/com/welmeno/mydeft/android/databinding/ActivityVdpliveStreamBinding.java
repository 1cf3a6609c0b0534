/*
 * Binds the activity_vdplive_stream layout: a RelativeLayout root, a WebView, a LinearLayout and
 * three image views for ending a call, refreshing and unlocking the door. Both inflate overloads
 * inflate detached, attach to the parent only on request, and pass the result to bind. bind
 * resolves the five children by id in order and constructs the holder when all are present.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityVdpliveStreamBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout callControlLayout;

    @NonNull
    public final ImageView endcallBtn;

    @NonNull
    public final ImageView refreshWeb;

    @NonNull
    public final ImageView unlockDoorBtn;

    /**
     * The WebView is only referenced here; this class loads nothing into it and changes none of
     * its settings.
     */
    @NonNull
    public final WebView webView;

    private ActivityVdpliveStreamBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout callControlLayout, @NonNull ImageView endcallBtn,
            @NonNull ImageView refreshWeb, @NonNull ImageView unlockDoorBtn,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.callControlLayout = callControlLayout;
        this.endcallBtn = endcallBtn;
        this.refreshWeb = refreshWeb;
        this.unlockDoorBtn = unlockDoorBtn;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVdpliveStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVdpliveStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment, if asked for, is a separate
        // addView that requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_vdplive_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVdpliveStreamBinding bind(@NonNull View rootView) {
        int id;
        // ViewBindings.findChildViewById searches the root's descendants, and each found view is
        // kept in a local. Reaching the constructor call means all five were non-null.
        missingId: {
            id = R.id.callControlLayout;
            LinearLayout callControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (callControlLayout == null) {
                break missingId;
            }

            id = R.id.endcallBtn;
            ImageView endcallBtn = ViewBindings.findChildViewById(rootView, id);
            if (endcallBtn == null) {
                break missingId;
            }

            id = R.id.refreshWeb;
            ImageView refreshWeb = ViewBindings.findChildViewById(rootView, id);
            if (refreshWeb == null) {
                break missingId;
            }

            id = R.id.unlockDoorBtn;
            ImageView unlockDoorBtn = ViewBindings.findChildViewById(rootView, id);
            if (unlockDoorBtn == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout without a check, so a different root type fails
            // with ClassCastException rather than the missing-view message.
            return new ActivityVdpliveStreamBinding((RelativeLayout) rootView, callControlLayout,
                    endcallBtn, refreshWeb, unlockDoorBtn, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
