/*
 * Records one remote key saved in a mood: the remote, key, controller and room it belongs to, its
 * command, and the on-time and off-time play-mood flags. It is Serializable and has only String
 * and boolean fields, so the lists of it that MoodRoomDetails holds can be serialized along with
 * the room.
 */
package com.welmeno.mydeft.android.model.mood;

import java.io.Serializable;

public class MoodRemoteKeyDetails implements Serializable {

    private String remoteId;
    private String command;
    private String keyId;
    private String controllerId;
    private String roomId;

    private boolean keyPlayMoodOnTime;  //used to check if "on time play mood" checkbox is selected
    /**
     * Both flags default to false and are independent; setting one never changes the other.
     */
    private boolean keyPlayMoodOffTime;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public boolean isKeyPlayMoodOnTime() {
        return keyPlayMoodOnTime;
    }

    public void setKeyPlayMoodOnTime(boolean keyPlayMoodOnTime) {
        this.keyPlayMoodOnTime = keyPlayMoodOnTime;
    }

    public boolean isKeyPlayMoodOffTime() {
        return keyPlayMoodOffTime;
    }

    public void setKeyPlayMoodOffTime(boolean keyPlayMoodOffTime) {
        this.keyPlayMoodOffTime = keyPlayMoodOffTime;
    }
}
