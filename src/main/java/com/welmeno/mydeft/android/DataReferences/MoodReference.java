/*
 * Builds references, queries and slash-joined path strings for mood data kept in two top-level
 * nodes, moodDetails and moodDeviceDetails, each keyed by user uid and then mood id. Most getters
 * build on getMoodDetailsRef or getMoodDeviceDetailsRef and return null when those return null, so
 * callers must check for null. The path-string methods apply the same null and empty checks as the
 * matching reference getters.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.GlobalApplication;

public class MoodReference {

    public static String moodOnOff_RemoteCommandKeys = "moodOnOffRemoteKeys";

    /**
     * Play types for getRemotekeyPlaySelectionQuery: 1 selects keys flagged keyPlayMoodOnTime, 2
     * selects keys flagged keyPlayMoodOffTime.
     */
    public final static int MOOD_ON_TIME_REMOTE_KEY_PLAY = 1;
    public final static int MOOD_OFF_TIME_REMOTE_KEY_PLAY = 2;

    static String moodOff_CurtainCommandKey = "moodOffCurtainCommand";
    static String moodOff_ApplianceCommandKey = "moodOffApplianceCommand";
    static String moodRoomIdKey = "roomId";

    public static String moodOnAppliancesAndCurtain = "moodOnAppliancesAndCurtain";
    static String moodDevicesControllerKey = "controllerId";


    /**
     * Points to moodDeviceDetails/uid/mood/moodOnOffRemoteKeys. An empty moodId passes the first
     * check but makes getMoodDeviceDetailsRef return null, and the ternary then returns that null.
     */
    public static DatabaseReference getmoodOnOffRemoteKeysRef(String userUid, String moodId) {
        if (userUid == null || moodId == null)
            return null;
        DatabaseReference reference = getMoodDeviceDetailsRef(userUid, moodId);
        return reference != null ? reference.child(moodOnOff_RemoteCommandKeys) : reference;
    }

    /**
     * Any play type other than 1 or 2, for example 3, leaves the query null. For type 2 the query
     * keeps entries whose keyPlayMoodOffTime child is true.
     */
    public static Query getRemotekeyPlaySelectionQuery(String userUid, String moodId, int remoteKeyPlayType) {
        DatabaseReference reference = MoodReference.getmoodOnOffRemoteKeysRef(userUid, moodId);
        Query query = null;
        if (reference != null) {
            if (remoteKeyPlayType == MOOD_ON_TIME_REMOTE_KEY_PLAY)
                query = reference.orderByChild("keyPlayMoodOnTime").equalTo(true);
            else if (remoteKeyPlayType == MOOD_OFF_TIME_REMOTE_KEY_PLAY)
                query = reference.orderByChild("keyPlayMoodOffTime").equalTo(true);
        }
        return query;
    }

    /**
     * Mood-off commands live under moodDetails, not moodDeviceDetails like the remote keys.
     */
    public static DatabaseReference getMoodOffCurtainCommandRef(String userUid, String moodId){
        if(userUid == null || moodId == null)
            return null;
        DatabaseReference reference = getMoodDetailsRef(userUid,moodId);
        return reference!= null ? reference.child(moodOff_CurtainCommandKey) : reference;
    }
    public static DatabaseReference getMoodOffApplianceCommandRef(String userUid, String moodId){
        if(userUid == null || moodId == null)
            return null;
        DatabaseReference reference = getMoodDetailsRef(userUid,moodId);
        return reference!= null ? reference.child(moodOff_ApplianceCommandKey) : reference;
    }

    /**
     * Rejects an empty moodId as well as nulls, unlike the one-argument overload, which only
     * checks the uid.
     */
    public static DatabaseReference getMoodDetailsRef(String userUid,String moodId){
        if(userUid == null || moodId == null || moodId.equals(""))
            return null;
        DatabaseReference reference = GlobalApplication.firebaseRef.child(KeyConstants.moodDetailsKey);
        return reference.child(userUid).child(moodId);
    }

    public static DatabaseReference getMoodDetailsRef(String userUid){
        if(userUid == null )
            return null;
        DatabaseReference reference = GlobalApplication.firebaseRef.child(KeyConstants.moodDetailsKey);
        return reference.child(userUid);
    }
    /**
     * For uid "u1" and mood "m1" this gives "moodDetails/u1/m1", with no leading slash.
     */
    public static String getMoodDetailsPath(String userUid,String moodId){
        if(userUid == null || moodId == null || moodId.equals(""))
            return null;
        StringBuffer buffer = new StringBuffer();
        buffer.append(KeyConstants.moodDetailsKey).append("/").append(userUid).append("/").append(moodId);
        return buffer.toString();
    }
    /**
     * Same null and empty rules as getMoodDetailsRef, but under moodDeviceDetails.
     */
    public static DatabaseReference getMoodDeviceDetailsRef(String userUid,String moodId){
        if(userUid == null || moodId == null || moodId.equals(""))
            return null;
        DatabaseReference reference = GlobalApplication.firebaseRef.child(KeyConstants.moodDeviceDetailsKey);
        return reference.child(userUid).child(moodId);
    }

    public static String getMoodDeviceDetailsPath(String userUid,String moodId){
        if(userUid == null || moodId == null || moodId.equals(""))
            return null;
        StringBuffer buffer = new StringBuffer();
        buffer.append(KeyConstants.moodDeviceDetailsKey).append("/").append(userUid).append("/").append(moodId);
        return buffer.toString();
    }
    /**
     * Filters the user's moods by their roomId child; ""+roomId turns the id into a string so it
     * matches string-valued roomId children.
     */
    public static Query getRoomWiseMoodQuery(String userUid,String roomId){
        DatabaseReference roomsMoodRef = getMoodDetailsRef(userUid);
        if(roomsMoodRef == null || roomId == null)
            return null;
        return roomsMoodRef.orderByChild(moodRoomIdKey).equalTo(""+roomId);
    }

    /**
     * These checks match getMoodDeviceDetailsRef's conditions, so the chained call below never
     * runs on null. It returns entries in moodOnAppliancesAndCurtain whose controllerId equals the
     * given id.
     */
    public static Query getControllerQueryFromMoodDevices(String userUid, String moodId, String controllerId){

        if( userUid == null || moodId == null || controllerId == null || moodId.equals("") || controllerId.equals(""))
            return null;

        return getMoodDeviceDetailsRef(userUid,moodId)
                .child(moodOnAppliancesAndCurtain).orderByChild(moodDevicesControllerKey).equalTo(controllerId);
    }

    /**
     * Builds the same message path as DevicesReference.deviceCommandPostRef.
     */
    public static DatabaseReference getMoodCommandPostRef(String deviceId){
        if( deviceId == null )
            return null;
        return GlobalApplication.firebaseRef.child("messages").child(deviceId).child("applianceData").child("message");
    }



}
