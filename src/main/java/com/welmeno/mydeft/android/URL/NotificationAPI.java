/*
 * Builds a notification query URL from host, port, user id, type and count, with the values
 * concatenated as given, and returns null if ip, uid or type is null.
 */
package com.welmeno.mydeft.android.URL;

public class NotificationAPI {

    private static String getBaseURL(String ip, int port) {
        return "http://" + ip + ":" + port + "/standAlonelog/getNotification?";
    }

    public static String getNotificationURL(String ip, int port, String uid, String type, int count) {

        if(ip == null || type == null || uid == null)
            return null;

        return  getBaseURL(ip, port)
                + "uid=" + uid
                + "&notificationType=" + type
                + "&count=" + count;
    }
}
