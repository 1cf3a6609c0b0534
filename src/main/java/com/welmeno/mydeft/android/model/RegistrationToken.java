package com.welmeno.mydeft.android.model;

import java.util.ArrayList;

/**
 * The push tokens of a sensor, at sensorDeviceToken/<sensorId>: token and notificationSoundStatus
 * are parallel lists, one entry per phone.
 */
public class RegistrationToken {

    private ArrayList<String> token;
    private ArrayList<Boolean> notificationSoundStatus;

    public ArrayList<String> getToken() {
        return token;
    }

    public void setToken(ArrayList<String> token) {
        this.token = token;
    }

    public ArrayList<Boolean> getNotificationSoundStatus() {
        return notificationSoundStatus;
    }

    public void setNotificationSoundStatus(ArrayList<Boolean> notificationSoundStatus) {
        this.notificationSoundStatus = notificationSoundStatus;
    }
}
