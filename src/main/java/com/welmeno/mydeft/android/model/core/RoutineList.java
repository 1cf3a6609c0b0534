/*
 * Describes one entry in a routine: a device or condition, the room it sits in, and the target
 * values to apply or check. Fields for switched appliances, dimmers, curtains, IR remotes, strips
 * and sensors sit side by side in one flat class. Nothing here ties which of them are filled to
 * applianceType or routineType, so code reading a field must allow for null or zero. Every
 * accessor only stores or returns its field, and because all fields are String, int or boolean, an
 * instance can be written whole through Java serialization.
 */
package com.welmeno.mydeft.android.model.core;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the shape of the class; adding,
 * removing or retyping a field changes it and stops instances serialized earlier from being read
 * back.
 */
public class RoutineList implements Serializable {
    private String stripType;
    private String stripState;
    /**
     * property1 to property3 are untyped extra values with no meaning assigned in this class;
     * whatever code fills them decides what they hold.
     */
    private String property1;
    private String property2;
    private String property3;
    /**
     * currentCurtainState and curtainLevel are separate ints, and setting one never updates the
     * other.
     */
    private int currentCurtainState;
    private String roomId;
    private String appId;
    /**
     * hardwareId is public and also has a getter and setter, so it can be changed by direct field
     * access too; the setter adds no checks, so both routes have the same effect. The same holds
     * for checked, minDimming, maxDimming and coreApplianceMessage.
     */
    public String hardwareId;
    private String dimType;
    private String irCommand;
    private String remoteId;
    private String slaveID;
    private boolean dimmable;
    private String applianceName;
    /**
     * state is an int while currentState below is a boolean; they are stored independently and
     * neither setter updates the other, so code reading one cannot assume the other matches.
     */
    private int state;
    private String roomName;
    public boolean checked;
    private boolean currentState;
    private int currentLevel;
    private String uniqueKey;
    private int dimValue;
    private String appName;
    /**
     * minDimming and maxDimming are plain stored numbers. setDimValue and setCurrentLevel accept
     * any int, so a value outside minDimming..maxDimming is kept as given, and any clamping is
     * left to the caller.
     */
    public int minDimming;
    public int maxDimming;
    private String curtainId;
    private int curtainLevel;
    private String curtainType;
    private String curtainName;
    private String id;
    /**
     * index is held as a String, so comparing two indexes as text puts "10" before "9".
     */
    private String index;
    private String applianceType;
    private String routineType;
    private String sensorName;
    private int sensorTypeId;
    private String operator;
    private int intensity;
    private boolean sensorState;

    /**
     * coreApplianceMessage is public like hardwareId and is not set by either constructor.
     */
    public String coreApplianceMessage;

    public String getCoreApplianceMessage() {
        return coreApplianceMessage;
    }

    public void setCoreApplianceMessage(String coreApplianceMessage) {
        this.coreApplianceMessage = coreApplianceMessage;
    }

    /**
     * Fills only the appliance name, the int state and the room name; every other field keeps its
     * default of null, 0 or false, so isChecked() returns false and getDimValue() returns 0 until
     * they are set.
     */
    public RoutineList(String applianceName, int state, String roomName) {
        this.applianceName = applianceName;
        this.state = state;
        this.roomName = roomName;

    }

    /**
     * Leaves every field at its default; callers fill the instance through the setters.
     */
    public RoutineList() {
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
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

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public String getStripType() {
        return stripType;
    }

    public void setStripType(String stripType) {
        this.stripType = stripType;
    }

    public int getCurrentCurtainState() {
        return currentCurtainState;
    }

    public void setCurrentCurtainState(int currentCurtainState) {
        this.currentCurtainState = currentCurtainState;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSensorState() {
        return sensorState;
    }

    public void setSensorState(boolean sensorState) {
        this.sensorState = sensorState;
    }

    public String getRoutineType() {
        return routineType;
    }

    public void setRoutineType(String routineType) {
        this.routineType = routineType;
    }

    public String getApplianceName() {
        return applianceName;
    }

    /**
     * @param applianceName Appliance Name
     */
    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    /**
     * @return Appliance State
     */
    public int getState() {
        return state;
    }

    /**
     * @param state Appliance State
     */

    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return Room Name
     */
    public String getRoomName() {
        return roomName;
    }

    /**
     * @param roomName Room Name of Appliances
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * @return Checked Box
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param checked Checked Box
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * @return Is Dimmable
     */
    public boolean isDimmable() {
        return dimmable;
    }

    /**
     * @param dimmable Set Dimmable true/false
     */
    public void setDimmable(boolean dimmable) {
        this.dimmable = dimmable;
    }

    /**
     * @return Slave ID
     */
    public String getSlaveID() {
        return slaveID;
    }

    /**
     * @param slaveID Slave ID
     */
    public void setSlaveID(String slaveID) {
        this.slaveID = slaveID;
    }

    /**
     * @return Room Id
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * @param roomId Room ID
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * @return get App ID
     */

    public String getAppId() {
        return appId;
    }

    /**
     * @param appId set App ID
     */

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @return Dim value of appliances
     */

    public int getDimValue() {
        return dimValue;
    }

    /**
     * @param dimValue set dim Value
     */

    public void setDimValue(int dimValue) {
        this.dimValue = dimValue;
    }

    /**
     * @return current State of device
     */
    public boolean isCurrentState() {
        return currentState;
    }

    /**
     * @param currentState set state of device
     */
    public void setCurrentState(boolean currentState) {
        this.currentState = currentState;
    }

    /**
     * @return get current level
     */

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * @param currentLevel set current level
     */

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * uniqueKey, id, appId, slaveID and remoteId are independent identifiers; none is derived from
     * another here, so each must be set on its own.
     */
    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getDimType() {
        return dimType;
    }

    public void setDimType(String dimType) {
        this.dimType = dimType;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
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

    public String getCurtainId() {
        return curtainId;
    }

    public void setCurtainId(String curtainId) {
        this.curtainId = curtainId;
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

    public String getCurtainName() {
        return curtainName;
    }

    public void setCurtainName(String curtainName) {
        this.curtainName = curtainName;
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
}
