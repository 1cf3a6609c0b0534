/*
 * Gives typed access to the user_water_sprinkler layout: a CardView root plus a required
 * RelativeLayout and two TextViews. inflate builds the tree detached, attaches the root to the
 * parent only on request, and calls bind. bind casts the root, then looks up each child in order
 * and throws at the first one absent, naming its resource.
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

public final class UserWaterSprinklerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as getRoot; bind passes the root view for both.
     */
    @NonNull
    public final CardView cardViewWaterSprinkler;

    /**
     * Bound from the view with id R.id.layout.
     */
    @NonNull
    public final RelativeLayout layout_2;

    @NonNull
    public final TextView sprinklerId;

    @NonNull
    public final TextView tvUserWaterSprinklerName;

    private UserWaterSprinklerBinding(@NonNull CardView rootView,
                                      @NonNull CardView cardViewWaterSprinkler, @NonNull RelativeLayout layout_2,
                                      @NonNull TextView sprinklerId,
                                      @NonNull TextView tvUserWaterSprinklerName) {
        this.rootView = rootView;
        this.cardViewWaterSprinkler = cardViewWaterSprinkler;
        this.layout_2 = layout_2;
        this.sprinklerId = sprinklerId;
        this.tvUserWaterSprinklerName = tvUserWaterSprinklerName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserWaterSprinklerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserWaterSprinklerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the manual addView runs when attachToParent is true
        // and throws NullPointerException with a null parent.
        View root = inflater.inflate(R.layout.user_water_sprinkler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserWaterSprinklerBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // A root that is not a CardView fails here with ClassCastException, before any child
            // lookup.
            CardView cardViewWaterSprinkler = (CardView) rootView;

            // Lookups run in this order: with layout present but sprinkler_id missing, id is
            // R.id.sprinkler_id when the block is left, and the name view is not searched.
            id = R.id.layout;
            RelativeLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
            if (layout_2 == null) {
                break missingId;
            }

            id = R.id.sprinkler_id;
            TextView sprinklerId = ViewBindings.findChildViewById(rootView, id);
            if (sprinklerId == null) {
                break missingId;
            }

            id = R.id.tv_user_water_sprinkler_name;
            TextView tvUserWaterSprinklerName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserWaterSprinklerName == null) {
                break missingId;
            }

            // The root is passed twice, as the private root and as cardViewWaterSprinkler.
            return new UserWaterSprinklerBinding((CardView) rootView, cardViewWaterSprinkler, layout_2,
                    sprinklerId, tvUserWaterSprinklerName);
        }
        // getResourceName turns the failed id into its resource name for the message; an id
        // unknown to these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
