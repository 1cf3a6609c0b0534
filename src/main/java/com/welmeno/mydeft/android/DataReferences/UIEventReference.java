/*
 * Returns the Android UI event node under the shared Firebase root; it reads
 * GlobalApplication.firebaseRef directly, so that field must already be set.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class UIEventReference {

    public static DatabaseReference getUIEventReference(){
        DatabaseReference ref = null;

        ref = GlobalApplication.firebaseRef.child(KeyConstants.androidUiEventKey);

        return ref;

    }
}
