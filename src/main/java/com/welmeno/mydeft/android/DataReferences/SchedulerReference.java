/*
 * Builds Firebase locations for scheduler data: schedule entries at
 * schedulerDetailsKey/pushKey/type and per-device entries at
 * schedulerDeviceDetailsKey/pushKey/deviceName, each as a DatabaseReference or a slash-joined path
 * string. The activation flag is the activated child of a schedule-type node. Methods return null
 * when a key is null or the type or device name is empty. The reference getters need
 * GlobalApplication.firebaseRef to be set beforehand.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class SchedulerReference {
    /**
     * Child key for a schedule entry's activation value, placed under
     * schedulerDetailsKey/pushKey/type.
     */
    public static String scheduler_activateKey = "activated";
    static public DatabaseReference getSchedulerDetailsRef(String schedulerPushKey, String scheduleType){
        DatabaseReference ref = null;

        if(schedulerPushKey!=null&&scheduleType!=null&&(!scheduleType.equals(""))){
            ref = GlobalApplication.firebaseRef.child(KeyConstants.schedulerDetailsKey).child(schedulerPushKey).child(scheduleType);
        }
        return ref;
    }

    static public DatabaseReference getSchedulerDetailsRef(String schedulerPushKey){
        DatabaseReference ref = null;

        // Only null is rejected here, so this reaches the scheduler node together with all of its
        // types.
        if(schedulerPushKey!=null){
            ref = GlobalApplication.firebaseRef.child(KeyConstants.schedulerDetailsKey).child(schedulerPushKey);
        }
        return ref;
    }

    public static DatabaseReference getSchedulerActivateRef(String schedulerPushKey, String scheduleType){
        DatabaseReference ref = null;
        // Repeats the guard of getSchedulerDetailsRef, so detailsRef is non-null whenever
        // execution gets past this check.
        if((scheduleType == null)||(schedulerPushKey == null)||(scheduleType.equals(""))){
            return ref;
        }

        DatabaseReference detailsRef = getSchedulerDetailsRef(schedulerPushKey,scheduleType);

        if(detailsRef!=null){
            ref = detailsRef.child(scheduler_activateKey);
        }

        return ref;
    }

    static public String getSchedulerDetailsPath(String schedulerPushKey, String scheduleType){
        String putPath = null;

        if(schedulerPushKey!=null&&scheduleType!=null&&(!scheduleType.equals(""))){
            // For push key p1 and type t1 the result is "<schedulerDetailsKey>/p1/t1", the same
            // node getSchedulerDetailsRef returns for those inputs.
            StringBuffer pushPath = new StringBuffer();
            //append schedulerDetailsKey
            pushPath.append(KeyConstants.schedulerDetailsKey);
            //append schedulerPushKey/scheduleType
            pushPath.append("/").append(schedulerPushKey).append("/").append(scheduleType);
            putPath = pushPath.toString();
        }
        return putPath;
    }


    static public DatabaseReference getschedulerDeviceDetailsRef(String schedulerPushKey, String deviceName){
        DatabaseReference ref = null;

        // Requires a non-empty device name but accepts an empty push key, the same rule
        // getschedulerDeviceDetailsPath applies to its string.
        if(schedulerPushKey!=null&&deviceName!=null&&!deviceName.equals("")){
            ref = GlobalApplication.firebaseRef.child(KeyConstants.schedulerDeviceDetailsKey).child(schedulerPushKey).child(deviceName);
        }
        return ref;
    }

    static public String getschedulerDeviceDetailsPath(String schedulerPushKey, String deviceName){
        String putPath = null;

        if(schedulerPushKey!=null&&deviceName!=null&&(!deviceName.equals(""))){
            StringBuffer pushPath = new StringBuffer();
            //append schedulerDeviceDetailsKey
            pushPath.append(KeyConstants.schedulerDeviceDetailsKey);
            //append schedulerPushKey/deviceName
            pushPath.append("/").append(schedulerPushKey).append("/").append(deviceName);
            putPath = pushPath.toString();
        }
        return putPath;
    }
}
