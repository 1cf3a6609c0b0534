package com.welmeno.mydeft.android.Util;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Login1;

/** Signs the user out, forgets a profile login and the user's rooms, and opens the sign-in screen. */
public class LogoutImplementation {
    private final Context context;

    public LogoutImplementation(Context context) {
        this.context = context;
    }

    /** authExpired makes Login1 show its "session expired" message. */
    public void logout(boolean authExpired) {
        FirebaseAuth.getInstance().signOut();
        context.getSharedPreferences("manageUsers", Context.MODE_PRIVATE).edit().clear().apply();
        GlobalApplication.uid = null;
        GlobalApplication.roomID = null;
        GlobalApplication.roomName = null;
        GlobalApplication.mobileNumber = "";
        GlobalApplication.password = "";
        GlobalApplication.roomList.clear();
        GlobalApplication.profileUserDevices.clear();
        Intent intent = new Intent(context, Login1.class);
        intent.putExtra("authExpired", authExpired);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
