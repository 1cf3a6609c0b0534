/*
 * Gives a reference to the "online" flag stored inside a device's node under devices.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class KeepAliveRef {
    private static DatabaseReference getBaseRef(){
        return GlobalApplication.firebaseRef.child(KeyConstants.devicesKey);
    }

    static String onlineKey = "online";
    /**
     * Null uid gives null; otherwise the path is devices/deviceUid/online.
     */
    public static DatabaseReference getDeviceKeepAlive(String deviceUid){
        if(deviceUid == null )
            return null;
        DatabaseReference reference = getBaseRef();
        reference = reference.child(deviceUid);
        return reference.child(onlineKey);
    }
}
