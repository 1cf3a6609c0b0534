/*
 * Keeps a live in-memory list of the current user's offline controllers that are on the same Wi-Fi
 * network as the phone. Construction subscribes to the devices query at once. Each child event
 * walks the nested entries that have an "id", reads them as OfflineDeviceDetails and compares
 * their wifiSsid with GlobalApplication.wifiname. Matches are upserted through updateList, and
 * entries that leave the network or are deleted go through removeApplianceAndControllerFromList.
 * Both methods report changes by casting the Context to OfflineControllerStatusNotifyListener, so
 * the Context must implement it or the cast throws ClassCastException.
 */
package com.welmeno.mydeft.android.offline_wifinity;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.model.RoomAppliance;

import java.util.ArrayList;

public class OfflineApplianceList {

    public Context context;
    public ArrayList<RoomAppliance> applianceArrayList;
    public Query devicesQuery;
    /**
     * Null until the first matching controller arrives, when updateList creates it. It holds at
     * most one entry per id, because a repeated id replaces the entry instead of adding another.
     */
    public ArrayList<OfflineDeviceDetails> offlineDeviceList;
    /**
     * Kept so removeListener can detach this same listener from devicesQuery.
     */
    public ChildEventListener childEventListener;

    public OfflineApplianceList(Context context) {
        this.context = context;
        // Subscribes right away, so callbacks start as soon as the object exists; removeListener
        // undoes this.
        getDevicesList();
    }

    public void getDevicesList(){
        devicesQuery = OfflineReference.getDevicesRef();
        childEventListener = devicesQuery.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                if (snapshot.exists()){
                    // Each matched device node is walked one level down, and only nested entries
                    // with an "id" child are treated as controllers.
                    for (DataSnapshot s : snapshot.getChildren()) {
                        if (s.exists() && s.hasChild("id")) {
                            OfflineDeviceDetails d = s.getValue(OfflineDeviceDetails.class);
                            // On add, only an SSID match is handled; entries on another network
                            // are ignored here.
                            if (GlobalApplication.wifiname.equals(d.wifiSsid)){
                                updateList(d);
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                if (snapshot.exists()) {
                    for (DataSnapshot s : snapshot.getChildren()) {
                        if (s.exists()) {
                            if (s.exists() && s.hasChild("id")) {
                                OfflineDeviceDetails d = s.getValue(OfflineDeviceDetails.class);
                                // Entries with a null wifiSsid are skipped, so they are neither
                                // added nor removed.
                                if (d != null && d.wifiSsid != null) {
                                    // A change on the same SSID upserts the controller; a change
                                    // to any other SSID drops it, so the listener gets
                                    // onControllerRemoved.
                                    if (GlobalApplication.wifiname.equals(d.wifiSsid)) {
                                        updateList(d);
                                    } else {
                                        removeApplianceAndControllerFromList(d);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot s : snapshot.getChildren()) {
                        if (s.exists()) {
                            if (s.exists() && s.hasChild("id")) {
                                OfflineDeviceDetails d = s.getValue(OfflineDeviceDetails.class);
                                if (d != null && d.wifiSsid != null) {
                                    // Removal does not look at the SSID: any deleted entry with an
                                    // id is dropped if it is in the list.
                                    removeApplianceAndControllerFromList(d);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled query is only logged, and the list keeps its last contents.
                Log.i("","vvv");
            }
        });
    }

    /**
     * Removes the first entry whose id matches. An unknown id, or a list not yet created, changes
     * nothing and sends no callback.
     */
    public void removeApplianceAndControllerFromList(OfflineDeviceDetails deviceDetails){
        if (offlineDeviceList == null){
            return;
        }

        for (int i=0;i < offlineDeviceList.size();i++){
            if (deviceDetails.id.equals(offlineDeviceList.get(i).id)){
                ((OfflineControllerStatusNotifyListener)context).onControllerRemoved(deviceDetails.id);
                offlineDeviceList.remove(i);
                break;
            }
        }
    }

    /**
     * Upserts by id. Example: with the list [A with ip 1], d = A with ip 2 replaces that entry in
     * place and sends no callback, while d = B appends B and calls onControllerAdded(B.id, B.ip).
     * A new ip for a known controller is therefore not reported.
     */
    public void updateList(OfflineDeviceDetails d){
        if (offlineDeviceList != null){
            boolean hascontroller = false;
            for (int i =0;i < offlineDeviceList.size();i++){
                if (d.id.equals(offlineDeviceList.get(i).id)){
                    offlineDeviceList.set(i,d);
                    hascontroller = true;
                    break;
                }
            }
            if (!hascontroller){
                offlineDeviceList.add(d);
                ((OfflineControllerStatusNotifyListener)context).onControllerAdded(d.id,d.ip);
            }
        }else{
            offlineDeviceList = new ArrayList<>();
            offlineDeviceList.add(d);
            ((OfflineControllerStatusNotifyListener)context).onControllerAdded(d.id,d.ip);
        }
    }



    public void removeListener() {
        // Needs devicesQuery and childEventListener from getDevicesList, which the constructor
        // runs. offlineDeviceList is left as it is.
        devicesQuery.removeEventListener(childEventListener);
        applianceArrayList = null;
    }


    /**
     * Offline controller net status interface
     * onControllerAdded -- When controller is found in current wifi network.
     * onControllerRemoved -- When controller is not in current wifi network.
     */

    public interface OfflineControllerStatusNotifyListener{
        /**
         * Called once for an id when it first enters offlineDeviceList, with the ip it had at that
         * moment.
         */
        void onControllerAdded(String id,String ip);
        /**
         * Called when a listed id is deleted or reports a different SSID.
         */
        void onControllerRemoved(String id);
    }

}
