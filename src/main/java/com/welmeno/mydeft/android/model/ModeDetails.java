/*
 * Holds the settings of one mood as plain fields behind getters and setters: its names and ids,
 * the room it belongs to, lists of appliance and slave ids, IR command lists for switching on and
 * off, per-kind counts, and selection strings. No method checks or derives anything. Each setter
 * stores the given value and the matching getter returns it unchanged, so callers can fill the
 * object field by field in any order. Implementing Serializable lets the whole object, including
 * its ArrayList<String> fields, be written with Java serialization.
 */
package com.welmeno.mydeft.android.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ModeDetails implements Serializable{
    private String moodName;
    private String roomName;
    private String roomId;
    /**
     * List fields are stored by reference: the setter keeps the caller's list and the getter hands
     * back that same list, so changes made through either side show up in both.
     */
    private ArrayList<String> applianceId;
    private ArrayList<String> slaveId;
    /**
     * Primitive flag, so it is false until setState is called.
     */
    private boolean state;
    /**
     * Boxed Integer that stays null until setToggle runs; code that unboxes getToggle() into an
     * int before then throws a NullPointerException.
     */
    private Integer toggle;
    private String moodId;
    /**
     * Counts are ints that start at 0, and nothing here keeps them in step with the size of any
     * list.
     */
    private int lightCount;
    private int curtainCount;
    private int remoteCount;
    private String applianceDetails;
    private int sensorCount;
    private ArrayList<String> applianceSelected;
    private String curtainSelected;
    private String remoteSelected;
    private ArrayList<String> moodOFFIRCommand;
    private ArrayList<String> moodONIRCommand;
    private ArrayList<String> offAppliances;
    /**
     * Kept apart from moodId: each has its own getter and setter, and neither is ever copied into
     * the other.
     */
    private String modeId;
    public String getMoodId() {
        return moodId;
    }

    public void setMoodId(String moodId) {
        this.moodId = moodId;
    }
    public ArrayList<String> getSlaveId() {
        return slaveId;
    }

    public void setSlaveId(ArrayList<String> slaveId) {
        this.slaveId = slaveId;
    }
    public int getSensorCount() {
        return sensorCount;
    }

    public void setSensorCount(int sensorCount) {
        this.sensorCount = sensorCount;
    }

    public String getApplianceDetails() {
        return applianceDetails;
    }

    public void setApplianceDetails(String applianceDetails) {
        this.applianceDetails = applianceDetails;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public Integer getToggle() {
        return toggle;
    }

    public int getLightCount() {
        return lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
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

    public ArrayList<String> getApplianceSelected() {
        return applianceSelected;
    }

    public void setApplianceSelected(ArrayList<String> applianceSelected) {
        this.applianceSelected = applianceSelected;
    }

    public String getCurtainSelected() {
        return curtainSelected;
    }

    public void setCurtainSelected(String curtainSelected) {
        this.curtainSelected = curtainSelected;
    }

    public String getRemoteSelected() {
        return remoteSelected;
    }

    public void setRemoteSelected(String remoteSelected) {
        this.remoteSelected = remoteSelected;
    }
    public ArrayList<String> getMoodOFFIRCommand() {
        return moodOFFIRCommand;
    }

    public void setMoodOFFIRCommand(ArrayList<String> moodOFFIRCommand) {
        this.moodOFFIRCommand = moodOFFIRCommand;
    }


    public void setMoodONIRCommand(ArrayList<String> moodONIRCommand) {
        this.moodONIRCommand = moodONIRCommand;
    }

    public ArrayList<String> getMoodONIRCommand() {
        return moodONIRCommand;
    }

    public ArrayList<String> getOffAppliances() {
        return offAppliances;
    }

    public void setOffAppliances(ArrayList<String> offAppliances) {
        this.offAppliances = offAppliances;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }
    public String getMoodName() {
        return moodName;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
    }

    public ArrayList<String> getApplianceId() {
        return applianceId;
    }

    public void setApplianceId(ArrayList<String> applianceId) {
        this.applianceId = applianceId;
    }

    /**
     * Boxes the primitive state field, so the result is never null: it is false before setState is
     * called and otherwise the last value set.
     */
    public Boolean isState() {
        return state;
    }

    public void setToggle(Integer toggle) {
        this.toggle = toggle;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
