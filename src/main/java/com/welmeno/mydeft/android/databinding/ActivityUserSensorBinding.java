/*
 * Inflates or attaches to the activity_user_sensor layout and keeps typed references to its
 * LinearLayout root, a button, a text view, a RelativeLayout and a RecyclerView. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. bind builds the holder,
 * whose fields are all final, only when all four children are found. Otherwise it throws, naming
 * the first missing id.
 */
package com.welmeno.mydeft.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmeno.mydeft.android.R;

public final class ActivityUserSensorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button msgBtn;

    @NonNull
    public final TextView msgTv;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final RecyclerView sensorList;

    private ActivityUserSensorBinding(@NonNull LinearLayout rootView, @NonNull Button msgBtn,
            @NonNull TextView msgTv, @NonNull RelativeLayout rl,
            @NonNull RecyclerView sensorList) {
        this.rootView = rootView;
        this.msgBtn = msgBtn;
        this.msgTv = msgTv;
        this.rl = rl;
        this.sensorList = sensorList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSensorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is not attached, so the
        // caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSensorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attachment is done separately below. A true attachToParent therefore needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.activity_user_sensor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSensorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id. When a check breaks out of this labeled block, id
        // holds the first view that was not found, and the lookups after it never run.
        missingId: {
            id = R.id.msg_btn;
            Button msgBtn = ViewBindings.findChildViewById(rootView, id);
            if (msgBtn == null) {
                break missingId;
            }

            id = R.id.msg_tv;
            TextView msgTv = ViewBindings.findChildViewById(rootView, id);
            if (msgTv == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.sensor_list;
            RecyclerView sensorList = ViewBindings.findChildViewById(rootView, id);
            if (sensorList == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose top element is not a
            // LinearLayout throws ClassCastException instead of the missing-view error.
            return new ActivityUserSensorBinding((LinearLayout) rootView, msgBtn, msgTv, rl,
                    sensorList);
        }
        // This turns the int id into a readable name such as
        // "com.welmeno.mydeft.android:id/msg_btn" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
