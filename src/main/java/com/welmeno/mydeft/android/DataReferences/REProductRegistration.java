/*
 * Maps a user id to its node under productRegistrationKey in the shared Firebase root, returning
 * null for a null or empty uid rather than building a reference.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class REProductRegistration {

    public static DatabaseReference getProductRegistationRef(String uid){

        DatabaseReference ref = null;

        if(uid!=null&&(!uid.equals(""))){
            ref = GlobalApplication.firebaseRef.child(KeyConstants.productRegistrationKey).child(uid);
        }

        return ref;
    }
}
