/*
 * Holds a tank level controller's state as read from the device: its name and hardware id, whether
 * it is online, its auto mode, its motor state, how many tanks it has, and a fill level for its
 * lower and upper tank. Each field is set and read through its own getter and setter, with no
 * logic between them.
 */
package com.welmeno.mydeft.android.model;

/**
 * A water tank level controller, at devices/<hardwareId>. The fill percentages are the levels the
 * controller reports (10, 50, 100 ...).
 */
public class WaterFlowMeterModel {

    private String name;
    private String hardwareId;
    /**
     * The booleans start false, so a controller that has not been filled in reads as offline,
     * manual and motor off.
     */
    private boolean online;
    private boolean autoModeActivated;
    private boolean motorState;
    /**
     * How many tanks the controller reports. The two fill fields hold one level each, whatever
     * this count says.
     */
    private int tankCount;
    /**
     * Stored as whole percents, such as 50 for half full. Nothing clamps them to 0–100, and both
     * read 0 until they are set.
     */
    private int lowerTankFillPercentage1;
    private int upperTankFillPercentage1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isAutoModeActivated() {
        return autoModeActivated;
    }

    public void setAutoModeActivated(boolean autoModeActivated) {
        this.autoModeActivated = autoModeActivated;
    }

    public boolean isMotorState() {
        return motorState;
    }

    public void setMotorState(boolean motorState) {
        this.motorState = motorState;
    }

    public int getTankCount() {
        return tankCount;
    }

    public void setTankCount(int tankCount) {
        this.tankCount = tankCount;
    }

    public int getLowerTankFillPercentage1() {
        return lowerTankFillPercentage1;
    }

    public void setLowerTankFillPercentage1(int lowerTankFillPercentage1) {
        this.lowerTankFillPercentage1 = lowerTankFillPercentage1;
    }

    public int getUpperTankFillPercentage1() {
        return upperTankFillPercentage1;
    }

    public void setUpperTankFillPercentage1(int upperTankFillPercentage1) {
        this.upperTankFillPercentage1 = upperTankFillPercentage1;
    }
}
