/*
 * Binds the activity_vdp_video_gallery layout, whose RelativeLayout root also serves as the rl
 * field. It exposes a message text view, a progress bar, a RecyclerView and the binding of the
 * included toolbar. inflate always inflates detached, attaches by hand if asked, and then
 * delegates to bind. bind resolves children by id in order and throws a NullPointerException
 * naming the first one absent. The toolbar is found as a plain View and handed to
 * ToolbarUiBinding.bind, and the result of that call is stored instead of the raw view.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityVdpVideoGalleryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView msgTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final RecyclerView rvVideo;

    /**
     * Holds the binding of the included toolbar, not the toolbar view itself.
     */
    @NonNull
    public final ToolbarUiBinding toolbarLayout;

    private ActivityVdpVideoGalleryBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView msgTv, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl,
            @NonNull RecyclerView rvVideo, @NonNull ToolbarUiBinding toolbarLayout) {
        this.rootView = rootView;
        this.msgTv = msgTv;
        this.progressBar = progressBar;
        this.rl = rl;
        this.rvVideo = rvVideo;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVdpVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVdpVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here. With attachToParent true, parent must be
        // non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_vdp_video_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVdpVideoGalleryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.msg_tv;
            TextView msgTv = ViewBindings.findChildViewById(rootView, id);
            if (msgTv == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rl is not looked up because it is the root itself, so rl and getRoot() return the
            // same view and id is left unchanged.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.rv_video;
            RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvVideo == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so a missing toolbar is reported with
            // the toolbar_layout id before ToolbarUiBinding.bind is ever called.
            ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

            return new ActivityVdpVideoGalleryBinding((RelativeLayout) rootView, msgTv, progressBar,
                    rl, rvVideo, binding_toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
