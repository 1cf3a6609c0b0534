/*
 * Builds Firebase Realtime Database locations for mood data, either as DatabaseReference objects
 * under the shared GlobalApplication.firebaseRef root or as slash-joined path strings using the
 * same keys. Mood-level data sits at moodDetailsKey/pushKey/type, and per-device data sits at
 * moodDeviceDetailsKey/pushKey/deviceName. The deeper getters extend the device node by one child
 * named by a constant below. A method returns null instead of throwing when a required key is null
 * or, where checked, empty, so callers must null-check. The reference getters read firebaseRef
 * directly and need it set first, while the path getters touch no database state.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class MoodReferences {
    /**
     * Child key names placed under a per-device mood node; the reference and path variants share
     * each constant, so both forms reach the same location.
     */
    public static String APP_TO_ON_WHEN_MOOD_ON ="appliancesToOnWhenMoodON";
    public static String APP_TO_ON_WHEN_MOOD_OFF ="appliancesToOnWhenMoodOFF";
    public static String MOOD_OFF_STATIC_COMMAND="moodOffStaticCommand";

    //firebase refrences
    static public DatabaseReference getMoodDetailsRef(String moodPushKey,String moodType){
        DatabaseReference ref = null;

        // Only moodType is tested for emptiness; an empty moodPushKey still passes this guard.
        if(moodPushKey!=null&&moodType!=null&&(!moodType.equals(""))){
            ref = GlobalApplication.firebaseRef.child(KeyConstants.moodDetailsKey).child(moodPushKey).child(moodType);
        }
        return ref;
    }

    static public DatabaseReference getMoodDetailsRef(String moodPushKey){
        DatabaseReference ref = null;

        // Unlike the two-argument form, this rejects only null, so it addresses the whole mood
        // node with all of its types.
        if(moodPushKey!=null){
            ref = GlobalApplication.firebaseRef.child(KeyConstants.moodDetailsKey).child(moodPushKey);
        }
        return ref;
    }


    static public String getMoodDetailsPath(String moodPushKey,String moodType){
        String putPath = null;

        if(moodPushKey!=null&&moodType!=null&&(!moodType.equals(""))){
            // For push key k1 and type t1 this yields "<moodDetailsKey>/k1/t1", the same node that
            // getMoodDetailsRef reaches for those inputs.
            StringBuffer pushPath = new StringBuffer();
            //append moodDetailsKey
            pushPath.append(KeyConstants.moodDetailsKey);
            //append moodPushKey/moodType
            pushPath.append("/").append(moodPushKey).append("/").append(moodType);
            putPath = pushPath.toString();
        }
        return putPath;
    }
    static public String getMoodDeviceDetailsPath(String moodPushKey, String deviceName){
        String putPath = null;

        // Uses the same guard as getMoodDeviceDetailsRef, so the string and reference forms are
        // null for exactly the same inputs.
        if(moodPushKey!=null&&deviceName!=null&&(!deviceName.equals(""))){
            StringBuffer pushPath = new StringBuffer();
            //append moodDeviceDetailsKey
            pushPath.append(KeyConstants.moodDeviceDetailsKey);
            //append moodPushKey/deviceName
            pushPath.append("/").append(moodPushKey).append("/").append(deviceName);
            putPath = pushPath.toString();
        }
        return putPath;
    }

    static public DatabaseReference getMoodDeviceDetailsRef(String moodPushKey, String deviceName){
        DatabaseReference ref = null;

        if(moodPushKey!=null&&deviceName!=null&&!deviceName.equals("")){
            ref = GlobalApplication.firebaseRef.child(KeyConstants.moodDeviceDetailsKey).child(moodPushKey).child(deviceName);
        }
        return ref;
    }

    static public DatabaseReference getMoodSelectedDeviceDetailsRef(String moodPushKey, String deviceName){
        DatabaseReference ref = null;
        DatabaseReference moodRoleDetailsRef = getMoodDeviceDetailsRef(moodPushKey,deviceName);

        // The else branch passes the null device reference through, so the result is null exactly
        // when the inputs fail the device guard.
        if(moodRoleDetailsRef !=null){
            ref = moodRoleDetailsRef.child(APP_TO_ON_WHEN_MOOD_ON);
        }else{
            ref = moodRoleDetailsRef;
        }
        return ref;
    }
    static public String getMoodSelectedDeviceDetailsPath(String moodPushKey,String deviceName){
        String path = getMoodDeviceDetailsPath(moodPushKey,deviceName);
        // Appending only to a non-null path stops a failed guard from turning into the literal
        // string "null/appliancesToOnWhenMoodON".
        if(path!=null)
        path+="/"+APP_TO_ON_WHEN_MOOD_ON;

        return path;
    }


    static public DatabaseReference getAppOnAtMoodOnTimeRef(String moodPushKey,String deviceName){
        DatabaseReference ref = null;
        DatabaseReference moodRoleDetailsRef = getMoodDeviceDetailsRef(moodPushKey,deviceName);

        if(moodRoleDetailsRef !=null){
            // Same shape as getMoodSelectedDeviceDetailsRef but ends at APP_TO_ON_WHEN_MOOD_OFF;
            // getAppOnAtMoodOnTimePath builds the matching string.
            ref = moodRoleDetailsRef.child(APP_TO_ON_WHEN_MOOD_OFF);
        }else{
            ref = moodRoleDetailsRef;
        }
        return ref;
    }
    static public String getAppOnAtMoodOnTimePath(String moodPushKey,String deviceName){
        String path = getMoodDeviceDetailsPath(moodPushKey,deviceName);
        if(path!=null)
            path+="/"+APP_TO_ON_WHEN_MOOD_OFF;

        return path;
    }


    static public String getMoodOffTimeStaticDataPath(String moodPushKey,String deviceName){
        String path = getMoodDeviceDetailsPath(moodPushKey,deviceName);
        // This location is offered only as a path string with no DatabaseReference counterpart
        // here, and it is null when the device guard fails.
        if(path!=null)
            path+="/"+MOOD_OFF_STATIC_COMMAND;

        return path;
    }
}
