/*
 * Reads and records the resolution of one support complaint, addressed by its key.
 */
package com.welmeno.mydeft.android.Models;

import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.DataReferences.ComplaintReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class SupportResolvedIssueModel {
    public Query getData(String key){
        return ComplaintReference.getComplaintRootRef()
                .child(key);
    }
    public void updateData(String key, String msgResolution) {
        System.out.println(key);
         // setValue replaces any text already stored under the complaint's Responce child.
         GlobalApplication.firebaseRef.child("complaints").child(key).child("Responce").setValue(msgResolution);
    }
}
