/*
 * Carries one sensor's scene setting: its name, room id and name, hardware id, and three pairs
 * that each match a boolean check flag with an int state, for the whole sensor, its light and its
 * siren. It is a plain bean with no logic. Unlike SceneRoomDetails it isn't Serializable, so it
 * can't go through Java serialization as it stands.
 */
package com.welmeno.mydeft.android.model;

public class SceneSensorDetails {
    /**
     * The field and its accessors are spelled senosrName, and any code that maps by property name
     * sees that spelling.
     */
    private String senosrName;
    private String roomId;
    private String roomName;
    private String hardwareId;
    /**
     * Each check flag is separate from its state int: setting one never changes the other. Both
     * start as false and 0.
     */
    private boolean wholeSensorActivateCheck;
    private int wholeSensorActivatState;
    private boolean lightActivateCheck;
    private int lightActivatState;
    private boolean sirenActivateCheck;
    private int sirenActivateState;

    public String getSenosrName() {
        return senosrName;
    }

    public void setSenosrName(String senosrName) {
        this.senosrName = senosrName;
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

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public boolean isWholeSensorActivateCheck() {
        return wholeSensorActivateCheck;
    }

    public void setWholeSensorActivateCheck(boolean wholeSensorActivateCheck) {
        this.wholeSensorActivateCheck = wholeSensorActivateCheck;
    }

    public int getWholeSensorActivatState() {
        return wholeSensorActivatState;
    }

    public void setWholeSensorActivatState(int wholeSensorActivatState) {
        this.wholeSensorActivatState = wholeSensorActivatState;
    }

    public boolean isLightActivateCheck() {
        return lightActivateCheck;
    }

    public void setLightActivateCheck(boolean lightActivateCheck) {
        this.lightActivateCheck = lightActivateCheck;
    }

    public int getLightActivatState() {
        return lightActivatState;
    }

    public void setLightActivatState(int lightActivatState) {
        this.lightActivatState = lightActivatState;
    }

    public boolean isSirenActivateCheck() {
        return sirenActivateCheck;
    }

    public void setSirenActivateCheck(boolean sirenActivateCheck) {
        this.sirenActivateCheck = sirenActivateCheck;
    }

    public int getSirenActivateState() {
        return sirenActivateState;
    }

    public void setSirenActivateState(int sirenActivateState) {
        this.sirenActivateState = sirenActivateState;
    }

}
