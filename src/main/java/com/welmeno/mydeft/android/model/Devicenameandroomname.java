/*
 * Plain holder pairing a device name with a room name and a cId string; all three fields are
 * package-private and stay null until set.
 */
package com.welmeno.mydeft.android.model;

public class Devicenameandroomname {
    String devicename,roomname,cId;

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcId() {

        return cId;

    }

    public String getDevicename() {
        return devicename;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }
}
