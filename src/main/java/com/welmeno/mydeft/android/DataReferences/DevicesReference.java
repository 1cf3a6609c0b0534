/*
 * Builds references and queries into the devices node, the vdpDevices node, product registration,
 * keep-alive timestamps and per-device message queues. Reference getters return null for a null
 * id, and the Wi-Fi helpers pass that null on. A few helpers skip the null check and build the
 * path directly.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.firebaseKeyConstants.DeviceKeys;

public class DevicesReference {
    public static DatabaseReference getDeviceRef(){
        return GlobalApplication.firebaseRef.child(KeyConstants.devicesKey);
    }


    /**
     * Returns productRegistration/duid/timestamp as a Query; duid is not checked for null.
     */
    public static Query getDevicewarranty(String duid){

        return GlobalApplication.firebaseRef.child("productRegistration").child(duid).child("timestamp") ;
    }

    public static Query getCore(String did){

        return getDeviceRef().child(did).child("core");
    }


    /**
     * Scans all devices for those whose "uid" child equals the given uid; null or empty uid gives
     * null instead of a query.
     */
    public static Query getUserDevicesQuery(String uid){
        if( uid == null || uid.equals(""))
            return null;
        return getDeviceRef().orderByChild("uid").equalTo(uid); 
    }
    public static Query getUserVdpDevicesQuery(String uid){
        if( uid == null || uid.equals(""))
            return null;
        return GlobalApplication.firebaseRef.child("vdpDevices").orderByChild("uid").equalTo(uid);
    }


    /**
     * Only null is rejected here; unlike the query helpers, an empty id is not checked.
     */
    public static DatabaseReference getDeviceIDRef(String deviceId){
        if(deviceId == null)
            return null;

        return GlobalApplication.firebaseRef.child(KeyConstants.devicesKey).child(deviceId);
    }

    public static DatabaseReference getVdpDeviceIDRef(String devicevdpId){
        if(devicevdpId == null)
            return null;

        return GlobalApplication.firebaseRef.child("vdpDevices").child(devicevdpId);
    }

    /**
     * Reads from a separate keepAliveTimeStamp node keyed by device id, with no null check.
     */
    public static DatabaseReference getLastActive(String deviceId){

        return GlobalApplication.firebaseRef.child("keepAliveTimeStamp").child(deviceId);

    }

    /**
     * Commands are written to messages/deviceId/applianceData/message, the same path
     * MoodReference.getMoodCommandPostRef builds.
     */
    public static DatabaseReference deviceCommandPostRef(String deviceId){
        if( deviceId == null )
            return null;
        return GlobalApplication.firebaseRef.child("messages").child(deviceId).child("applianceData").child("message");
    }
    /**
     * Null from getDeviceIDRef (null deviceId) is returned as is rather than building a child
     * path.
     */
    public static DatabaseReference deviceSsidRef(String deviceId){
        DatabaseReference deviceIDRef = getDeviceIDRef(deviceId);
        if(deviceIDRef == null)
            return null;
        return deviceIDRef.child(DeviceKeys.wifiSsidKey);
    }
    public static DatabaseReference devicePasswordRef(String deviceId){
        DatabaseReference deviceIDRef = getDeviceIDRef(deviceId);
        if(deviceIDRef == null)
            return null;
        return deviceIDRef.child(DeviceKeys.wifiPasswordKey);
    }

    /**
     * Same as the regular Wi-Fi helpers, but under the vdpDevices node.
     */
    public static DatabaseReference vdpDeviceSsidRef(String devicevdpId){
        DatabaseReference deviceIDRef = getVdpDeviceIDRef(devicevdpId);
        if(deviceIDRef == null)
            return null;
        return deviceIDRef.child(DeviceKeys.wifiSsidKey);
    }
    public static DatabaseReference vdpDevicesPasswordRef(String devicevdpId){
        DatabaseReference deviceIDRef = getVdpDeviceIDRef(devicevdpId);
        if(deviceIDRef == null)
            return null;
        return deviceIDRef.child(DeviceKeys.wifiPasswordKey);
    }
}
