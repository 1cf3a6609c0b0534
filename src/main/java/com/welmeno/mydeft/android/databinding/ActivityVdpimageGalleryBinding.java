/*
 * Binds the activity_vdpimage_gallery layout, a ConstraintLayout screen with a take-photo image
 * view, a NestedScrollView, two RecyclerViews for private and public photos with their text
 * labels, a SwitchMaterial and the included toolbar. inflate always inflates without attaching,
 * optionally adds the root to the parent, and then calls bind. bind looks up eight children by id
 * in a fixed order inside a labeled block and wraps the toolbar with ToolbarUiBinding.bind. It
 * builds the holder only if every lookup succeeds; otherwise it throws a NullPointerException with
 * the resource name of the first missing id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welmeno.mydeft.android.R;

public final class ActivityVdpimageGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnTakePhoto;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView rvPrivatePhotos;

    @NonNull
    public final RecyclerView rvPublicPhotos;

    @NonNull
    public final SwitchMaterial switchPrivate;

    /**
     * Holds the wrapped include binding rather than the toolbar view.
     */
    @NonNull
    public final ToolbarUiBinding toolbarLayout;

    @NonNull
    public final TextView tvAllPhotos;

    @NonNull
    public final TextView tvPrivatePhotos;

    private ActivityVdpimageGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnTakePhoto, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView rvPrivatePhotos, @NonNull RecyclerView rvPublicPhotos,
            @NonNull SwitchMaterial switchPrivate, @NonNull ToolbarUiBinding toolbarLayout,
            @NonNull TextView tvAllPhotos, @NonNull TextView tvPrivatePhotos) {
        this.rootView = rootView;
        this.btnTakePhoto = btnTakePhoto;
        this.nestedScrollView = nestedScrollView;
        this.rvPrivatePhotos = rvPrivatePhotos;
        this.rvPublicPhotos = rvPublicPhotos;
        this.switchPrivate = switchPrivate;
        this.toolbarLayout = toolbarLayout;
        this.tvAllPhotos = tvAllPhotos;
        this.tvPrivatePhotos = tvPrivatePhotos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVdpimageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVdpimageGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. The parent supplies layout
        // params now, and addView attaches the root next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_vdpimage_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVdpimageGalleryBinding bind(@NonNull View rootView) {
        int id;
        // Order affects only the error reported. If both rvPrivatePhotos and switchPrivate are
        // absent, the exception names rvPrivatePhotos because it is checked first and the block
        // exits there.
        missingId: {
            id = R.id.btnTakePhoto;
            ImageView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnTakePhoto == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rvPrivatePhotos;
            RecyclerView rvPrivatePhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPrivatePhotos == null) {
                break missingId;
            }

            id = R.id.rvPublicPhotos;
            RecyclerView rvPublicPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPublicPhotos == null) {
                break missingId;
            }

            id = R.id.switchPrivate;
            SwitchMaterial switchPrivate = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivate == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // The include is looked up as a plain View because only ToolbarUiBinding.bind uses it,
            // and that binding, not the view, is what gets stored.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ToolbarUiBinding binding_toolbarLayout = ToolbarUiBinding.bind(toolbarLayout);

            id = R.id.tvAllPhotos;
            TextView tvAllPhotos = ViewBindings.findChildViewById(rootView, id);
            if (tvAllPhotos == null) {
                break missingId;
            }

            id = R.id.tvPrivatePhotos;
            TextView tvPrivatePhotos = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivatePhotos == null) {
                break missingId;
            }

            // The root cast is unchecked, so a root other than a ConstraintLayout throws
            // ClassCastException here, after all eight lookups have passed.
            return new ActivityVdpimageGalleryBinding((ConstraintLayout) rootView, btnTakePhoto,
                    nestedScrollView, rvPrivatePhotos, rvPublicPhotos, switchPrivate,
                    binding_toolbarLayout, tvAllPhotos, tvPrivatePhotos);
        }
        // This is reached only through a break, so id is the id that failed. getResourceName turns
        // it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
