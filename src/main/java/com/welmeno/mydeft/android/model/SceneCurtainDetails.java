/*
 * Describes one curtain chosen for a scene: its id, name, type, room, target level, checked flag,
 * unique key, current state and routine type. The class implements Parcelable. writeToParcel and
 * the Parcel constructor move nine fields in one matching order, and CREATOR rebuilds objects
 * through that constructor.
 */
package com.welmeno.mydeft.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneCurtainDetails implements Parcelable {
    private String curtainId;
    private String roomName;
    private String roomId;
    private int curtainLevel;
    private String curtainType;
    private boolean checked;
    private String curtainName;
    private String uniqueKey;
    /**
     * An int here, whereas SceneApplianceDetails keeps its currentState as a boolean.
     */
    private int currentState;
    private String routineType;

    /**
     * The order is string, string, string, int, string, boolean byte, string, string, int,
     * matching writeToParcel step for step. A mismatch on either side shifts every later field.
     */
    public SceneCurtainDetails(Parcel in) {
        curtainId = in.readString();
        roomName = in.readString();
        roomId = in.readString();
        curtainLevel = in.readInt();
        curtainType = in.readString();
        // Any nonzero byte reads as true, so the 1 written for a checked curtain comes back as
        // true and the 0 for an unchecked one as false.
        checked = in.readByte() != 0;
        curtainName = in.readString();
        uniqueKey = in.readString();
        currentState = in.readInt();
    }

    /**
     * createFromParcel goes through the Parcel constructor; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<SceneCurtainDetails> CREATOR = new Creator<SceneCurtainDetails>() {
        @Override
        public SceneCurtainDetails createFromParcel(Parcel in) {
            return new SceneCurtainDetails(in);
        }

        @Override
        public SceneCurtainDetails[] newArray(int size) {
            return new SceneCurtainDetails[size];
        }
    };

    /**
     * Leaves every field at its default: strings null, level and state 0, checked false.
     */
    public SceneCurtainDetails() {

    }

    public String getCurtainId() {
        return curtainId;
    }

    public void setCurtainId(String curtainId) {
        this.curtainId = curtainId;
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

    public int getCurtainLevel() {
        return curtainLevel;
    }

    public void setCurtainLevel(int curtainLevel) {
        this.curtainLevel = curtainLevel;
    }

    public String getCurtainType() {
        return curtainType;
    }

    public void setCurtainType(String curtainType) {
        this.curtainType = curtainType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCurtainName() {
        return curtainName;
    }

    public void setCurtainName(String curtainName) {
        this.curtainName = curtainName;
    }
    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(curtainId);
        dest.writeString(roomName);
        dest.writeString(roomId);
        dest.writeInt(curtainLevel);
        dest.writeString(curtainType);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(curtainName);
        dest.writeString(uniqueKey);
        // routineType is not written, so a copy rebuilt from the parcel has it null.
        dest.writeInt(currentState);
    }

    public String getRoutineType() {
        return routineType;
    }

    public void setRoutineType(String routineType) {
        this.routineType = routineType;
    }

}
