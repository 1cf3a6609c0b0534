/*
 * Wraps the views of the group_selection_layout resource in one object that exposes a RecyclerView
 * and a FloatingActionButton alongside the ConstraintLayout root. Callers either use inflate,
 * which builds the tree and hands its root to bind, or pass an existing root straight to bind.
 * bind resolves each child by id in turn and returns a filled binding only when both are present;
 * otherwise it throws and names the missing id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmeno.mydeft.android.R;

public final class GroupSelectionLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView controllerListRv;

    @NonNull
    public final FloatingActionButton saveBtn;

    private GroupSelectionLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView controllerListRv,
            @NonNull FloatingActionButton saveBtn) {
        this.rootView = rootView;
        this.controllerListRv = controllerListRv;
        this.saveBtn = saveBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupSelectionLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params suited to it, while
        // false leaves attaching to the next step. A caller that asks for attachToParent must
        // supply a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.group_selection_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GroupSelectionLayoutBinding.bind(root);
    }

    @NonNull
    public static GroupSelectionLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out so its resource name can be reported.
        int id;
        missingId:
        {
            id = R.id.controller_list_rv;
            RecyclerView controllerListRv = ViewBindings.findChildViewById(rootView, id);
            if (controllerListRv == null) {
                break missingId;
            }

            id = R.id.save_btn;
            FloatingActionButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new GroupSelectionLayoutBinding((ConstraintLayout) rootView, controllerListRv,
                    saveBtn);
        }
        // id still holds the last id tried. If controller_list_rv is found but save_btn is not,
        // the message ends with the resource name of save_btn (package prefix, then id/save_btn).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
