/*
 * Deletes a switch controller from the Firebase database in a chain of asynchronous steps, then
 * reports the result to the context. The context is cast to DeleteOperationInterface, so it must
 * implement that interface. deleteSwitchController reads the room's device list. deleteSwitchData
 * then writes the shortened list and clears the device's records in one multi-path update. After
 * that succeeds, the mood and frequently-operated cleanups run and the device's local preference
 * is removed. Success is reported only from the end of the mood step, and every database path is
 * keyed by the signed-in user's uid.
 */
package com.welmeno.mydeft.android.controllerDelete;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Util.FrequentlyOperatedApplianceDelete;
import com.welmeno.mydeft.android.model.ModeDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SwitchController {
    /**
     * Serves both to reach the default shared preferences and as the DeleteOperationInterface that
     * receives the result.
     */
    private Context context;
    private DatabaseReference roomsSwitchRef;
    public SwitchController(Context context){
        this.context = context;
    }
    /**
     * Reads rooms/uid/roomId/devices once. If that node does not exist, nothing further happens
     * and neither callback fires.
     */
    public void deleteSwitchController(final String controllerId, final String roomId){
         roomsSwitchRef = GlobalApplication.firebaseRef.child("rooms").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(roomId).child("devices");
        roomsSwitchRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    ArrayList<String> list = (ArrayList<String>) snapshot.getValue();
                    // Removes by value, so the rest of the list keeps its order; if the id is
                    // absent, the list is written back unchanged.
                    list.remove(controllerId);
                    deleteSwitchData(controllerId,roomId, list);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Reached when the read is refused or cancelled; the database error's message is
                // forwarded with the id.
                DeleteOperationInterface deleteOperationInterface = (DeleteOperationInterface)context;
                deleteOperationInterface.controllerDeleteFailed(controllerId, error.getMessage());
            }
        });
    }


    private void deleteSwitchData(String controllerId, String roomId, ArrayList<String> list) {
        // With a null or empty id, nothing is written and no callback fires.
        if(null !=controllerId && !controllerId.equals("")&& null !=roomId &&!roomId.equals("")){
            Map<String, Object> updateMap = new HashMap<>();
            String deleteFromRoomsPath = "/rooms/"+FirebaseAuth.getInstance().getCurrentUser().getUid()+"/"+roomId+"/devices";
            String deleteDevicePath = "/devices/"+controllerId;
            String deleteDetailsPath = "/applianceDetails/"+controllerId;
            // Putting all three paths in one map makes a single updateChildren call write them
            // together. The two null values delete /devices/id and /applianceDetails/id.
            updateMap.put(deleteFromRoomsPath, list);
            updateMap.put(deleteDevicePath, null);
            updateMap.put(deleteDetailsPath, null);
            // The cleanups start only after the update succeeds, so a failed update leaves moods,
            // frequently-operated entries and preferences as they were.
            GlobalApplication.firebaseRef.updateChildren(updateMap).addOnSuccessListener(aVoid -> {
                /* A deleted appliance may also be part of moods and frequently operated appliances, so remove it from those too */
                deleteApplianceDataFrom_mood(controllerId);
                deleteFromFrequentlyOperatedAppliaces(controllerId);
                SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
                // The preference entry is keyed by the controller id itself; apply writes it in
                // the background.
                editor.remove(""+controllerId);
                editor.apply();

            }).addOnFailureListener(e -> {
                DeleteOperationInterface deleteOperationInterface = (DeleteOperationInterface)context;
                deleteOperationInterface.controllerDeleteFailed(controllerId, e.getMessage());
            });

        }
    }
    private void deleteApplianceDataFrom_schedular(){

    }

    private void deleteApplianceDataFrom_schedularCommand(String controllerId){

    }
    private void deleteApplianceDataFrom_schedularRoomDetails(){

    }
    private void deleteApplianceDataFrom_schedularTime(){

    }
    /**
     * Fills the cached GlobalApplication.uid from the signed-in user when it is null or empty.
     * With no user signed in, it returns without deleting anything.
     */
    private void deleteFromFrequentlyOperatedAppliaces(String controllerId) {
        if(GlobalApplication.uid==null || GlobalApplication.uid.equals("")){
            if(FirebaseAuth.getInstance().getCurrentUser()==null){
                return;
            }else{
                GlobalApplication.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            }
        }
        new FrequentlyOperatedApplianceDelete(GlobalApplication.uid).deleteFromFrequentlyOperatedAppliance(controllerId);

    }


/**
 * Reads all of the user's moods once and strips the controller from each mood's applianceSelected
 * and offAppliances lists. Only a list that changed is written back.
 */
private void deleteApplianceDataFrom_mood(final String controllerId){
        GlobalApplication.firebaseRef.child("mood").child(""+FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    for(DataSnapshot moodData: snapshot.getChildren()){
                        if(moodData.exists()){
                            ModeDetails modeDetails = moodData.getValue(ModeDetails.class);
                            ArrayList<String> applianceSelectedList_ = modeDetails.getApplianceSelected();
                            boolean isSwitchRemoved= false;
                            for(int i=0; applianceSelectedList_!=null &&i<applianceSelectedList_.size(); i++){
                                String item = applianceSelectedList_.get(i);
                                // Entries are compared on the text before the first slash, so
                                // "id/x" matches controllerId "id"; an entry without a slash is
                                // compared whole.
                                String controllerId_ = item.split("/")[0];
                                if(controllerId_.equals(controllerId)){
                                    applianceSelectedList_.remove(i);
                                    // Stepping back re-checks the index that the removal shifted
                                    // down. For example, with ["a/1","b/1","a/2"] and id "a": i=0
                                    // removes "a/1", i returns to 0 and keeps "b/1", then i=1
                                    // removes "a/2", leaving ["b/1"].
                                    i=i-1;
                                    isSwitchRemoved = true;
                                }
                            }
                            if(isSwitchRemoved){
                                // setValue replaces the whole stored list, and its completion is
                                // not awaited.
                                GlobalApplication.firebaseRef.child("mood").child(""+FirebaseAuth.getInstance().getCurrentUser().getUid()).child(modeDetails.getModeId()).child("applianceSelected").setValue(applianceSelectedList_);
                            }

                            ArrayList<String> offAppliancesList = modeDetails.getOffAppliances();
                            boolean isOffAppliancesUpdated = false;
                            for(int i=0; offAppliancesList!=null &&i<offAppliancesList.size(); i++){
                                String item = offAppliancesList.get(i);
                                String controllerId_ = item.split("/")[0];
                                if(controllerId_.equals(controllerId)){
                                    offAppliancesList.remove(i);
                                    i=i-1;
                                    isOffAppliancesUpdated = true;
                                }
                            }
                            if(isOffAppliancesUpdated){
                                GlobalApplication.firebaseRef.child("mood").child(""+FirebaseAuth.getInstance().getCurrentUser().getUid()).child(modeDetails.getModeId()).child("offAppliances").setValue(offAppliancesList);
                            }
                        }

                    }
                }
                // Signals success after the loop, even when the user has no moods, and without
                // waiting for the mood writes above.
                DeleteOperationInterface deleteOperationInterface = (DeleteOperationInterface)context;
                deleteOperationInterface.controllerDeleted(controllerId);
            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                DeleteOperationInterface deleteOperationInterface = (DeleteOperationInterface)context;
                deleteOperationInterface.controllerDeleteFailed(controllerId, error.getMessage());
            }
        });
}
}
