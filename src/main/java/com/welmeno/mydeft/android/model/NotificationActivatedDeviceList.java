/*
 * Groups several lists of strings, one per kind of notification trigger or token group, into one
 * holder. Each list is set either all at once through the seven-argument constructor or one at a
 * time through setters, and each getter returns the stored list as is. The no-argument constructor
 * leaves every list null, so a caller that reads a list before setting it must handle null.
 */
package com.welmeno.mydeft.android.model;

import java.util.ArrayList;

public class NotificationActivatedDeviceList {
    private ArrayList<String> energyActivatedDevice;

    /**
     * Returns the same list object that was stored, not a copy, so adding to it changes this
     * holder's contents.
     */
    public ArrayList<String> getSchedularActivatedDevice() {
        return schedularActivatedDevice;
    }

    public void setSchedularActivatedDevice(ArrayList<String> schedularActivatedDevice) {
        this.schedularActivatedDevice = schedularActivatedDevice;
    }

    /**
     * These lists start null unless the seven-argument constructor or their setter supplies them.
     */
    private ArrayList<String> globalOffActivatedDevice;
    private ArrayList<String> schedularActivatedDevice;
    private ArrayList<String> lockActivatedDevice;
    private ArrayList<String> deviceOfflineToken;
    private ArrayList<String> criticalNotificationDeviceToken;
    private ArrayList<String> informationToken;

    public ArrayList<String> getEnergyActivatedDevice() {
        return energyActivatedDevice;
    }

    public ArrayList<String> getDeviceOfflineToken() {
        return deviceOfflineToken;
    }

    public void setDeviceOfflineToken(ArrayList<String> deviceOfflineToken) {
        this.deviceOfflineToken = deviceOfflineToken;
    }

    public ArrayList<String> getInformationToken() {
        return informationToken;
    }

    public void setInformationToken(ArrayList<String> informationToken) {
        this.informationToken = informationToken;
    }

    public ArrayList<String> getCriticalNotificationDeviceToken() {
        return criticalNotificationDeviceToken;
    }

    public void setCriticalNotificationDeviceToken(ArrayList<String> criticalNotificationDeviceToken) {
        this.criticalNotificationDeviceToken = criticalNotificationDeviceToken;
    }

    /**
     * Leaves all seven lists null, so pair it with the setters before reading any list.
     */
    public NotificationActivatedDeviceList() {
    }

    /**
     * For the last two parameters, argument order differs from field order: informationToken is
     * the sixth argument and criticalNotificationDeviceToken the seventh, and each is assigned by
     * name. Both are ArrayList<String>, so swapping them at a call site compiles and silently puts
     * each list in the other's slot.
     */
    public NotificationActivatedDeviceList(ArrayList<String> energyActivatedDevice, ArrayList<String> globalOffActivatedDevice, ArrayList<String> schedularActivatedDevice, ArrayList<String> lockActivatedDevice, ArrayList<String> deviceOfflineToken, ArrayList<String> informationToken, ArrayList<String> criticalNotificationDeviceToken) {
        this.energyActivatedDevice = energyActivatedDevice;
        this.globalOffActivatedDevice = globalOffActivatedDevice;
        this.schedularActivatedDevice = schedularActivatedDevice;
        this.lockActivatedDevice = lockActivatedDevice;
        this.deviceOfflineToken= deviceOfflineToken;
        this.criticalNotificationDeviceToken = criticalNotificationDeviceToken;
        this.informationToken = informationToken;
    }

    public void setEnergyActivatedDevice(ArrayList<String> energyActivatedDevice) {
        this.energyActivatedDevice = energyActivatedDevice;
    }

    public void setGlobalOffActivatedDevice(ArrayList<String> globalOffActivatedDevice) {
        this.globalOffActivatedDevice = globalOffActivatedDevice;
    }

    public void setLockActivatedDevice(ArrayList<String> lockActivatedDevice) {
        this.lockActivatedDevice = lockActivatedDevice;
    }

    public ArrayList<String> getGlobalOffActivatedDevice() {
        return globalOffActivatedDevice;
    }

    public ArrayList<String> getLockActivatedDevice() {
        return lockActivatedDevice;
    }
}
