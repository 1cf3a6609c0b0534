/*
 * Builds Firebase Realtime Database references and queries for complaint records and complaint
 * types, all under the app's shared root reference. The two queries match each complaint's
 * "filter" child against the signed-in user's uid joined with a status suffix, so they return only
 * that user's resolved or in-progress complaints.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.firebaseKeyConstants.ComplaintKeys;

public class ComplaintReference {

    /**
     * Computed once when the class is first loaded, so these keep the uid of whoever was signed in
     * at that moment.
     */
    private static String resolveQurryFilter = FirebaseAuth.getInstance().getUid()+"_resolved";
    private static String nogoingissueFilter = FirebaseAuth.getInstance().getUid() + "_inProgress";

    public static DatabaseReference getComplaintRootRef() {
        return GlobalApplication.firebaseRef.child(ComplaintKeys.COMPLAINTS_ROOT_KEY);
    }
    public static Query getResolvedQuery(){
        return getComplaintRootRef().orderByChild("filter").equalTo(resolveQurryFilter);
    }
    public static Query getInprogressQuery(){
        return getComplaintRootRef().orderByChild("filter").equalTo(nogoingissueFilter);
    }
    /**
     * Returns null for a null or empty id, otherwise the complaint's node directly under the
     * complaints root.
     */
    public static DatabaseReference getComplaintIdRef (String complaintId) {
        if (complaintId == null || complaintId.equals("")) {
            return null;
        }
        System.out.println(complaintId);
        DatabaseReference reference = getComplaintRootRef();
        return reference.child(complaintId);
    }

    public static DatabaseReference getComplaintTypeRef () {
        return GlobalApplication.firebaseRef.child(ComplaintKeys.COMPLAINTS_TYPES_ROOT_KEY);
    }
}
