/*
 * Binds the scene_list_item1 layout, a RelativeLayout row, to nineteen typed public fields plus
 * its root. inflate creates the tree and passes the unattached root to bind. bind looks up each of
 * eighteen required ids in alphabetical order and stops at the first one that is absent. As a
 * result, every field of a returned binding is non-null. The holder keeps no other state, and
 * callers reach the views through the public final fields or through getRoot.
 */
package com.welmeno.mydeft.android.databinding;

import android.annotation.SuppressLint;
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

public final class SceneListItem1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, since bind fills both from one cast of the root.
     */
    @NonNull
    public final RelativeLayout RL;

    @NonNull
    public final ImageView appImage;

    @NonNull
    public final TextView appName;

    @NonNull
    public final LinearLayout countLl;

    @NonNull
    public final TextView curtainCountTv;

    @NonNull
    public final ImageView dotsIv;

    /**
     * The seven day fields, sunTv through satTv, are separate TextViews. Each is looked up by its
     * own id on the root, not through sceneDays.
     */
    @NonNull
    public final TextView friTv;

    @NonNull
    public final TextView lightCountTv;

    @NonNull
    public final TextView monTv;

    @NonNull
    public final TextView remoteCountTv;

    @NonNull
    public final TextView satTv;

    @NonNull
    public final LinearLayout sceneDays;

    @NonNull
    public final TextView sceneTime;

    @NonNull
    public final TextView sensorCountTv;

    @NonNull
    public final TextView sunTv;

    @NonNull
    public final ImageView switch2IV;

    @NonNull
    public final TextView thuTv;

    @NonNull
    public final TextView tueTv;

    @NonNull
    public final TextView wedTv;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private SceneListItem1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
            @NonNull ImageView appImage, @NonNull TextView appName,
            @NonNull LinearLayout countLl, @NonNull TextView curtainCountTv,
            @NonNull ImageView dotsIv, @NonNull TextView friTv, @NonNull TextView lightCountTv,
            @NonNull TextView monTv, @NonNull TextView remoteCountTv, @NonNull TextView satTv,
            @NonNull LinearLayout sceneDays, @NonNull TextView sceneTime,
            @NonNull TextView sensorCountTv, @NonNull TextView sunTv, @NonNull ImageView switch2IV,
            @NonNull TextView thuTv, @NonNull TextView tueTv, @NonNull TextView wedTv) {
        this.rootView = rootView;
        this.RL = RL;
        this.appImage = appImage;
        this.appName = appName;
        this.countLl = countLl;
        this.curtainCountTv = curtainCountTv;
        this.dotsIv = dotsIv;
        this.friTv = friTv;
        this.lightCountTv = lightCountTv;
        this.monTv = monTv;
        this.remoteCountTv = remoteCountTv;
        this.satTv = satTv;
        this.sceneDays = sceneDays;
        this.sceneTime = sceneTime;
        this.sensorCountTv = sensorCountTv;
        this.sunTv = sunTv;
        this.switch2IV = switch2IV;
        this.thuTv = thuTv;
        this.tueTv = tueTv;
        this.wedTv = wedTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneListItem1Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the row is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneListItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the row's own root rather than
        // parent; bind casts that root.
        View root = inflater.inflate(R.layout.scene_list_item1, parent, false);
        // attachToParent true with a null parent fails here, because addView is called on parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public static SceneListItem1Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup. A root that is not a RelativeLayout therefore
            // throws ClassCastException instead of the missing-view error.
            RelativeLayout RL = (RelativeLayout) rootView;

            // Each step stores its id before searching, so at a break id names exactly the absent
            // view and later ids are never tried. For example, if app_name is absent, id is
            // R.id.app_name and count_ll is never searched.
            id = R.id.app_image;
            // The result is assigned to the declared type, so a view of another class under this
            // id throws ClassCastException here, not the NullPointerException below. The same
            // holds for every lookup that follows.
            ImageView appImage = ViewBindings.findChildViewById(rootView, id);
            if (appImage == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.count_ll;
            LinearLayout countLl = ViewBindings.findChildViewById(rootView, id);
            if (countLl == null) {
                break missingId;
            }

            id = R.id.curtain_count_tv;
            TextView curtainCountTv = ViewBindings.findChildViewById(rootView, id);
            if (curtainCountTv == null) {
                break missingId;
            }

            id = R.id.dots_iv;
            ImageView dotsIv = ViewBindings.findChildViewById(rootView, id);
            if (dotsIv == null) {
                break missingId;
            }

            id = R.id.fri_tv;
            TextView friTv = ViewBindings.findChildViewById(rootView, id);
            if (friTv == null) {
                break missingId;
            }

            id = R.id.light_count_tv;
            TextView lightCountTv = ViewBindings.findChildViewById(rootView, id);
            if (lightCountTv == null) {
                break missingId;
            }

            id = R.id.mon_tv;
            TextView monTv = ViewBindings.findChildViewById(rootView, id);
            if (monTv == null) {
                break missingId;
            }

            id = R.id.remote_count_tv;
            TextView remoteCountTv = ViewBindings.findChildViewById(rootView, id);
            if (remoteCountTv == null) {
                break missingId;
            }

            id = R.id.sat_tv;
            TextView satTv = ViewBindings.findChildViewById(rootView, id);
            if (satTv == null) {
                break missingId;
            }

            id = R.id.scene_days;
            LinearLayout sceneDays = ViewBindings.findChildViewById(rootView, id);
            if (sceneDays == null) {
                break missingId;
            }

            id = R.id.scene_time;
            TextView sceneTime = ViewBindings.findChildViewById(rootView, id);
            if (sceneTime == null) {
                break missingId;
            }

            id = R.id.sensor_count_tv;
            TextView sensorCountTv = ViewBindings.findChildViewById(rootView, id);
            if (sensorCountTv == null) {
                break missingId;
            }

            id = R.id.sun_tv;
            TextView sunTv = ViewBindings.findChildViewById(rootView, id);
            if (sunTv == null) {
                break missingId;
            }

            id = R.id.switch2_IV;
            // The id resource is spelled switch2_IV, while the field drops the underscore.
            ImageView switch2IV = ViewBindings.findChildViewById(rootView, id);
            if (switch2IV == null) {
                break missingId;
            }

            id = R.id.thu_tv;
            TextView thuTv = ViewBindings.findChildViewById(rootView, id);
            if (thuTv == null) {
                break missingId;
            }

            id = R.id.tue_tv;
            TextView tueTv = ViewBindings.findChildViewById(rootView, id);
            if (tueTv == null) {
                break missingId;
            }

            id = R.id.wed_tv;
            TextView wedTv = ViewBindings.findChildViewById(rootView, id);
            if (wedTv == null) {
                break missingId;
            }

            // rootView is cast again for the root field; it is the same object as RL.
            return new SceneListItem1Binding((RelativeLayout) rootView, RL, appImage, appName,
                    countLl, curtainCountTv, dotsIv, friTv, lightCountTv, monTv, remoteCountTv,
                    satTv, sceneDays, sceneTime, sensorCountTv, sunTv, switch2IV, thuTv, tueTv,
                    wedTv);
        }
        // This line is reached only through a break. getResourceName gives the "package:type/name"
        // form, e.g. "com.welmeno.mydeft.android:id/app_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
