/*
 * Binds the lux_scale_dialog_view resource: an ImageView, a CardView, five TextViews and a SeekBar
 * under a RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks the
 * eight children up by id in declaration order and fails at the first one missing. A returned
 * binding holds every child, while an incomplete layout produces a NullPointerException naming the
 * id that broke the chain. Each lookup casts to its field's declared type, so the layout must use
 * those types under these ids.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

/**
 * Fields are final and set once in the private constructor, so a binding always refers to the one
 * tree it was built from.
 */
public final class LuxScaleDialogViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeLuxDialogIv;

    @NonNull
    public final CardView headingCv;

    @NonNull
    public final TextView luxHighLimitTileTv;

    @NonNull
    public final TextView luxHighLimitTv;

    @NonNull
    public final TextView luxLowerLimitTitleTv;

    @NonNull
    public final TextView luxLowerLimitTv;

    @NonNull
    public final SeekBar luxScaleSeekbar;

    @NonNull
    public final TextView seekSelectedTv;

    private LuxScaleDialogViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeLuxDialogIv, @NonNull CardView headingCv,
            @NonNull TextView luxHighLimitTileTv, @NonNull TextView luxHighLimitTv,
            @NonNull TextView luxLowerLimitTitleTv, @NonNull TextView luxLowerLimitTv,
            @NonNull SeekBar luxScaleSeekbar, @NonNull TextView seekSelectedTv) {
        this.rootView = rootView;
        this.closeLuxDialogIv = closeLuxDialogIv;
        this.headingCv = headingCv;
        this.luxHighLimitTileTv = luxHighLimitTileTv;
        this.luxHighLimitTv = luxHighLimitTv;
        this.luxLowerLimitTitleTv = luxLowerLimitTitleTv;
        this.luxLowerLimitTv = luxLowerLimitTv;
        this.luxScaleSeekbar = luxScaleSeekbar;
        this.seekSelectedTv = seekSelectedTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuxScaleDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LuxScaleDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater choose layout params that
        // match parent, and keeps attaching under this method's control.
        View root = inflater.inflate(R.layout.lux_scale_dialog_view, parent, false);
        // addView is called on parent without a null check, so attachToParent true with a null
        // parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return LuxScaleDialogViewBinding.bind(root);
    }

    @NonNull
    public static LuxScaleDialogViewBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out so its resource name can be reported.
        int id;
        missingId:
        {
            // The search order fixes which id is reported. If close_lux_dialog_iv is present but
            // heading_cv and seek_selected_tv are both absent, the search stops at heading_cv and
            // seek_selected_tv is never checked.
            id = R.id.close_lux_dialog_iv;
            ImageView closeLuxDialogIv = ViewBindings.findChildViewById(rootView, id);
            if (closeLuxDialogIv == null) {
                break missingId;
            }

            id = R.id.heading_cv;
            CardView headingCv = ViewBindings.findChildViewById(rootView, id);
            if (headingCv == null) {
                break missingId;
            }

            id = R.id.lux_high_limit_tile_tv;
            TextView luxHighLimitTileTv = ViewBindings.findChildViewById(rootView, id);
            if (luxHighLimitTileTv == null) {
                break missingId;
            }

            id = R.id.lux_high_limit_tv;
            TextView luxHighLimitTv = ViewBindings.findChildViewById(rootView, id);
            if (luxHighLimitTv == null) {
                break missingId;
            }

            id = R.id.lux_lower_limit_title_tv;
            TextView luxLowerLimitTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (luxLowerLimitTitleTv == null) {
                break missingId;
            }

            id = R.id.lux_lower_limit_tv;
            TextView luxLowerLimitTv = ViewBindings.findChildViewById(rootView, id);
            if (luxLowerLimitTv == null) {
                break missingId;
            }

            id = R.id.lux_scale_seekbar;
            // Casts to SeekBar, so the view under lux_scale_seekbar must be a SeekBar or a
            // subclass.
            SeekBar luxScaleSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (luxScaleSeekbar == null) {
                break missingId;
            }

            id = R.id.seek_selected_tv;
            TextView seekSelectedTv = ViewBindings.findChildViewById(rootView, id);
            if (seekSelectedTv == null) {
                break missingId;
            }

            // Only the root is cast directly; it must be a RelativeLayout or this throws
            // ClassCastException.
            return new LuxScaleDialogViewBinding((RelativeLayout) rootView, closeLuxDialogIv,
                    headingCv, luxHighLimitTileTv, luxHighLimitTv, luxLowerLimitTitleTv,
                    luxLowerLimitTv, luxScaleSeekbar, seekSelectedTv);
        }
        // getResourceName turns the id left in id into a full name of the form package:id/entry,
        // which is appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
