/*
 * A bean for one room. roomId repeats its path key, and four id lists record which controllers sit
 * in the room, by kind. Each list is null when absent, and the getters return the stored list
 * itself, so adding an id through getDevices changes this object without calling a setter.
 */
package com.welmeno.mydeft.android.model;

import java.util.ArrayList;

/**
 * A room, stored at rooms/<uid>/<roomId>. devices, curtains, sensors and remotes hold the ids of the
 * controllers placed in the room; lastActive is a time in milliseconds (0 when never operated).
 */
public class RoomDetails {

    private String roomId;
    private String roomName;
    private String roomType;
    private ArrayList<String> devices;
    private ArrayList<String> curtains;
    private ArrayList<String> sensors;
    private ArrayList<String> remotes;
    /**
     * Kept as a long because a millisecond time overflows an int: the int maximum of about 2.1
     * billion ms is under 25 days.
     */
    private long lastActive;
    /**
     * An int that defaults to 0, so rooms with no stored position all share 0.
     */
    private int position;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public ArrayList<String> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<String> devices) {
        this.devices = devices;
    }

    public ArrayList<String> getCurtains() {
        return curtains;
    }

    public void setCurtains(ArrayList<String> curtains) {
        this.curtains = curtains;
    }

    public ArrayList<String> getSensors() {
        return sensors;
    }

    public void setSensors(ArrayList<String> sensors) {
        this.sensors = sensors;
    }

    public ArrayList<String> getRemotes() {
        return remotes;
    }

    public void setRemotes(ArrayList<String> remotes) {
        this.remotes = remotes;
    }

    public long getLastActive() {
        return lastActive;
    }

    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
