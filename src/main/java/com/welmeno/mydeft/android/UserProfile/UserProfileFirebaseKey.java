/*
 * Holds the database child-key names for standalone user details, the number-verification flag and
 * the birth date.
 */
package com.welmeno.mydeft.android.UserProfile;

public class UserProfileFirebaseKey {
  public static   String   USER_DETAILS_KEY="standaloneUserDetails";
    public static   String   MOBILE_NUMBER_VERIFICATION_KEY="numberVerified";
    public static   String   BIRTH_DATE_KEY="dob";
    public   UserProfileFirebaseKey(){

    }
}
