/*
 * Holds a room name with four per-kind counts (appliances, curtains, remotes and sensors) as plain
 * get/set pairs. The counts are ints that start at 0, and no method keeps them consistent with
 * each other or with any list.
 */
package com.welmeno.mydeft.android.model;

public class RoomSelectedAppliance {
    private String roomName;
    /**
     * Setters store whatever int they receive, including negative values.
     */
    private int applianceCount;
    private int curtainCount;
    private int remoteCount;
    private int sensorCount;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getApplianceCount() {
        return applianceCount;
    }

    public void setApplianceCount(int applianceCount) {
        this.applianceCount = applianceCount;
    }

    public int getCurtainCount() {
        return curtainCount;
    }

    public void setCurtainCount(int curtainCount) {
        this.curtainCount = curtainCount;
    }

    public int getRemoteCount() {
        return remoteCount;
    }

    public void setRemoteCount(int remoteCount) {
        this.remoteCount = remoteCount;
    }

    public int getSensorCount() {
        return sensorCount;
    }

    public void setSensorCount(int sensorCount) {
        this.sensorCount = sensorCount;
    }
}
