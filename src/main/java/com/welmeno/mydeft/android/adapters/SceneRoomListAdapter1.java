/*
 * Binds a list of SceneRoomDetails into RecyclerView rows, each showing a room name with counts of
 * lights, curtains, remotes and sensors. onCreateViewHolder inflates scene_room_item and wraps it
 * in SceneRoomListAdapter.RoomHolder. onBindViewHolder fills that holder's text views from the
 * list item at the given position, and getItemCount reports the list size. The list and context
 * are handed in by the constructor and kept by reference.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.SceneRoomDetails;

import java.util.ArrayList;

public class SceneRoomListAdapter1 extends RecyclerView.Adapter<SceneRoomListAdapter.RoomHolder> {

    /**
     * The log tag is taken from SceneRoomListAdapter's simple name.
     */
    private String TAG= SceneRoomListAdapter.class.getSimpleName();
    private ArrayList<SceneRoomDetails> applianceList;
    private Context context;

    /**
     * Leaves the list null, so getItemCount returns 0 and no rows are bound.
     */
    public SceneRoomListAdapter1() {
    }

    public SceneRoomListAdapter1(ArrayList<SceneRoomDetails> applianceList, Context context) {
        this.context = context;
        this.applianceList = applianceList;
    }

    @Override
    public SceneRoomListAdapter.RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row is not attached here; RecyclerView attaches it
        // later.
        View itemView = inflater.inflate(R.layout.scene_room_item, null);
        return new SceneRoomListAdapter.RoomHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SceneRoomListAdapter.RoomHolder holder, final int position) {

        try {
            final SceneRoomDetails applianceObject = applianceList.get(position);
            // The name gets a " Room" suffix, so "Kitchen" shows as "Kitchen Room".
            holder.mTextView.setText(applianceObject.getRoomName()+" Room");
            // Concatenating with "" turns the count into a String, so setText(CharSequence) is
            // called rather than the int overload, which treats its argument as a resource id.
            holder.mLightTv.setText(""+applianceObject.getLightCount());
            holder.mCurtainTv.setText(""+applianceObject.getCurtainCount());
            holder.mRemoteTV.setText(""+applianceObject.getRemoteCount());
            holder.mSensorTV.setText(""+applianceObject.getSensorCount());
        }
        catch(Exception ex)
        {
            // A failure while binding is reported to Crashlytics and logged, and the row keeps
            // whatever text was set before the failure.
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.i(TAG, "--- exception :"+ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {

        if (applianceList != null) {
            return applianceList.size();
        } else {
            return 0;
        }
    }


    /**
     * Looks up the row's name, count and layout views once, so binding does not search the view
     * tree each time.
     */
    public static class RoomHolder extends RecyclerView.ViewHolder {

        public TextView mTextView,mLightTv,mCurtainTv,mRemoteTV,mSensorTV;
        public RelativeLayout mRL;
        public RoomHolder(View v) {
            super(v);

            // With a null view, every field stays null.
            if (v != null) {

                mTextView = (TextView) v.findViewById(R.id.roomName);
                mLightTv = (TextView) v.findViewById(R.id.light_count_tv);
                mCurtainTv = (TextView) v.findViewById(R.id.curtain_count_tv);
                mRemoteTV = (TextView) v.findViewById(R.id.remote_count_tv);
                mSensorTV = (TextView) v.findViewById(R.id.sensor_count_tv);
                mRL = (RelativeLayout) v.findViewById(R.id.RL);
            }
        }
    }
}
