/*
 * Binds the scene_room_item layout, a RelativeLayout row, to four count text views, a room name, a
 * room icon and the root itself. inflate builds the tree and passes its root to bind. bind casts
 * the root first, then looks up six required ids in order and stops at the first absent one with a
 * NullPointerException naming it. A returned binding therefore has every field filled, and RL and
 * rootView are the same object. The icon field uses the project's CustomImageView type rather than
 * a platform widget.
 */
package com.welmeno.mydeft.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.CustomImageView;

public final class SceneRoomItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the same cast as rootView in bind, so both fields refer to one view.
     */
    @NonNull
    public final RelativeLayout RL;

    @NonNull
    public final TextView curtainCountTv;

    @NonNull
    public final TextView lightCountTv;

    @NonNull
    public final TextView remoteCountTv;

    /**
     * Typed as CustomImageView, so the view under room_icon must be of that class. A view of any
     * other class fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final CustomImageView roomIcon;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final TextView sensorCountTv;

    /**
     * Private; bind is the only caller, and it passes only non-null views.
     */
    private SceneRoomItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RL,
            @NonNull TextView curtainCountTv, @NonNull TextView lightCountTv,
            @NonNull TextView remoteCountTv, @NonNull CustomImageView roomIcon,
            @NonNull TextView roomName, @NonNull TextView sensorCountTv) {
        this.rootView = rootView;
        this.RL = RL;
        this.curtainCountTv = curtainCountTv;
        this.lightCountTv = lightCountTv;
        this.remoteCountTv = remoteCountTv;
        this.roomIcon = roomIcon;
        this.roomName = roomName;
        this.sensorCountTv = sensorCountTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned row stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneRoomItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the layout root rather than parent, which bind requires
        // for its cast.
        View root = inflater.inflate(R.layout.scene_room_item, parent, false);
        // Calls addView on parent, so a true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public static SceneRoomItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before the lookups. A root of another class throws ClassCastException
            // before any child is searched.
            RelativeLayout RL = (RelativeLayout) rootView;

            // Order of search: curtain_count_tv, light_count_tv, remote_count_tv, room_icon,
            // roomName, sensor_count_tv. Each id is stored before its search, so a break leaves
            // the failing one in id.
            id = R.id.curtain_count_tv;
            TextView curtainCountTv = ViewBindings.findChildViewById(rootView, id);
            if (curtainCountTv == null) {
                break missingId;
            }

            id = R.id.light_count_tv;
            TextView lightCountTv = ViewBindings.findChildViewById(rootView, id);
            if (lightCountTv == null) {
                break missingId;
            }

            id = R.id.remote_count_tv;
            TextView remoteCountTv = ViewBindings.findChildViewById(rootView, id);
            if (remoteCountTv == null) {
                break missingId;
            }

            id = R.id.room_icon;
            CustomImageView roomIcon = ViewBindings.findChildViewById(rootView, id);
            if (roomIcon == null) {
                break missingId;
            }

            id = R.id.roomName;
            // The id is written roomName, in camel case, unlike the snake-case ids around it. The
            // R field matches the layout id exactly as written.
            TextView roomName = ViewBindings.findChildViewById(rootView, id);
            if (roomName == null) {
                break missingId;
            }

            id = R.id.sensor_count_tv;
            TextView sensorCountTv = ViewBindings.findChildViewById(rootView, id);
            if (sensorCountTv == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field; it is the same object as RL.
            return new SceneRoomItemBinding((RelativeLayout) rootView, RL, curtainCountTv,
                    lightCountTv, remoteCountTv, roomIcon, roomName, sensorCountTv);
        }
        // Reached only through a break. The message names the first missing id in lookup order,
        // e.g. "com.welmeno.mydeft.android:id/room_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
