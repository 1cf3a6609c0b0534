/*
 * Deletes a sensor controller from the current user's Firebase data. The room's sensors list is
 * read once and the id is removed locally. One multi-path update then writes the shortened list
 * and deletes the device, sensor setting and sensor device token nodes for the id. On success, the
 * Context, which must implement DeleteOperationInterface, is told the controller was deleted, and
 * two preferences tied to the id are removed. A failed read or update reports
 * controllerDeleteFailed with the error message.
 */
package com.welmeno.mydeft.android.controllerDelete;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SensorController {

    /**
     * Used for preferences and callbacks, so it must implement DeleteOperationInterface.
     */
    private Context context;

    public SensorController(Context context) {
        this.context = context;
    }

    /**
     * Returns at once, and the outcome arrives later through the Context. If the room has no
     * sensors node, failure is reported with a fixed message.
     */
    public void deleteSensorController(final String controllerId, final String roomId) {
        GlobalApplication.firebaseRef.child("rooms").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child(roomId).child("sensors").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                logSensorDeleteOperationflow("rooms sensorList exist?? : " + dataSnapshot.exists());
                if (dataSnapshot.exists()) {
                    // Assumes the node holds a list of ids. remove drops only the first match, and
                    // if the id is absent the update still runs with the list unchanged.
                    ArrayList<String> sensorList = (ArrayList<String>) dataSnapshot.getValue();
                    logSensorDeleteOperationflow("rooms sensorList before remove : " + sensorList);
                    sensorList.remove(controllerId);
                    deleteSensorData(controllerId, roomId, sensorList);
                } else {
                    ((DeleteOperationInterface) context).controllerDeleteFailed(controllerId, "No Controller found in rooms");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                ((DeleteOperationInterface) context).controllerDeleteFailed(controllerId, databaseError.getMessage());
                logSensorDeleteOperationflow("search controllers onCancelled error : " + databaseError.getMessage());
            }
        });
    }

    /**
     * Null map values delete their paths, and updateChildren applies all four writes atomically,
     * so the room list and the sensor nodes are never left half updated.
     */
    private void deleteSensorData(final String controllerId, String roomId, final ArrayList<String> currentSensorList) {

        String rooms = "/rooms/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/" + roomId + "/sensors";
        String devices = "/devices/" + controllerId;
        String sensorSetting = "/sensorSetting/" + controllerId;
        String sensorDeviceToken = "/sensorDeviceToken/" + controllerId;

        Map<String, Object> deleteControllerMap = new HashMap<>();
        deleteControllerMap.put(rooms, currentSensorList);
        logSensorDeleteOperationflow("rooms sensorList after removed : " + currentSensorList);
        deleteControllerMap.put(devices, null);
        deleteControllerMap.put(sensorSetting, null);
        deleteControllerMap.put(sensorDeviceToken, null);
        GlobalApplication.firebaseRef.updateChildren(deleteControllerMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ((DeleteOperationInterface) context).controllerDeleted(controllerId);
                        logSensorDeleteOperationflow("sensor Data deleted from devices,sensorSetting,sensorDeviceToken ");
                        // Two keys are cleared: the id itself and the id with "_sound" appended,
                        // e.g. "s7" and "s7_sound".
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                        if (preferences.contains(controllerId)) {
                            preferences.edit().remove(controllerId).apply();
                        }
                        if (preferences.contains(controllerId + "_sound")) {
                            preferences.edit().remove(controllerId + "_sound").apply();
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    ((DeleteOperationInterface) context).controllerDeleteFailed(controllerId, e.getMessage());
                    logSensorDeleteOperationflow("sensor Data delete failed from devices,sensorSetting,sensorDeviceToken error : " + e.getMessage());
                });
    }

    private void logSensorDeleteOperationflow(String logString) {
    }
}
