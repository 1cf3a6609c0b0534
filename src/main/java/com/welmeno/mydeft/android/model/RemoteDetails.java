/*
 * A bean for one stored IR remote. It also carries hardwareId and remoteId, the two keys of its
 * own storage path, so the node can be found again from the object alone. Its fields are Strings
 * and one boolean, so Java serialization of the whole object needs no other Serializable class.
 */
package com.welmeno.mydeft.android.model;

import java.io.Serializable;

/**
 * An IR remote, stored at remoteDetails1/<hardwareId>/<remoteId> by AddRemoteToController,
 * ManualRemoteAddActivity and SaveRecordedRemoteActivity; RemoteActivity hands it to the remote
 * screens as the Serializable extra "remoteDetails".
 */
public class RemoteDetails implements Serializable {

    private String hardwareId;
    /**
     * Together with hardwareId this locates the node, so two remotes under one controller need
     * distinct remoteId values.
     */
    private String remoteId;
    private String remoteName;
    private String remoteType;
    private String roomId;
    private String recordType;
    private String brand;
    /**
     * false until set. isNumberKeypadRecorded is the boolean accessor form, so a bean mapper reads
     * it as the property numberKeypadRecorded.
     */
    private boolean numberKeypadRecorded;

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean isNumberKeypadRecorded() {
        return numberKeypadRecorded;
    }

    public void setNumberKeypadRecorded(boolean numberKeypadRecorded) {
        this.numberKeypadRecorded = numberKeypadRecorded;
    }
}
