/*
 * Saves and queries room-level energy readings with ReactiveAndroid. addEnergy writes one
 * RoomWiseEnergy row per call. getAllRoomData and getApartmentData return rows whose datetime lies
 * in a range, for one room or for all rooms, and deleteAllRoomData clears the table. EnergyTab7
 * sums the getAllRoomData results per room for the current month.
 */
package com.welmeno.mydeft.android.dataHelper;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.model.RoomWiseEnergy;
import com.reactiveandroid.query.Delete;
import com.reactiveandroid.query.Select;

import java.util.List;

public class RoomWiseEnergyDataHelper {


    /**
     * A failed save is only recorded to Crashlytics; nothing is thrown to the caller.
     */
    public static void addEnergy(String datetime, String roomId, double energy){

        try
        {
            RoomWiseEnergy roomWiseEnergy=new RoomWiseEnergy();
            roomWiseEnergy.datetime=datetime;
            roomWiseEnergy.roomId=roomId;
            roomWiseEnergy.energy=energy;

            roomWiseEnergy.save();
        }
        catch(Exception e)
        {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * The row with the highest datetime value wins, across all rooms.
     */
    public static RoomWiseEnergy getRoomWiseEnergyLastEntry() {

        RoomWiseEnergy lastRow = Select.from(RoomWiseEnergy.class)
                .orderBy("datetime DESC")
                .limit(1)
                .fetchSingle();
        return lastRow;
    }



    public static List<RoomWiseEnergy> getAllRoomData(String roomId, String fromDate, String toDate){

        // Both ends of the range are inclusive, and the comparison is made on the stored datetime
        // values as given.
        return Select.from(RoomWiseEnergy.class).where("roomId = ? and datetime BETWEEN ? AND ? ", roomId, fromDate,toDate ).fetch();
    }

    public static List<RoomWiseEnergy> getApartmentData( String fromDate, String toDate){

        // Uses the same range as getAllRoomData without the room filter, so every room's rows come
        // back together.
        return Select.from(RoomWiseEnergy.class).where("datetime BETWEEN ? AND ? ", fromDate,toDate ).fetch();
    }

    public static List<RoomWiseEnergy> getAllDates(String roomId, String fromDate) {
        return Select.from(RoomWiseEnergy.class).where("roomId=? and datetime >=?",roomId, fromDate).fetch();

    }

    public static void deleteAllRoomData(){
        try {


            // The condition checks the query builder object rather than counting rows.
            if(Select.from(RoomWiseEnergy.class)!=null) {
                Delete.from(RoomWiseEnergy.class).execute();
            }else{
                Log.d("NO Data", "No Data");
            }

        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
