/*
 * Stores and queries per-appliance energy readings through the ReactiveAndroid ORM. addEnergy
 * builds one ApplianceWiseEnergy row and saves it. The Select helpers read rows back filtered by
 * room, appliance, hardware and datetime, and deleteAllRoomData empties the table. All methods are
 * static, so the model table is the only shared state.
 */
package com.welmeno.mydeft.android.dataHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.model.ApplianceWiseEnergy;
import com.reactiveandroid.query.Delete;
import com.reactiveandroid.query.Select;

import java.util.List;

public class ApplianceWiseEnergyDataHelper {


    /**
     * Copies each argument into a new row and saves it; a failure is recorded to Crashlytics and
     * the caller gets no signal.
     */
    public static void addEnergy(String appid, String applianceName, String datetime, String duration, double energy, String roomId, String hardwareId){

        try
        {
            ApplianceWiseEnergy applianceWiseEnergy=new ApplianceWiseEnergy();
            applianceWiseEnergy.datetime=datetime;
            applianceWiseEnergy.roomId=roomId;
            applianceWiseEnergy.hardwareId=hardwareId;
            applianceWiseEnergy.energy=energy;
            applianceWiseEnergy.applianceId=appid;
            applianceWiseEnergy.applianceName=applianceName;
            applianceWiseEnergy.duration=duration;

            applianceWiseEnergy.save();
        }
        catch(Exception e)
        {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Sorts on the datetime column descending and keeps one row, so the result is the entry with
     * the greatest datetime value across all rooms and appliances.
     */
    public static ApplianceWiseEnergy getApplianceWiseLastEntry() {

        ApplianceWiseEnergy lastRow = Select.from(ApplianceWiseEnergy.class)
                .orderBy("datetime DESC")
                .limit(1)
                .fetchSingle();
        return lastRow;
    }



    public static List<ApplianceWiseEnergy> getAllRoomData(String roomId, String fromDate, String toDate, String applianceId, String hardwareId){

        // Parameters are bound to the ? placeholders in order, and BETWEEN includes rows equal to
        // fromDate or toDate.
        return Select.from(ApplianceWiseEnergy.class).where("roomId = ? and applianceId = ? and hardwareId = ? and datetime BETWEEN ? AND ? ", roomId, applianceId, hardwareId, fromDate,toDate ).fetch();
    }

    public static List<ApplianceWiseEnergy> getAllDates(String roomId, String fromDate) {
        // Returns every row for the room from fromDate onward, with no upper bound.
        return Select.from(ApplianceWiseEnergy.class).where("roomId=? and datetime >=?",roomId, fromDate).fetch();
    }




    public static void deleteAllRoomData(){
        try {


            // All rows are loaded before the delete, and the delete runs only when that fetch
            // returns a list.
            List<ApplianceWiseEnergy> mResults = Select.from(ApplianceWiseEnergy.class).fetch();
            if(mResults!=null) {
                Delete.from(ApplianceWiseEnergy.class).execute();

            }

        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
