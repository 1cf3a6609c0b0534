/*
 * Serializable snapshot of one sensor: identity (id, name, uuid, room), status flags, and readings
 * plus settings for temperature, motion, light, air quality, gas and battery. Most readings are
 * held as Strings, while thresholds and timeouts are ints and times are longs. Comparing a reading
 * with its threshold therefore needs the caller to parse the String first. No method here
 * validates or converts anything: each setter stores its argument as given and each getter returns
 * it.
 */
package com.welmeno.mydeft.android.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the fields. Adding, removing or
 * retyping any of the many fields here makes previously serialized instances fail to read back.
 */
public class SensorDetails implements Serializable {
    private String id;
    private String name;
    private String roomName;
    private String uuid;
    private String filter;
    private String controllerType;
    /**
     * These String readings can be null or non-numeric. Nothing in this class parses them, so any
     * parsing error surfaces at the caller.
     */
    private String currentTemp;
    private String lastMotion;
    private String lightIntensity;
    private String roomId;
    /**
     * Boolean fields default to false and the int and long fields default to 0. An object built
     * without calling their setters therefore reads as offline, off and zeroed rather than
     * unknown.
     */
    private boolean state;
    private boolean online;
    /**
     * An int rather than a flag. This class puts no range on it, so any value a caller sets is
     * kept.
     */
    private int syncToggle;
    /**
     * Also an int with no range check here; whatever value is set is returned unchanged.
     */
    private int sensorActivationMode;
    private boolean sirenStatus;
    private boolean motionLightStatus;
    /**
     * Sensitivity, battery saver mode and wake-up time are single Strings here. Settings keeps
     * level variants beside matching current values, but nothing in this class links to them.
     */
    private String sensorSensitivity;
    private String batterySaverMode;
    private String batteryPercentage;
    private String wakeUpTime;
    private boolean uidAssign;
    private long peopleCount;
    /**
     * Both time fields are longs with no unit fixed by this class. An unset field reads 0, so
     * callers cannot tell a real 0 from never set.
     */
    private long lastOperationTime;
    private String lastOperation;
    private long lastMotionTimeStamp;
    private String tvoc;
    private String humidity;
    private String aqi;
    private String smoke;
    /**
     * Thresholds are ints while the matching smoke, lpg and co2 readings are Strings. A smoke
     * reading of "42" must be parsed to the int 42 before it can be compared with a smokeThreshold
     * of 40.
     */
    private int smokeThreshold;
    private int lpgThreshold;
    private int co2Threshold;
    private String rs;
    private String raw;
    private String r0;
    private String lpg;
    private String co2;
    /**
     * UV timeouts are ints with no unit or range enforced here. Settings has fields of the same
     * names, but nothing in either class copies one to the other.
     */
    private int uvOnTimeout;
    private int uvOffTimeout;
    private boolean buzzerStatus;
    private boolean calibrated;

    public boolean isCalibrated() {
        return calibrated;
    }

    public void setCalibrated(boolean calibrated) {
        this.calibrated = calibrated;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getControllerType() {
        return controllerType;
    }

    public void setControllerType(String controllerType) {
        this.controllerType = controllerType;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }

    public String getLastMotion() {
        return lastMotion;
    }

    public void setLastMotion(String lastMotion) {
        this.lastMotion = lastMotion;
    }

    public String getLightIntensity() {
        return lightIntensity;
    }

    public void setLightIntensity(String lightIntensity) {
        this.lightIntensity = lightIntensity;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getSyncToggle() {
        return syncToggle;
    }

    public void setSyncToggle(int syncToggle) {
        this.syncToggle = syncToggle;
    }

    public String getSensorSensitivity() {
        return sensorSensitivity;
    }

    public void setSensorSensitivity(String sensorSensitivity) {
        this.sensorSensitivity = sensorSensitivity;
    }

    public String getBatterySaverMode() {
        return batterySaverMode;
    }

    public void setBatterySaverMode(String batterySaverMode) {
        this.batterySaverMode = batterySaverMode;
    }

    public String getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(String batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public String getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(String wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public boolean isUidAssign() {
        return uidAssign;
    }

    public void setUidAssign(boolean uidAssign) {
        this.uidAssign = uidAssign;
    }

    public long getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(long peopleCount) {
        this.peopleCount = peopleCount;
    }

    public long getLastOperationTime() {
        return lastOperationTime;
    }

    public void setLastOperationTime(long lastOperationTime) {
        this.lastOperationTime = lastOperationTime;
    }

    public String getLastOperation() {
        return lastOperation;
    }

    public void setLastOperation(String lastOperation) {
        this.lastOperation = lastOperation;
    }

    public long getLastMotionTimeStamp() {
        return lastMotionTimeStamp;
    }

    public void setLastMotionTimeStamp(long lastMotionTimeStamp) {
        this.lastMotionTimeStamp = lastMotionTimeStamp;
    }

    public boolean isBuzzerStatus() {
        return buzzerStatus;
    }

    public void setBuzzerStatus(boolean buzzerStatus) {
        this.buzzerStatus = buzzerStatus;
    }

    public String getTvoc() {
        return tvoc;
    }

    public void setTvoc(String tvoc) {
        this.tvoc = tvoc;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public int getSensorActivationMode() {
        return sensorActivationMode;
    }

    public void setSensorActivationMode(int sensorActivationMode) {
        this.sensorActivationMode = sensorActivationMode;
    }

    public int getSmokeThreshold() {
        return smokeThreshold;
    }

    public void setSmokeThreshold(int smokeThreshold) {
        this.smokeThreshold = smokeThreshold;
    }

    public int getLpgThreshold() {
        return lpgThreshold;
    }

    public void setLpgThreshold(int lpgThreshold) {
        this.lpgThreshold = lpgThreshold;
    }

    public int getCo2Threshold() {
        return co2Threshold;
    }

    public void setCo2Threshold(int co2Threshold) {
        this.co2Threshold = co2Threshold;
    }

    public int getUvOnTimeout() {
        return uvOnTimeout;
    }

    public void setUvOnTimeout(int uvOnTimeout) {
        this.uvOnTimeout = uvOnTimeout;
    }

    public int getUvOffTimeout() {
        return uvOffTimeout;
    }

    public void setUvOffTimeout(int uvOffTimeout) {
        this.uvOffTimeout = uvOffTimeout;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public String getR0() {
        return r0;
    }

    public void setR0(String r0) {
        this.r0 = r0;
    }

    public String getLpg() {
        return lpg;
    }

    public void setLpg(String lpg) {
        this.lpg = lpg;
    }

    public String getCo2() {
        return co2;
    }

    public void setCo2(String co2) {
        this.co2 = co2;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isSirenStatus() {
        return sirenStatus;
    }

    public void setSirenStatus(boolean sirenStatus) {
        this.sirenStatus = sirenStatus;
    }

    public boolean isMotionLightStatus() {
        return motionLightStatus;
    }

    public void setMotionLightStatus(boolean motionLightStatus) {
        this.motionLightStatus = motionLightStatus;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * State and online are independent flags: one can be true while the other is false, since no
     * setter touches the other.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
