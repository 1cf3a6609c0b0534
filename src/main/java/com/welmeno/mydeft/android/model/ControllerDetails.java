/*
 * A bean for one controller, filled through its getter/setter pairs and passed whole between
 * screens by Java serialization. Every field is a String, int or boolean, so serializing it needs
 * no other class to be Serializable. Any new field must keep that true.
 */
package com.welmeno.mydeft.android.model;

import java.io.Serializable;

/**
 * A controller (devices/<id> or vdpDevices/<id>). Serializable because HardwareListActivity and
 * ControllerListFragment pass it in extras. checked and status (0, 1 or 2) are screen state of the
 * reset/delete lists, not database values.
 */
public class ControllerDetails implements Serializable {

    private String id;
    private String name;
    private String type;
    private String controllerType;
    private String roomId;
    private String roomName;
    private int level;
    private String macId;
    /**
     * wifiSsid and wifiPassword have the same names as the key strings in DeviceKeys, so a bean
     * mapping of devices/<id> fills them from those keys.
     */
    private String wifiSsid;
    private String wifiPassword;
    /**
     * Reads false until set.
     */
    private boolean online;
    /**
     * Accessed as isChecked/setChecked, the boolean form a bean mapper reads as the property
     * "checked".
     */
    private boolean checked;
    /**
     * A new object starts at 0, the first of the three screen values.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getControllerType() {
        return controllerType;
    }

    public void setControllerType(String controllerType) {
        this.controllerType = controllerType;
    }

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
