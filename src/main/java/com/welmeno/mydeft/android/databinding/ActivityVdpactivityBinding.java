/*
 * Binds the activity_vdpactivity layout: a LinearLayout root, a full-screen FrameLayout, a WebRTC
 * SurfaceViewRenderer, a message text view and a RecyclerView. Inflation is always detached, with
 * optional manual attachment, and then goes through bind. bind checks four children by id in a
 * fixed order and throws a NullPointerException carrying the resource name of the first missing
 * one. The rootLayout field is the root view itself, so it needs no lookup and cannot be reported
 * missing.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityVdpactivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fullScreenFrame;

    /**
     * This binding only stores the renderer reference and calls nothing on it.
     */
    @NonNull
    public final SurfaceViewRenderer fullScreenStreamSurfaceView;

    @NonNull
    public final TextView msgTv;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView vdpRv;

    private ActivityVdpactivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fullScreenFrame,
            @NonNull SurfaceViewRenderer fullScreenStreamSurfaceView, @NonNull TextView msgTv,
            @NonNull LinearLayout rootLayout, @NonNull RecyclerView vdpRv) {
        this.rootView = rootView;
        this.fullScreenFrame = fullScreenFrame;
        this.fullScreenStreamSurfaceView = fullScreenStreamSurfaceView;
        this.msgTv = msgTv;
        this.rootLayout = rootLayout;
        this.vdpRv = vdpRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVdpactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVdpactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching, so parent only supplies layout
        // params. addView below attaches when asked and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_vdpactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVdpactivityBinding bind(@NonNull View rootView) {
        int id;
        // If, say, fullScreen_frame exists but fullScreen_stream_surface_view does not, the break
        // leaves id at the surface view's id, and the exception message names that resource.
        missingId: {
            id = R.id.fullScreen_frame;
            FrameLayout fullScreenFrame = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenFrame == null) {
                break missingId;
            }

            id = R.id.fullScreen_stream_surface_view;
            SurfaceViewRenderer fullScreenStreamSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenStreamSurfaceView == null) {
                break missingId;
            }

            id = R.id.msg_tv;
            TextView msgTv = ViewBindings.findChildViewById(rootView, id);
            if (msgTv == null) {
                break missingId;
            }

            // Taking the root as rootLayout uses the same cast as the constructor call below, so
            // both fields point to one LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.vdp_rv;
            RecyclerView vdpRv = ViewBindings.findChildViewById(rootView, id);
            if (vdpRv == null) {
                break missingId;
            }

            return new ActivityVdpactivityBinding((LinearLayout) rootView, fullScreenFrame,
                    fullScreenStreamSurfaceView, msgTv, rootLayout, vdpRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
