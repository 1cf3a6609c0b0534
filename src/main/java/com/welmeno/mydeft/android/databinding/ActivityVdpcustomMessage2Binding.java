/*
 * Binds the activity_vdpcustom_message2 layout and exposes its RelativeLayout root, which is also
 * kept as rl. It also exposes a RecyclerView, a message text view, a progress bar and the included
 * top bar. Both inflate overloads end in bind, which resolves children by id in declaration order.
 * Through a labeled block, bind throws a NullPointerException naming the first id it could not
 * find. The top bar view is wrapped by TopAppBarBinding.bind, so callers reach it through
 * toolbarLayout rather than by id.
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

public final class ActivityVdpcustomMessage2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView customMsgRv;

    @NonNull
    public final TextView msgTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rl;

    /**
     * The include here is bound as a TopAppBarBinding, not a ToolbarUiBinding, so this field
     * offers the members of that type.
     */
    @NonNull
    public final TopAppBarBinding toolbarLayout;

    private ActivityVdpcustomMessage2Binding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView customMsgRv, @NonNull TextView msgTv,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl,
            @NonNull TopAppBarBinding toolbarLayout) {
        this.rootView = rootView;
        this.customMsgRv = customMsgRv;
        this.msgTv = msgTv;
        this.progressBar = progressBar;
        this.rl = rl;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVdpcustomMessage2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVdpcustomMessage2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. Attachment happens in the next
        // step and needs a non-null parent when it is requested.
        View root = inflater.inflate(R.layout.activity_vdpcustom_message2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVdpcustomMessage2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.custom_msg_rv;
            RecyclerView customMsgRv = ViewBindings.findChildViewById(rootView, id);
            if (customMsgRv == null) {
                break missingId;
            }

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

            // There is no lookup for rl because the root is the RelativeLayout. A wrong root type
            // fails here with ClassCastException before the toolbar is checked.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The wrapper is created only after toolbar_layout is confirmed present, so this line
            // never receives null.
            TopAppBarBinding binding_toolbarLayout = TopAppBarBinding.bind(toolbarLayout);

            return new ActivityVdpcustomMessage2Binding((RelativeLayout) rootView, customMsgRv, msgTv, progressBar, rl,
                    binding_toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
