package com.welmeno.mydeft.android.vdp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rejects an incoming door phone call: fired by the notification's Reject action and by the alarm
 * set when the call notification is shown. Removes the call notification (id 0).
 */
public class CallRejectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) notificationManager.cancel(0);
    }
}
