/*
 * Holds a set of notification on/off preferences as nine separate boolean flags, each read and
 * written through its own accessor pair with no checks between them. An instance is built either
 * empty, with every flag false, or through the eight-argument constructor. After that the flags
 * change only through the setters, so the object simply carries whatever values the code that
 * reads or stores these preferences puts in it.
 */
package com.welmeno.mydeft.android.model;

public class UserNotificationDetails {

    /**
     * Every flag defaults to false, so a flag that no constructor or setter has touched reads as
     * off.
     */
    private boolean energyActivate;
    private boolean schedularActivate;
    private boolean lockActivate;
    private boolean globalOffActivate;
    private boolean informationActivate;
    private boolean deviceOfflineActivate;
    private boolean sensorSoundActivate;
    private boolean temperatureActivate;
    private boolean vdpActivate;

    /**
     * Accessors use two prefixes: vdp, temperature, sensorSound and deviceOffline have is-getters,
     * while energy, schedular, lock, globalOff and information have get-getters, so look for both
     * forms when searching for a flag's reader.
     */
    public boolean isVdpActivate() {
        return vdpActivate;
    }

    public void setVdpActivate(boolean vdpActivate) {
        this.vdpActivate = vdpActivate;
    }

    public boolean isTemperatureActivate() {
        return temperatureActivate;
    }

    public void setTemperatureActivate(boolean temperatureActivate) {
        this.temperatureActivate = temperatureActivate;
    }

    public boolean isSensorSoundActivate() {
        return sensorSoundActivate;
    }

    public void setSensorSoundActivate(boolean sensorSoundActivate) {
        this.sensorSoundActivate = sensorSoundActivate;
    }

    public boolean isDeviceOfflineActivate() {
        return deviceOfflineActivate;
    }

    public void setDeviceOfflineActivate(boolean deviceOfflineActivate) {
        this.deviceOfflineActivate = deviceOfflineActivate;
    }

    public UserNotificationDetails() {
    }

    /**
     * Parameter order differs from field order: energy, schedular, lock, globalOff, information,
     * deviceOffline, temperature, vdp. sensorSoundActivate is not a parameter, so it stays false
     * until setSensorSoundActivate is called; for example, new UserNotificationDetails(true, true,
     * true, true, true, true, true, true) still returns false from isSensorSoundActivate().
     */
    public UserNotificationDetails(boolean energyActivate, boolean schedularActivate, boolean lockActivate, boolean globalOffActivate, boolean informationActivate, boolean deviceOfflineActivate, boolean temperatureActivate, boolean vdpActivate) {
        this.energyActivate = energyActivate;
        this.schedularActivate = schedularActivate;
        this.lockActivate = lockActivate;
        this.globalOffActivate = globalOffActivate;
        this.informationActivate = informationActivate;
        this.deviceOfflineActivate = deviceOfflineActivate;
        this.temperatureActivate = temperatureActivate;
        this.vdpActivate = vdpActivate;
    }

    public void setInformationActivate(boolean informationActivate) {
        this.informationActivate = informationActivate;
    }

    public boolean getInformationActivate() {
        return informationActivate;
    }

    public void setGlobalOffActivate(boolean globalOffActivate) {
        this.globalOffActivate = globalOffActivate;
    }

    public boolean getGlobalOffActivate() {
        return globalOffActivate;
    }

    public void setEnergyActivate(boolean energyActivate) {
        this.energyActivate = energyActivate;
    }

    public boolean getEnergyActivate() {
        return energyActivate;
    }

    /**
     * @param schedularActivate for schedular activate
     */
    public void setSchedularActivate(boolean schedularActivate) {
        this.schedularActivate = schedularActivate;
    }

    /**
     * @return schedular activate true/false
     */
    public boolean getSchedularActivate() {
        return schedularActivate;
    }

    /**
     * @param lockActivate for lock activate true/false
     */
    public void setLockActivate(boolean lockActivate) {
        this.lockActivate = lockActivate;
    }

    /**
     * @return lockActivate return lock activate or not
     */
    public boolean getLockActivate() {
        return lockActivate;
    }


}
