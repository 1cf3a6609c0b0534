/*
 * Resolves per-user credential nodes under standaloneUserDetails/uid in the shared Firebase root,
 * and only the password and session-id children are reachable from outside. The private helpers
 * chain from the base node to the user node, and the public getters then add one child. A null or
 * empty uid makes both public getters return null.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class PersonalDetailsReference {
private static String keyUserName = "userName";
private static String keyPhoneNumber = "phoneNumber";
private static String keyOrigin = "origin";
public static String keyPassword = "password";
public static String keySessionId = "sessionId";

    private static DatabaseReference getBaseRef(){
        DatabaseReference ref = null;
        ref =  GlobalApplication.firebaseRef.child(KeyConstants.standaloneUserDetails);
        return ref;
    }

    private static DatabaseReference getUserSpecificDeatailsRef(String uid){

        DatabaseReference ref = null;

        // Both null and empty uid give null here, and the public getters hand that null straight
        // back to their callers.
        if(uid!=null&&(!uid.equals(""))){
            ref = PersonalDetailsReference.getBaseRef().child(uid);
        }

        return ref;
    }

    //get reference to password
    public static DatabaseReference getPasswordKeyRef(String uid){

        DatabaseReference ref = null;

        DatabaseReference userSpecificRef = getUserSpecificDeatailsRef(uid);
        // Returning early keeps child() from being called on a null reference.
        if(userSpecificRef==null){
            return ref;
        }

        ref = userSpecificRef.child(keyPassword);

        return ref;
    }

   //get reference to session-id
    public static DatabaseReference getSessionIdRef(String uid){

        DatabaseReference ref = null;

        DatabaseReference userSpecificRef = getUserSpecificDeatailsRef(uid);
        if(userSpecificRef==null){
            return ref;
        }

        ref = userSpecificRef.child(keySessionId);

        return ref;
    }

}
