/*
 * Resolves switch-controller and appliance nodes. Controller state sits under the room root at
 * controllerId/roomId/roomSwitchContollerKey/state, while appliance entries sit at
 * applianceDetails/appliancesKey/switchKey. The class extends RoomReference to reuse
 * getRoomRootRef, so GlobalApplication.firebaseRef must already be set. Each getter returns null
 * on a null key, or on an empty id where one is checked, rather than throwing.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class SwitchContollerReference extends RoomReference {

    public static String stateKey = "state";

    public static DatabaseReference getRoomwiseSwitchControllerRef(String controllerPushid, String roomPushId) {
        DatabaseReference ref = null;

        // Only roomPushId is tested for emptiness; controllerPushid only has to be non-null.
        if((controllerPushid!=null)
                &&(roomPushId!=null)
                &&(!roomPushId.equals(""))){

            ref = getRoomRootRef()
                    .child(controllerPushid).child(roomPushId)
                    .child(KeyConstants.roomSwitchContollerKey);
        }

        return ref;
    }


    public static DatabaseReference getSwitchControllerAppliancesReference(String applincesKey) {
        DatabaseReference ref = null;

        if((applincesKey==null)
                ||(applincesKey.equals(""))){
            return ref;
        }

        // The applianceDetails key is written inline here rather than taken from KeyConstants.
        ref = GlobalApplication.firebaseRef.child("applianceDetails").child(applincesKey);

        return ref;

    }

    public static DatabaseReference getSwitchControllerApplianceRef(String applincesKey,String switchKey) {
        DatabaseReference ref = null;
        DatabaseReference appliancesListRef = null;

        appliancesListRef = getSwitchControllerAppliancesReference(applincesKey);

        if((appliancesListRef==null)||(switchKey==null)){
            return ref;
        }

        ref = appliancesListRef.child(switchKey);

         return ref;

    }

    public static DatabaseReference getApplianceStateRef(String applianceControllerId,String appId) {
    DatabaseReference ref = null;
        DatabaseReference contollerRef = null;
        // appId is passed as the room push id, so the state child is read under the controller
        // node for that controller and room pair.
        contollerRef = getRoomwiseSwitchControllerRef(applianceControllerId,appId);

        if((contollerRef==null)){
            return ref;
        }

        ref = contollerRef.child(stateKey);

        return ref;

    }
}
