/*
 * A bean and Parcelable for one sensor step of a routine. The no-argument constructor and
 * accessors serve the stored lists, while writeToParcel and the Parcel constructor move the same
 * thirteen fields between screens. Both parcel methods must list the fields in one fixed order,
 * which is not the declaration order.
 */
package com.welmeno.mydeft.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sensor condition of a routine ("when" side) or a sensor action: sensorTypeId says which reading
 * (motion, light, temperature ...), operator and intensity the comparison. Stored in the routine's
 * coreEditData lists and passed between the routine screens as the Parcelable extra "object".
 */
public class IfSensorDetails implements Parcelable {

    private String id;
    private String index;
    private String sensorName;
    private int sensorTypeId;
    private String roomId;
    private String roomName;
    private String operator;
    private int intensity;
    private String uniqueKey;
    private String routineType;
    private boolean checked;
    private boolean state;
    private boolean currentState;


    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one. It is written out
     * here for code that builds the object empty and fills it through setters.
     */
    public IfSensorDetails() {
    }

    /**
     * Reads in the order writeToParcel writes: eight Strings, two ints, three boolean bytes.
     */
    protected IfSensorDetails(Parcel in) {
        // Each read takes the next value in the parcel, so a field added in writeToParcel must be
        // read at the same position here. Reading the two ints before the eight strings would
        // misread every value.
        id = in.readString();
        index = in.readString();
        sensorName = in.readString();
        roomId = in.readString();
        roomName = in.readString();
        operator = in.readString();
        uniqueKey = in.readString();
        routineType = in.readString();
        sensorTypeId = in.readInt();
        intensity = in.readInt();
        // writeToParcel stores true as 1 and false as 0, and any non-zero byte reads back as true.
        checked = in.readByte() != 0;
        state = in.readByte() != 0;
        currentState = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild objects from a parcel.
     * createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<IfSensorDetails> CREATOR = new Creator<IfSensorDetails>() {
        @Override
        public IfSensorDetails createFromParcel(Parcel in) {
            return new IfSensorDetails(in);
        }

        @Override
        public IfSensorDetails[] newArray(int size) {
            return new IfSensorDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * flags is not used, so the written data is the same for every flag value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset String field is parcelled and read back as null.
        dest.writeString(id);
        dest.writeString(index);
        dest.writeString(sensorName);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(operator);
        dest.writeString(uniqueKey);
        dest.writeString(routineType);
        dest.writeInt(sensorTypeId);
        dest.writeInt(intensity);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (state ? 1 : 0));
        dest.writeByte((byte) (currentState ? 1 : 0));
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSensorName() {
        return sensorName;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public int getSensorTypeId() {
        return sensorTypeId;
    }

    public void setSensorTypeId(int sensorTypeId) {
        this.sensorTypeId = sensorTypeId;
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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getRoutineType() {
        return routineType;
    }

    public void setRoutineType(String routineType) {
        this.routineType = routineType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * isState and isCurrentState follow the boolean accessor form, so a bean mapper treats them as
     * the properties state and currentState.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isCurrentState() {
        return currentState;
    }

    public void setCurrentState(boolean currentState) {
        this.currentState = currentState;
    }
}
