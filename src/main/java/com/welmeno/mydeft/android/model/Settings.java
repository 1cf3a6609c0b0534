/*
 * Bundle of sensor configuration values. Sensitivity, battery saver mode and wake-up time are
 * Strings, with named level variants beside them; temperature limits are Strings; timeouts, states
 * and a light intensity limit are ints. The no-argument constructor leaves every field at null or
 * 0 for setters to fill. The six-argument constructor sets only the motion light, siren,
 * notification, timeout and intensity fields. The class holds no logic and is not Serializable.
 */
package com.welmeno.mydeft.android.model;

public class Settings {
    /**
     * The current sensitivity sits next to its low and high variants. No code here checks that the
     * current value equals either, or that low sorts below high.
     */
    private String sensorSensitivity;
    private String sensorSensitivityLow;
    private String sensorSensitivityHigh;
    private String batterySaverMode;
    /**
     * Three wake-up time levels are kept beside the current wakeUpTime. As with sensitivity,
     * nothing ties the current value to a level.
     */
    private String wakeUpTimeLow;
    private String wakeUpTimeMedium;
    private String wakeUpTimeExtreme;
    private String sensorState;
    private String wakeUpTime;
    /**
     * The limits are Strings, so a range check needs parsing first. Nothing here ensures the lower
     * limit is below the upper.
     */
    private String temperatureLowerLimit;
    private String temperatureUpperLimit;
    private int uvOnTimeout;
    private int uvOffTimeout;
    /**
     * The int states have no range enforced here. The motion relay state is not one of the six
     * constructor arguments, so it stays 0 unless setMotionRelayState runs.
     */
    private int motionRelayState;
    private int motionLightState;
    private int sirenState;
    private int motionNotificateState;
    private int motionLightTimeout;
    private int sirenTimeout;
    private int lightIntensityLimit;

    public String getSensorSensitivity() {
        return sensorSensitivity;
    }

    public void setSensorSensitivity(String sensorSensitivity) {
        this.sensorSensitivity = sensorSensitivity;
    }

    public String getSensorSensitivityLow() {
        return sensorSensitivityLow;
    }

    public void setSensorSensitivityLow(String sensorSensitivityLow) {
        this.sensorSensitivityLow = sensorSensitivityLow;
    }

    public String getSensorSensitivityHigh() {
        return sensorSensitivityHigh;
    }

    public void setSensorSensitivityHigh(String sensorSensitivityHigh) {
        this.sensorSensitivityHigh = sensorSensitivityHigh;
    }

    public String getBatterySaverMode() {
        return batterySaverMode;
    }

    public void setBatterySaverMode(String batterySaverMode) {
        this.batterySaverMode = batterySaverMode;
    }

    public String getWakeUpTimeLow() {
        return wakeUpTimeLow;
    }

    public void setWakeUpTimeLow(String wakeUpTimeLow) {
        this.wakeUpTimeLow = wakeUpTimeLow;
    }

    public String getWakeUpTimeMedium() {
        return wakeUpTimeMedium;
    }

    public void setWakeUpTimeMedium(String wakeUpTimeMedium) {
        this.wakeUpTimeMedium = wakeUpTimeMedium;
    }

    public String getWakeUpTimeExtreme() {
        return wakeUpTimeExtreme;
    }

    public void setWakeUpTimeExtreme(String wakeUpTimeExtreme) {
        this.wakeUpTimeExtreme = wakeUpTimeExtreme;
    }

    public String getSensorState() {
        return sensorState;
    }

    public void setSensorState(String sensorState) {
        this.sensorState = sensorState;
    }

    public String getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(String wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public int getUvOffTimeout() {
        return uvOffTimeout;
    }

    public void setUvOffTimeout(int uvOffTimeout) {
        this.uvOffTimeout = uvOffTimeout;
    }

    public int getUvOnTimeout() {
        return uvOnTimeout;
    }

    public void setUvOnTimeout(int uvOnTimeout) {
        this.uvOnTimeout = uvOnTimeout;
    }

    public String getTemperatureLowerLimit() {
        return temperatureLowerLimit;
    }

    public void setTemperatureLowerLimit(String temperatureLowerLimit) {
        this.temperatureLowerLimit = temperatureLowerLimit;
    }

    public String getTemperatureUpperLimit() {
        return temperatureUpperLimit;
    }

    public void setTemperatureUpperLimit(String temperatureUpperLimit) {
        this.temperatureUpperLimit = temperatureUpperLimit;
    }

    public int getMotionRelayState() {
        return motionRelayState;
    }

    public void setMotionRelayState(int motionRelayState) {
        this.motionRelayState = motionRelayState;
    }

    public int getSirenTimeout() {
        return sirenTimeout;
    }

    public void setSirenTimeout(int sirenTimeout) {
        this.sirenTimeout = sirenTimeout;
    }

    public int getMotionLightTimeout() {
        return motionLightTimeout;
    }

    public void setMotionLightTimeout(int motionLightTimeout) {
        this.motionLightTimeout = motionLightTimeout;
    }

    public int getLightIntensityLimit() {
        return lightIntensityLimit;
    }

    public void setLightIntensityLimit(int lightIntensityLimit) {
        this.lightIntensityLimit = lightIntensityLimit;
    }

    public int getMotionLightState() {
        return motionLightState;
    }

    public void setMotionLightState(int motionLightState) {
        this.motionLightState = motionLightState;
    }

    public int getSirenState() {
        return sirenState;
    }

    public void setSirenState(int sirenState) {
        this.sirenState = sirenState;
    }

    public int getMotionNotificateState() {
        return motionNotificateState;
    }

    public void setMotionNotificateState(int motionNotificateState) {
        this.motionNotificateState = motionNotificateState;
    }

    /**
     * Parameter order matters because all six are ints: swapping sirenState and
     * motionNotificateState still compiles but stores each in the wrong field. Fields outside
     * these six, including both UV timeouts and every String, stay null or 0.
     */
    public Settings(int motionLightState, int sirenState, int motionNotificateState, int motionLightTimeout, int sirenTimeout, int lightIntensityLimit) {
        this.motionLightState = motionLightState;
        this.sirenState = sirenState;
        this.motionNotificateState = motionNotificateState;
        this.motionLightTimeout = motionLightTimeout;
        this.sirenTimeout = sirenTimeout;
        this.lightIntensityLimit = lightIntensityLimit;
    }

    /**
     * Java drops the implicit no-argument constructor once any other is declared. This one is what
     * lets callers create an empty instance and fill it with setters.
     */
    public Settings() {
    }

}
