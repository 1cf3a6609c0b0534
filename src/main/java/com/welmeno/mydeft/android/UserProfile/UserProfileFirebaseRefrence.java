/*
 * Builds database references for a user's details node and for its number-verification and
 * date-of-birth children, all rooted at GlobalApplication.firebaseRef. A null uid makes every
 * method return null, so callers must check the result before attaching listeners or writing.
 */
package com.welmeno.mydeft.android.UserProfile;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class UserProfileFirebaseRefrence {
    public  static DatabaseReference getUserRef(String uid){
        if(uid==null){
            return null;
        }
        return   GlobalApplication.firebaseRef.child(UserProfileFirebaseKey.USER_DETAILS_KEY).child(uid);
    }
    /**
     * Delegates to getUserRef so the null-uid rule is applied in one place.
     */
    public  static DatabaseReference getMobileNumberVerifictionRef(String uid){
        DatabaseReference ref= getUserRef(uid);
        if(ref==null){
            return null;
        }
        return   ref.child(UserProfileFirebaseKey.MOBILE_NUMBER_VERIFICATION_KEY);
    }
    public  static DatabaseReference getDateOfBirthRef(String uid){
        DatabaseReference ref=getUserRef(uid);
        if(ref==null){
            return null;
        }
        return   ref.child(UserProfileFirebaseKey.BIRTH_DATE_KEY);
    }
}
