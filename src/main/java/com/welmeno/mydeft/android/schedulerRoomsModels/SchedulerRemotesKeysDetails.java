/*
 * Serializable data holder for one scheduled remote-key action: the command string plus the ids of
 * its remote, key, room and controller. It has plain getters and setters and no validation. Every
 * field is a String and stays null until its setter is called.
 */
package com.welmeno.mydeft.android.schedulerRoomsModels;

import java.io.Serializable;

public class SchedulerRemotesKeysDetails implements Serializable {
    private String remoteId;
    private String roomId;
    private String controllerId;
    private String command;
    private String keyId;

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
}
