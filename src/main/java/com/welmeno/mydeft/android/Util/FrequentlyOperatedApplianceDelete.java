/*
 * Removes appliances from a user's frequently operated list in the database, matching either by
 * device id alone or by device id and appliance id together. Both methods build the list reference
 * from the uid on first use and reuse it afterwards. A null uid makes them return without doing
 * anything. Each does a single read of the list and deletes every matching child. Read
 * cancellations and exceptions thrown during setup are silently ignored.
 */
package com.welmeno.mydeft.android.Util;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;

public class FrequentlyOperatedApplianceDelete {
    /**
     * Built on demand by initFrequentlyperatedListRef and kept for later calls; it stays null
     * while uid is null.
     */
    private   DatabaseReference frequentlyOperatedListRef=null;
    private String frequentlyOperatedApplianceListKey = "frequentlyOperatedAppliances";
    String uid;
    public FrequentlyOperatedApplianceDelete(String uid){
        this.uid=uid;
    }
    private   void   initFrequentlyperatedListRef(){
        if(uid==null){
            return;
        }
        frequentlyOperatedListRef= GlobalApplication.firebaseRef.child(frequentlyOperatedApplianceListKey).child(uid);
    }
    /**
     * Filters by a database query on hardwareId, so only children whose hardwareId equals deviceId
     * come back, and every one of them is removed, even if there are several matches.
     */
    public   void   deleteFromFrequentlyOperatedAppliance(String  deviceId){
        try{
            if(frequentlyOperatedListRef==null){
                initFrequentlyperatedListRef();
                if(frequentlyOperatedListRef==null){
                    return;
                }
            }
            frequentlyOperatedListRef.orderByChild("hardwareId").equalTo(deviceId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()){
                        for(DataSnapshot   data:dataSnapshot.getChildren()){
                            if(data.exists()){
                                data.getRef().removeValue();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled( DatabaseError databaseError) {

                }
            });
        }catch (Exception e){

        }

    }
    /**
     * Reads the whole list because two fields must match, and filters on the client. A child is
     * removed only when its hardwareId equals deviceIdValue and its id equals applianceId. For
     * example, hardwareId "A1" with id "3" is removed for ("A1","3") but kept for ("A1","4").
     */
    public   void   deleteFromFrequentlyOperatedAppliance(String   deviceIdValue,String applianceId){
        try{
            if(frequentlyOperatedListRef==null){
                initFrequentlyperatedListRef();
                if(frequentlyOperatedListRef==null){
                    return;
                }
            }
            frequentlyOperatedListRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()){
                        for(DataSnapshot   data:dataSnapshot.getChildren()){
                            if(data.exists()){
                                // Children lacking either field are left in place.
                                if(data.hasChild("hardwareId")&&data.hasChild("id")){
                                    String   hardwareId=data.child("hardwareId").getValue(String.class);
                                    String   applianceID=data.child("id").getValue(String.class);
                                    if(hardwareId.equals(deviceIdValue)&&applianceId.equals(applianceID)){
                                        data.getRef().removeValue();
                                    }
                                }

                            }
                        }
                    }
                }

                @Override
                public void onCancelled( DatabaseError databaseError) {

                }
            });

        }catch (Exception e){

        }

    }
}
