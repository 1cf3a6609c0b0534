/*
 * Builds the query for the signed-in user's device nodes: children of "devices" under
 * GlobalApplication.firebaseRef whose "uid" equals the current user's id.
 */
package com.welmeno.mydeft.android.offline_wifinity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.GlobalApplication;

public class OfflineReference {

    /**
     * Requires a signed-in user, because getCurrentUser() returns null otherwise.
     */
    public static Query getDevicesRef(){
        return GlobalApplication.firebaseRef.child("devices")
                .orderByChild("uid")
                .equalTo(""+ FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

}
