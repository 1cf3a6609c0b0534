/*
 * Binds the material_spinner_dropdown_menu_popup_item resource, whose whole tree is a single
 * TextView. As a result, bind has no child lookups and only casts the given root.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeno.mydeft.android.R;

public final class MaterialSpinnerDropdownMenuPopupItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private MaterialSpinnerDropdownMenuPopupItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialSpinnerDropdownMenuPopupItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialSpinnerDropdownMenuPopupItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching, when requested, happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.material_spinner_dropdown_menu_popup_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MaterialSpinnerDropdownMenuPopupItemBinding.bind(root);
    }

    @NonNull
    public static MaterialSpinnerDropdownMenuPopupItemBinding bind(@NonNull View rootView) {
        // The parameter is annotated NonNull, but a null can still arrive from callers that ignore
        // the annotation, and this turns that into a NullPointerException named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView or a subclass; any other view throws ClassCastException.
        return new MaterialSpinnerDropdownMenuPopupItemBinding((TextView) rootView);
    }
}
