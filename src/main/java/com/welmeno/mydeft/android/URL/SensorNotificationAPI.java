/*
 * Builds sensorMotion notification query URLs on the standAlonelog endpoint for a given host and
 * port. One overload adds from and to bounds as epoch milliseconds, and the other leaves them out.
 */
package com.welmeno.mydeft.android.URL;

import java.util.Calendar;

public class SensorNotificationAPI {
    private static String baseURL(String ip, int port) {
        return "http://" + ip + ":" + port;
    }

    public static String notificationURL(String ip, int port, String uid, String hardwareId, int count,
                                         Calendar fromDate, Calendar toDate) {

        // A null in any object argument, including either date, yields null instead of a URL.
        if(ip == null || uid == null || hardwareId == null || fromDate == null ||toDate == null)
            return null;

        return  baseURL(ip, port)
                +"/standAlonelog/getNotification?"
                + "uid=" + uid
                + "&hardwareId=" + hardwareId
                + "&notificationType=sensorMotion"
                + "&count=" + count
                + "&from=" + fromDate.getTimeInMillis()
                + "&to=" + toDate.getTimeInMillis();
    }



    public static String notificationURL(String ip, int port, String uid, String hardwareId, int count) {

        // Only ip and uid are required here, and hardwareId is appended as given.
        if(ip == null || uid == null)
            return null;

        return baseURL(ip, port)
                + "/standAlonelog/getNotification?"
                + "uid=" + uid
                + "&hardwareId=" + hardwareId
                + "&notificationType=sensorMotion"
                + "&count=" + count;
    }
}
