/*
 * Describes one appliance as it appears in a scene or routine: its ids, room, names, on/off and
 * dimming values, strip properties, hardware id and IR command. Most members are plain get/set
 * pairs. The class implements Parcelable so Android can pass it between components. writeToParcel
 * and the Parcel constructor move a fixed subset of fields in one shared order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.welmeno.mydeft.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneApplianceDetails implements Parcelable {


    /**
     * A plain int, unlike the boolean flags checked, dimmable and currentState; setState stores
     * any int unchanged.
     */
    private int state;
    private boolean checked;
    private boolean dimmable;
    private String slaveID;
    private String roomId;
    private String appId;
    private String appName;
    private String roomName;
    private int dimValue;
    private String uniqueKey;
    private int currentLevel;
    private boolean currentState;
    private String applianceType;
    private String stripType;
    private String property1;
    private String property2;
    private String property3;
    private String stripState;
    private String routineType;
    /**
     * minDimming and maxDimming are stored as given. No method checks that min is not above max or
     * that dimValue lies between them.
     */
    private int minDimming;
    private int maxDimming;
    private String hardwareId;
    private String irCommand;
    private String dimType;

    /**
     * Leaves every field at its default. Use it where the object is filled through setters rather
     * than read from a parcel.
     */
    public SceneApplianceDetails() {
    }

    /**
     * Must read in the same sequence writeToParcel writes: an int, two boolean bytes, six strings,
     * two ints, a boolean byte, an int and two strings. Adding a field means inserting the read
     * and the write at the same position on both sides, or every later field shifts.
     */
    public SceneApplianceDetails(Parcel in) {
        state = in.readInt();
        // For example, checked true is written as byte 1 and read back as 1 != 0, giving true;
        // false goes out as 0 and returns false.
        checked = in.readByte() != 0;
        dimmable = in.readByte() != 0;
        slaveID = in.readString();
        roomId = in.readString();
        appId = in.readString();
        appName = in.readString();
        roomName = in.readString();
        uniqueKey = in.readString();
        dimValue = in.readInt();
        currentLevel = in.readInt();
        currentState = in.readByte() != 0;
        maxDimming = in.readInt();
        hardwareId = in.readString();
        dimType = in.readString();
    }

    public String getIrCommand() {
        return irCommand;
    }

    public void setIrCommand(String irCommand) {
        this.irCommand = irCommand;
    }



    public String getApplianceType() {
        return applianceType;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public String getStripType() {
        return stripType;
    }

    public void setStripType(String stripType) {
        this.stripType = stripType;
    }

    public String getProperty1() {
        return property1;
    }

    public void setProperty1(String property1) {
        this.property1 = property1;
    }

    public String getProperty2() {
        return property2;
    }

    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    public String getProperty3() {
        return property3;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public String getStripState() {
        return stripState;
    }

    public void setStripState(String stripState) {
        this.stripState = stripState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDimmable() {
        return dimmable;
    }

    public void setDimmable(boolean dimmable) {
        this.dimmable = dimmable;
    }

    public String getSlaveID() {
        return slaveID;
    }

    public void setSlaveID(String slaveID) {
        this.slaveID = slaveID;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getDimValue() {
        return dimValue;
    }

    public void setDimValue(int dimValue) {
        this.dimValue = dimValue;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * A boolean getter named with get rather than is, unlike isChecked and isDimmable.
     */
    public boolean getCurrentState() {
        return currentState;
    }

    public void setCurrentState(boolean currentState) {
        this.currentState = currentState;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<SceneApplianceDetails> CREATOR = new Creator<SceneApplianceDetails>() {
        @Override
        public SceneApplianceDetails createFromParcel(Parcel in) {
            return new SceneApplianceDetails(in);
        }

        @Override
        public SceneApplianceDetails[] newArray(int size) {
            return new SceneApplianceDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRoutineType() {
        return routineType;
    }

    public void setRoutineType(String routineType) {
        this.routineType = routineType;
    }

    public int getMinDimming() {
        return minDimming;
    }

    public void setMinDimming(int minDimming) {
        this.minDimming = minDimming;
    }

    public int getMaxDimming() {
        return maxDimming;
    }

    public void setMaxDimming(int maxDimming) {
        this.maxDimming = maxDimming;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields left out of this sequence (applianceType, stripType, property1 to property3,
        // stripState, routineType, minDimming and irCommand) are not carried. A copy rebuilt from
        // the parcel therefore holds null or 0 for them.
        dest.writeInt(state);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (dimmable ? 1 : 0));
        dest.writeString(slaveID);
        dest.writeString(roomId);
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeString(roomName);
        dest.writeString(uniqueKey);
        dest.writeInt(dimValue);
        dest.writeInt(currentLevel);
        dest.writeByte((byte) (currentState ? 1 : 0));
        dest.writeInt(maxDimming);
        dest.writeString(hardwareId);
        dest.writeString(dimType);
    }

    public void setDimType(String dimType) {
        this.dimType = dimType;
    }

    public String getDimType() {
        return dimType;
    }
}
