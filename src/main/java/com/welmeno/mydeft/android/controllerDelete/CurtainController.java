/*
 * Deletes a curtain controller from the current user's Firebase data in three asynchronous stages,
 * each started from the previous one's callback. First the room's curtains list is read once and
 * the id is removed locally. Next, one multi-path update writes the shortened list back and
 * deletes the device node. On success, the user's moods are scanned to strip the id from their
 * appliance lists, and a preference keyed by the id is removed. The constructor's Context receives
 * the result and must implement DeleteOperationInterface. A signed-in user is required, since
 * every stage reads the current uid.
 */
package com.welmeno.mydeft.android.controllerDelete;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.model.ModeDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CurtainController {

    /**
     * Used for toasts, preferences and result callbacks, so it must also implement
     * DeleteOperationInterface.
     */
    private Context context;

    public CurtainController(Context context) {
        this.context = context;
    }

    /**
     * Starts the deletion and returns at once. The result arrives later through the Context's
     * controllerDeleted or controllerDeleteFailed.
     */
    public void deleteCurtaincontroller(final String controllerID, final String roomId) {
        GlobalApplication.firebaseRef.child("rooms")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(roomId).child("curtains").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Assumes the curtains node holds a list of ids. remove drops only the first
                    // matching entry, and if the id is absent the list is unchanged and the update
                    // below still runs.
                    ArrayList<String> curtainsList = (ArrayList<String>) dataSnapshot.getValue();
                    curtainsList.remove(controllerID);
                    deleteCurtainData(controllerID, roomId, curtainsList);
                } else {
                    // If the room has no curtains node, only this toast is shown and neither
                    // DeleteOperationInterface callback is called.
                    Toast.makeText(context, "something wrong !!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                ((DeleteOperationInterface) context).controllerDeleteFailed(controllerID, databaseError.getMessage());
            }
        });
    }

    /**
     * Writes both paths in one updateChildren call, so the room list and the device node change
     * together or not at all.
     */
    private void deleteCurtainData(final String controllerID, String roomId, final ArrayList<String> currentCurtainList) {

        String rooms = "/rooms/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/" + roomId + "/curtains";
        String devices = "/devices/" + controllerID;
        logCurtainDeleteOperationflow("curtain devicesPath : " + devices);
        logCurtainDeleteOperationflow("curtain roomsCurtainPath : " + rooms);

        Map<String, Object> deleteControllerMap = new HashMap<>();
        deleteControllerMap.put(rooms, currentCurtainList);
        // A null value in updateChildren deletes the node at that path.
        deleteControllerMap.put(devices, null);
        GlobalApplication.firebaseRef.updateChildren(deleteControllerMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The mood sweep and the preference removal run only after the update
                        // succeeds. The final controllerDeleted callback comes from the sweep, and
                        // the preference key is the controller id itself.
                        deleteCurtainDataFrom_mood(controllerID);
                        logCurtainDeleteOperationflow("controller deleted from devices and room : ");
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove(controllerID+"");
                        editor.apply();
                    }
                })
                .addOnFailureListener(e -> {
                    ((DeleteOperationInterface) context).controllerDeleteFailed(controllerID, e.getMessage());
                });

    }

    /**
     * Reads all of the user's moods once. In each mood it removes entries of applianceSelected and
     * offAppliances whose text before the first '/' equals the controller id, and writes back only
     * the lists that changed. controllerDeleted is then called even if no mood matched or no moods
     * exist, without waiting for those writes to finish.
     */
    private void deleteCurtainDataFrom_mood(final String controllerID) {
        logCurtainDeleteOperationflow("enter deleteCurtainDataFrom_mood()");
        GlobalApplication.firebaseRef.child("mood")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid() + "").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                logCurtainDeleteOperationflow("mood snapshot exist ?? " + dataSnapshot.exists());
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        if (snapshot.exists()) {
                            // getModeId() on the mapped mood supplies the child key for the
                            // write-back paths below.
                            ModeDetails modeDetails = snapshot.getValue(ModeDetails.class);
                            boolean isModeMatched = false;
                            ArrayList<String> applianceSelected = modeDetails.getApplianceSelected();
                            // A null list skips the loop. For example, with ["c1/on", "c1/off",
                            // "k/on"] and id c1, both c1 entries are removed and "k/on" stays.
                            for (int i = 0; applianceSelected != null && i < applianceSelected.size(); i++) {
                                String appliances = applianceSelected.get(i);
                                String[] appliance = appliances.split("/");
                                if (appliance[0].equals(controllerID)) {
                                    // The index steps back after the removal so the element that
                                    // shifted into position i is also checked.
                                    applianceSelected.remove(i);
                                    i--;
                                    logCurtainDeleteOperationflow("controller found in onApplianceList in mood : ");
                                    isModeMatched = true;
                                }
                            }
                            if (isModeMatched) {
                                GlobalApplication.firebaseRef.child("mood")
                                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid() + "")
                                        .child(modeDetails.getModeId()).child("applianceSelected")
                                        .setValue(applianceSelected);
                                logCurtainDeleteOperationflow("controller found in onApplianceList & removed, updated in mood : ");
                            }
                            // Reset so that the offAppliances write depends only on matches in
                            // that list.
                            isModeMatched = false;
                            ArrayList<String> offAppliances = modeDetails.getOffAppliances();
                            for (int i = 0; offAppliances != null && i < offAppliances.size(); i++) {
                                String offAppliance = offAppliances.get(i);
                                String[] offAppliance_value = offAppliance.split("/");
                                if (offAppliance_value[0].equals(controllerID)) {
                                    offAppliances.remove(i);
                                    i--;
                                    isModeMatched = true;
                                    logCurtainDeleteOperationflow("controller found in offApplianceList in mood : ");
                                }
                            }
                            if (isModeMatched) {
                                GlobalApplication.firebaseRef.child("mood")
                                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid() + "")
                                        .child(modeDetails.getModeId()).child("offAppliances")
                                        .setValue(offAppliances);
                                logCurtainDeleteOperationflow("controller found in offApplianceList & removed, updated in mood : ");
                            }
                        }
                    }
                }
                ((DeleteOperationInterface) context).controllerDeleted(controllerID);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                ((DeleteOperationInterface) context).controllerDeleteFailed(controllerID, databaseError.getMessage());
                logCurtainDeleteOperationflow("onCancelled : " + databaseError.getMessage());
            }
        });
    }

    private void logCurtainDeleteOperationflow(String logString) {
    }
}
