/*
 * Shows one row per SchedulerRooms entry from the list passed in at construction: the room name
 * followed by " Room", then its appliance, curtain, remote and sensor counts. Binding failures are
 * reported rather than thrown. A null list, as the no-argument constructor leaves it, shows no
 * rows.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.SchedulerRooms;

import java.util.ArrayList;

public class SceneRoomListAdapter extends RecyclerView.Adapter<SceneRoomListAdapter.RoomHolder> {

    private final String TAG = "SceneRoomListAdapter";
    private ArrayList<SchedulerRooms> schedulerRoomsList;

    public SceneRoomListAdapter() {
    }

    public SceneRoomListAdapter(ArrayList<SchedulerRooms> schedulerRoomsList, Context context) {
        // The Context argument is not kept.
        this.schedulerRoomsList = schedulerRoomsList;
    }

    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With no parent passed to inflate, the item's root layout parameters are not generated
        // from the RecyclerView.
        View view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scene_room_item, null);
        return new RoomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
        try {
            SchedulerRooms model = schedulerRoomsList.get(position);
            holder.mTextView.setText(model.getRoomName() + " Room");

            // Counts are turned into strings first, because TextView.setText(int) would treat the
            // number as a string resource id; a count of 3 shows "3".
            holder.mLightTv.setText("" + model.getmApplianceCount());
            holder.mCurtainTv.setText("" + model.getmCurtainCount());
            holder.mRemoteTV.setText("" + model.getmRemoteCount());
            holder.mSensorTV.setText("" + model.getmSensorCount());

        } catch (Exception e) {
            // Any exception, such as an index past the end of the list or a null entry, is
            // recorded in Crashlytics and logged, and the row keeps only the views set before the
            // failure.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.i(TAG,
                    "--- exception :" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        if (schedulerRoomsList != null)
            return schedulerRoomsList.size();
        else return 0;
    }

    public static class RoomHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mRL;
        public TextView mTextView;

        public TextView mLightTv;
        public TextView mCurtainTv;
        public TextView mRemoteTV;
        public TextView mSensorTV;

        public RoomHolder(@NonNull View itemView) {
            super(itemView);

            mTextView = itemView.findViewById(R.id.roomName);
            mLightTv = itemView.findViewById(R.id.light_count_tv);
            mCurtainTv = itemView.findViewById(R.id.curtain_count_tv);
            mRemoteTV = itemView.findViewById(R.id.remote_count_tv);
            mSensorTV = itemView.findViewById(R.id.sensor_count_tv);
            mRL = itemView.findViewById(R.id.RL);
        }
    }
}
