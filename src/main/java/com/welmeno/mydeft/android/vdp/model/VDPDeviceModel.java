/*
 * Bean for one door phone record, created through its no-argument constructor and filled through
 * its accessor pairs. VDPActivity's list reads its id, and the stream screen reads its name and
 * night-vision state.
 */
package com.welmeno.mydeft.android.vdp.model;

/**
 * A door phone as stored under vdpDevices/<hardwareId> (AddDeviceVDP writes it; the device keeps
 * online and nightVision up to date).
 */
public class VDPDeviceModel {
    /**
     * VDPActivity's onNextClick matches this id against a device's hardwareId to find the current
     * row.
     */
    private String id;
    private String hardwareId;
    private String name;
    private String uid;
    private String controllerType;
    /**
     * Primitive booleans read false when the record has no value for them.
     */
    private boolean online;
    /**
     * Read by the stream screen's chip and by toggleNightVision, which chooses the command from
     * it.
     */
    private boolean nightVision;

    public VDPDeviceModel() {
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getHardwareId() { return hardwareId; }

    public void setHardwareId(String hardwareId) { this.hardwareId = hardwareId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getControllerType() { return controllerType; }

    public void setControllerType(String controllerType) { this.controllerType = controllerType; }

    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }

    public boolean isNightVision() { return nightVision; }

    public void setNightVision(boolean nightVision) { this.nightVision = nightVision; }
}
