/*
 * Gives the root reference of the popup notification node, along with the child key names read
 * beneath it. It reads GlobalApplication.firebaseRef directly, so that field must already be set.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;

public class PopUpNotificationRef {

    public static String keyExpriryDate = "expriryDate";
    public static String keyTitle = "title";
    public static String keyMessage = "message";
    public static String keyNoOfTimeShowMesaage = "no_of_time_showMesaage";
    public static String keyMessageExpire = "messageExpire";

    public static  DatabaseReference getBaseURL(){

        return GlobalApplication.firebaseRef.child(KeyConstants.popupNotification);
    }
}
