/*
 * Gives typed access to the user_curtain1 layout: a RelativeLayout root plus ten required child
 * views, including a DiscreteSeekBar and several image and text views. inflate builds the view
 * tree detached, adds it to a parent only when asked, and passes the root to bind. bind casts the
 * root, then looks up each child by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. Only when all ten are found is the binding built.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class UserCurtain1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * RL is the root view itself, so it and getRoot refer to the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout RL;

    @NonNull
    public final ImageView appImage;

    @NonNull
    public final TextView appName;

    @NonNull
    public final ImageView cClose;

    @NonNull
    public final ImageView cOpen;

    @NonNull
    public final ImageView cStop;

    @NonNull
    public final LinearLayout curtainLl;

    @NonNull
    public final TextView curtainTitle;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final DiscreteSeekBar seekBar;

    @NonNull
    public final TextView statusTv;

    private UserCurtain1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
            @NonNull ImageView appImage, @NonNull TextView appName, @NonNull ImageView cClose,
            @NonNull ImageView cOpen, @NonNull ImageView cStop, @NonNull LinearLayout curtainLl,
            @NonNull TextView curtainTitle, @NonNull ImageView iv, @NonNull DiscreteSeekBar seekBar,
            @NonNull TextView statusTv) {
        this.rootView = rootView;
        this.RL = RL;
        this.appImage = appImage;
        this.appName = appName;
        this.cClose = cClose;
        this.cOpen = cOpen;
        this.cStop = cStop;
        this.curtainLl = curtainLl;
        this.curtainTitle = curtainTitle;
        this.iv = iv;
        this.seekBar = seekBar;
        this.statusTv = statusTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCurtain1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCurtain1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params suited to it without attaching; the addView
        // below runs only when attachToParent is true and throws NullPointerException if parent is
        // null.
        View root = inflater.inflate(R.layout.user_curtain1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCurtain1Binding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any missing child is reported.
            RelativeLayout RL = (RelativeLayout) rootView;

            // Lookups run in this order: if app_image is found but app_name is not, id holds
            // R.id.app_name when the block is left, and none of the later views are searched.
            id = R.id.app_image;
            ImageView appImage = ViewBindings.findChildViewById(rootView, id);
            if (appImage == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.c_close;
            ImageView cClose = ViewBindings.findChildViewById(rootView, id);
            if (cClose == null) {
                break missingId;
            }

            id = R.id.c_open;
            ImageView cOpen = ViewBindings.findChildViewById(rootView, id);
            if (cOpen == null) {
                break missingId;
            }

            id = R.id.c_stop;
            ImageView cStop = ViewBindings.findChildViewById(rootView, id);
            if (cStop == null) {
                break missingId;
            }

            id = R.id.curtain_ll;
            LinearLayout curtainLl = ViewBindings.findChildViewById(rootView, id);
            if (curtainLl == null) {
                break missingId;
            }

            id = R.id.curtain_title;
            TextView curtainTitle = ViewBindings.findChildViewById(rootView, id);
            if (curtainTitle == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.seekBar;
            // findChildViewById is generic, so the target type comes from this variable; a view of
            // another class under this id fails here with ClassCastException instead of taking the
            // missing-view path.
            DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as RL.
            return new UserCurtain1Binding((RelativeLayout) rootView, RL, appImage, appName,
                    cClose, cOpen, cStop, curtainLl, curtainTitle, iv, seekBar, statusTv);
        }
        // getResourceName turns the numeric id into its full resource name for the message; an id
        // unknown to these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
