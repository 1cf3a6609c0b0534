/*
 * Builds references to curtain controllers, either as a child list under a user's room or as
 * entries in the shared devices node.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;

public class CurtainReference extends RoomReference {

    /**
     * Path is the inherited room root, then userId, then roomId, then "curtains". Null roomId,
     * empty roomId or null userId gives null, but an empty userId is not rejected.
     */
    public static DatabaseReference getRoomwiseCurtainControllerRef(String userId,String roomId){
        if( !(userId == null || roomId == null || roomId.equals(""))){
            DatabaseReference reference = getRoomRootRef();
            return reference.child(userId).child(roomId).child(KeyConstants.roomCurtainKey);
        }else
            return null;
    }

    /**
     * Curtain controllers are looked up by id among all devices, not under a room.
     */
    public static DatabaseReference getCurtainControllerByIdRef(String curtainControllerId){
        if( !(curtainControllerId == null || curtainControllerId.equals(""))){
            DatabaseReference reference = DevicesReference.getDeviceRef();
            return reference.child(curtainControllerId);
        }
        else
            return null;
    }
}
