/*
 * Builds Firebase references and one filtered query for VDP device data held under four top-level
 * keys: vdpDevices, vdpDevices1, vdpDeviceToken and vdpCustomMessages. Every getter returns null
 * while GlobalApplication.firebaseRef is not set. getVDPDeviceRef, getVDPDeviceRef1 and
 * getVDPDeviceTokenRef also return null for a null device id. getVDPDeviceRef1 scopes the device
 * under the signed-in user's uid. getVDPDeviceQueryByUid finds devices under vdpDevices by their
 * uid field instead of by key.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.GlobalApplication;

public class VDPReference {
    public static String VDP_DEVICES_PATH_ROOT = "vdpDevices";
    public static String VDP_DEVICES_PATH_ROOT1 = "vdpDevices1";
    public static String VDP_TOKEN_PATH = "vdpDeviceToken";
    public static String VDP_CUSTOM_MESSAGE = "vdpCustomMessages";

    public static DatabaseReference getCustomMessagePath(String deviceUid) {

        DatabaseReference ref = null;

        if(GlobalApplication.firebaseRef==null){
            return null;
        };

        ref = GlobalApplication.firebaseRef.child(VDP_CUSTOM_MESSAGE).child(deviceUid);

        return ref;
    }

    /**
     * get Firebase {@link Query} to retrive Device data
     *
     * @param vdpId :key of the device node under the vdpDevices1 root
     * @return the Firebase {@link Query} to retrive Device data
     */
    public static Query getVDPDeviceQueryByUid1(String vdpId) {
        DatabaseReference ref = null;

        if(GlobalApplication.firebaseRef==null){
            return null;
        };

        // DatabaseReference is a subclass of Query in the Firebase library, so the node itself is
        // returned as a query with no ordering or filter applied.
        ref = GlobalApplication.firebaseRef.child(VDP_DEVICES_PATH_ROOT1).child(vdpId);
                return ref;
    }

    public static DatabaseReference getVDPDeviceRef1(String deviceUid) {
        DatabaseReference ref = null;

        if((GlobalApplication.firebaseRef==null)||(deviceUid==null)){
            return null;
        };

        // The path is vdpDevices1/currentUid/deviceUid, and getCurrentUser() is dereferenced
        // directly, so a signed-in user is required.
        ref = GlobalApplication.firebaseRef.child(VDP_DEVICES_PATH_ROOT1).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(deviceUid);

        return ref;
    }

    public static DatabaseReference getVDPDeviceRef(String deviceUid) {
        DatabaseReference ref = null;

        if((GlobalApplication.firebaseRef==null)||(deviceUid==null)){
            return null;
        };

        ref = GlobalApplication.firebaseRef.child(VDP_DEVICES_PATH_ROOT).child(deviceUid);

        return ref;
    }

    public static DatabaseReference getVDPDeviceTokenRef(String deviceUid) {
        DatabaseReference ref = null;

        if((GlobalApplication.firebaseRef==null)||(deviceUid==null)){
            return null;
        };

        // Token entries are keyed directly by device id under vdpDeviceToken, with no user
        // scoping.
        ref = GlobalApplication.firebaseRef.child(VDP_TOKEN_PATH).child(deviceUid);

        return ref;
    }

    /**
     * get Firebase {@link Query} to retrive Device data
     *
     * @param vdpId  :value of the "uid" child to match
     * @return the Firebase {@link Query} to retrive Device data
     */
    public static Query getVDPDeviceQueryByUid(String vdpId) {
        Query query = null;

        if(GlobalApplication.firebaseRef==null){
            return query;
        };

        DatabaseReference ref = GlobalApplication.firebaseRef.child(VDP_DEVICES_PATH_ROOT);
        // Orders vdpDevices by each child's uid field and keeps those equal to vdpId, so the
        // result can hold zero, one or several devices.
        query = ref.orderByChild("uid").equalTo(vdpId);
        return query;
    }
}
