/*
 * Deletes an infrared remote controller from the current user's Firebase data. The room's remotes
 * list is read once and the id is removed locally. One multi-path update then writes the shortened
 * list and deletes the device, remote details and remote key nodes for the id. On success, the
 * Context, which must implement DeleteOperationInterface, is told the controller was deleted, and
 * a preference keyed by the id is removed.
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

public class IRController  {

    private Context context;

    public IRController(Context context) {
        this.context = context;
    }

    /**
     * A missing remotes node and a cancelled read both report failure with the same fixed message;
     * the database error text is not passed on.
     */
    public void deleteIRController(final String controllerId, final String roomID) {
        GlobalApplication.firebaseRef.child("rooms")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(roomID).child("remotes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Assumes the node holds a list of ids. Only the first matching id is removed,
                    // and if the id is absent the list stays as it was.
                    ArrayList<String> remoteList = (ArrayList<String>) dataSnapshot.getValue();
                    remoteList.remove(controllerId);
                    deleteIRData(controllerId, roomID, remoteList);
                } else {
                    ((DeleteOperationInterface) context).controllerDeleteFailed(controllerId, "No Controller found in rooms");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                ((DeleteOperationInterface) context).controllerDeleteFailed(controllerId, "No Controller found in rooms");
            }
        });
    }

    private void deleteIRData(final String controllerId, final String roomId, final ArrayList<String> currentIRList) {
        String rooms = "/rooms/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/" + roomId + "/remotes";
        String devices = "/devices/" + controllerId;
        String remoteDetails = "/remoteDetails1/" + controllerId;
        String remoteKey = "/remoteKey1/" + controllerId;

        // The three null entries delete their nodes, and all four paths are applied in one atomic
        // update.
        Map<String, Object> deleteControllerMap = new HashMap<>();
        deleteControllerMap.put(rooms, currentIRList);
        deleteControllerMap.put(devices, null);
        deleteControllerMap.put(remoteDetails, null);
        deleteControllerMap.put(remoteKey, null);

        GlobalApplication.firebaseRef.updateChildren(deleteControllerMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ((DeleteOperationInterface) context).controllerDeleted(controllerId);
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                        if (preferences.contains(controllerId)) {
                            preferences.edit().remove(controllerId).apply();
                        }
                    }
                });
    }
}
