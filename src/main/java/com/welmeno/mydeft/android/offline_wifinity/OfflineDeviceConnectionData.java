package com.welmeno.mydeft.android.offline_wifinity;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.welmeno.mydeft.android.activity.ApplianceActivity;
import com.welmeno.mydeft.android.model.RoomAppliance;

import okhttp3.WebSocket;

/**
 * This class is used to associate websocket connection and current device appliance list
 * so that we can easily trigger a specific device using its id.
 */

public class OfflineDeviceConnectionData {

    /**
     * Controller id that this entry is looked up by.
     */
    public String id;
    /**
     * Appliance list adapter belonging to this controller, so messages for that id can reach the
     * matching list.
     */
    public FirebaseRecyclerAdapter<RoomAppliance, ApplianceActivity.ViewHolder> adapter;
    /**
     * Open connection to the controller with this id.
     */
    public WebSocket webSocket;

    public OfflineDeviceConnectionData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FirebaseRecyclerAdapter<RoomAppliance, ApplianceActivity.ViewHolder> getAdapter() {
        return adapter;
    }

    public void setAdapter(FirebaseRecyclerAdapter<RoomAppliance, ApplianceActivity.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }
}
