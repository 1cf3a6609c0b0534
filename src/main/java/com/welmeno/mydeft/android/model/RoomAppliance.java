/*
 * A bean for one appliance as it is stored and read. Every field has a getter/setter pair. When a
 * key is missing from the stored node, its field keeps the Java default it got from the
 * no-argument constructor: null, false or 0. hardwareId and id repeat the two path segments of
 * applianceDetails/<hardwareId>/<id>, so an object carries where it is stored. The accessor
 * spellings are the stored keys, including dimableValue, triacDimableValue and
 * applianceOperatedCount, so changing any spelling stops existing values from being read.
 */
package com.welmeno.mydeft.android.model;

/**
 * One appliance of a controller, stored at applianceDetails/<hardwareId>/<id>. The Firebase
 * bean mapping uses these property names as the database keys (isState/setState is "state").
 * slaveType is what AddApplianceToControlller writes ("RC" or "CT"); slaveId is read only.
 */
public class RoomAppliance {

    /**
     * Equals the last path segment, so two appliances under the same hardwareId cannot share it.
     */
    private String id;
    private String hardwareId;
    private String applianceName;
    private String applianceType;
    private String applianceTypeId;
    private String brand;
    private String roomId;
    private String roomName;
    private String uid;
    /**
     * state and status are separate booleans with their own accessors, isState and isStatus,
     * mapped as the keys state and status. Nothing in this class derives one from the other.
     */
    private boolean state;
    private boolean status;
    /**
     * processing and lock use the same is-prefixed accessor form, so their keys are processing and
     * lock.
     */
    private boolean processing;
    private boolean lock;
    /**
     * dimmable is spelled with two m's, while dimableValue and triacDimableValue use one. Each key
     * must keep its own spelling, or stored values are no longer read.
     */
    private boolean dimmable;
    private int dimableValue;
    private int triacDimableValue;
    private String dimType;
    /**
     * minDimming and maxDimming are stored as given. Nothing in this class relates them to
     * dimableValue or triacDimableValue.
     */
    private int minDimming;
    private int maxDimming;
    private String stripType;
    private String stripState;
    /**
     * property1 to property3 are three String slots with no meaning assigned in this class.
     */
    private String property1;
    private String property2;
    private String property3;
    /**
     * energy is held as a String, so any arithmetic on it needs the caller to parse it first.
     */
    private String energy;
    /**
     * A long that defaults to 0 when absent. applianceOperatedCount is an int that is likewise 0
     * when absent.
     */
    private long lastOperated;
    private int applianceOperatedCount;
    private String slaveId;
    private String slaveType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getApplianceName() {
        return applianceName;
    }

    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    public String getApplianceType() {
        return applianceType;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public String getApplianceTypeId() {
        return applianceTypeId;
    }

    public void setApplianceTypeId(String applianceTypeId) {
        this.applianceTypeId = applianceTypeId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isDimmable() {
        return dimmable;
    }

    public void setDimmable(boolean dimmable) {
        this.dimmable = dimmable;
    }

    public int getDimableValue() {
        return dimableValue;
    }

    public void setDimableValue(int dimableValue) {
        this.dimableValue = dimableValue;
    }

    public int getTriacDimableValue() {
        return triacDimableValue;
    }

    public void setTriacDimableValue(int triacDimableValue) {
        this.triacDimableValue = triacDimableValue;
    }

    public String getDimType() {
        return dimType;
    }

    public void setDimType(String dimType) {
        this.dimType = dimType;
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

    public String getStripType() {
        return stripType;
    }

    public void setStripType(String stripType) {
        this.stripType = stripType;
    }

    public String getStripState() {
        return stripState;
    }

    public void setStripState(String stripState) {
        this.stripState = stripState;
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

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public long getLastOperated() {
        return lastOperated;
    }

    public void setLastOperated(long lastOperated) {
        this.lastOperated = lastOperated;
    }

    public int getApplianceOperatedCount() {
        return applianceOperatedCount;
    }

    public void setApplianceOperatedCount(int applianceOperatedCount) {
        this.applianceOperatedCount = applianceOperatedCount;
    }

    public String getSlaveId() {
        return slaveId;
    }

    public void setSlaveId(String slaveId) {
        this.slaveId = slaveId;
    }

    public String getSlaveType() {
        return slaveType;
    }

    public void setSlaveType(String slaveType) {
        this.slaveType = slaveType;
    }
}
