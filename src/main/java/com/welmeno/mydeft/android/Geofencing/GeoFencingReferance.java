/*
 * Builds Firebase Realtime Database references for geofence data, starting from the shared root
 * reference in GlobalApplication.firebaseRef. Geofences live under root/geoFensing/uid/geofenceId.
 * Device details and both kinds of notification each sit under their own root node, then the uid,
 * then the device token. Each builder returns null instead of a reference when the uid, or the id
 * or token it needs, is missing. The narrower builders pass that null straight on, so callers must
 * null-check every result before use.
 */
package com.welmeno.mydeft.android.Geofencing;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class GeoFencingReferance {

    /**
     * Returns null only when uid is null; an empty uid still yields root/geoFensing/.
     */
    public static DatabaseReference getfenceRootRef(String uid) {
        if (uid == null) {
            return null;
        }
        return GlobalApplication.firebaseRef.child(FirebaseKey.Geofensing_Root_Key)
                .child(uid);

    }

    /**
     * A null uid, or a null or empty id, gives null; otherwise the path is
     * root/geoFensing/uid/geofenceId.
     */
    public static DatabaseReference geoFencingByIdRef(String geofenceId, String uid) {
        if (uid == null || geofenceId == null || geofenceId.equals("")) {
            return null;
        }
        return getfenceRootRef(uid).child(geofenceId);

    }


    /**
     * The path is root/geoFencingDeviceDetails/uid/deviceToken, and an empty token is refused like
     * a null one.
     */
    public static DatabaseReference geoFencingDeviceDetailsRef(String deviceToken,String uid) {
        if (uid == null || deviceToken == null || deviceToken.equals("")) {
            return null;
        }
        return GlobalApplication.firebaseRef.child(FirebaseKey.Geofense_Device_Details_Key)
                .child(uid)
                .child(deviceToken);

    }


    /**
     * Appends the ExitAction child to the device-details path; a null from that builder is
     * returned unchanged.
     */
    public static DatabaseReference geoFencingExitDeviceDetailsRef(String deviceToken,String uid) {
        DatabaseReference databaseReference=geoFencingDeviceDetailsRef(deviceToken,uid);
        if(databaseReference==null)
        {
            return databaseReference;
        }
        return databaseReference.child(FirebaseKey.Geofense_Exit_Device_Details_Key);

    }

    /**
     * Same as the exit builder but appends EnterAction; it is null under the same conditions.
     */
    public static DatabaseReference geoFencingEnteredDeviceDetailsRef(String deviceToken,String uid) {
        DatabaseReference databaseReference=geoFencingDeviceDetailsRef(deviceToken,uid);
        if(databaseReference==null)
        {
            return databaseReference;
        }
        return databaseReference.child(FirebaseKey.Geofense_Enter_Device_Details_Key);

    }

        public static DatabaseReference geoFencingFireNotificationRef(String deviceToken,String uid) {
            if (uid == null || deviceToken == null || deviceToken.equals("")) {
                return null;
            }
            return GlobalApplication.firebaseRef.child(FirebaseKey.Geofensing_Fire_Notification_Key)
                    .child(uid)
                    .child(deviceToken);

        }
        public static DatabaseReference geofencingBroadcastNotificationRef(String deviceToken,String uid) {
            if (uid == null || deviceToken == null || deviceToken.equals("")) {
                return null;
            }
            return GlobalApplication.firebaseRef.child(FirebaseKey.Geofensing_Broadcast_Notification_Key)
                    .child(uid)
                    .child(deviceToken);

        }



    /**
     * Null when the broadcast reference is null or msgId is null; otherwise one message under the
     * device's broadcast node.
     */
    public static DatabaseReference geofencingBroadcastNotificationMsgRef(String deviceToken,String uid,String msgId) {
        DatabaseReference databaseReference= geofencingBroadcastNotificationRef(deviceToken,uid);
        if(databaseReference==null || msgId ==null)
        {
            return null;

        }
        return databaseReference.child(msgId);
    }


    /**
     * Points at the fcmToken child of one geofence, whose value the list screen searches for this
     * device's token.
     */
    public static DatabaseReference geofenceAddFcmTokenRef(String geofenceIdTitle,String uid) {
        DatabaseReference databaseReference=geoFencingByIdRef(geofenceIdTitle,uid);
        if(databaseReference==null )
        {
            return null;

        }
        return databaseReference.child("fcmToken");
    }
    /**
     * The activatedUserName child of one geofence; null under the same conditions as
     * geoFencingByIdRef.
     */
    public static DatabaseReference geofenceactivatedUserNameRef (String geofenceIdTitle,String uid) {
        DatabaseReference databaseReference=geoFencingByIdRef(geofenceIdTitle,uid);
        if(databaseReference==null )
        {
            return null;

        }
        return databaseReference.child("activatedUserName");
    }
}
