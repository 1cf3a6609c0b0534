/*
 * Builds Firebase Realtime Database references for offer-view tracking: a per-user node under the
 * offerViews root, and that node's offers child.
 */
package com.welmeno.mydeft.android.offerZone;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class OfferRef {
    private static final String ROOT_KEY = "offerViews";
    private static final String OFFERS_KEY = "offers";

    public static DatabaseReference getOfferViewRootRef() {
        // getCurrentUser() returns null when nobody is signed in, so these references can only be
        // built after sign-in.
        return GlobalApplication.firebaseRef
                .child(ROOT_KEY).
                        child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    public static DatabaseReference getOfferRef() {
        return getOfferViewRootRef().child(OFFERS_KEY);
    }
}
