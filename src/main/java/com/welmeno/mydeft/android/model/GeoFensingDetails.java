/*
 * A bean for one geofence: a place given by name, address and coordinates, the command lists for
 * entering and leaving, and the phones attached. The list setters store the list passed in and the
 * getters return that same list, so edits made through a getter change this object. Each list is
 * null until set.
 */
package com.welmeno.mydeft.android.model;

import java.util.ArrayList;

/**
 * A geofence, stored at geoFensing/<uid>/<geoFensingId> by AddGeofencingActivity ("latitide" is
 * the key it writes). fcmToken and activatedUserName are parallel lists of the phones attached.
 */
public class GeoFensingDetails {

    private String geoFensingId;
    private String name;
    private String address;
    /**
     * The accessors getLatitide/setLatitide keep the property name equal to the stored key.
     * Renaming them would leave stored latitudes unread.
     */
    private double latitide;
    private double longitude;
    private ArrayList<String> enterCommand;
    private ArrayList<String> exitCommand;
    /**
     * Entry i here pairs with entry i of activatedUserName. Adding or removing a phone must change
     * both lists at the same index, or names shift onto other tokens.
     */
    private ArrayList<String> fcmToken;
    private ArrayList<String> activatedUserName;

    public String getGeoFensingId() {
        return geoFensingId;
    }

    public void setGeoFensingId(String geoFensingId) {
        this.geoFensingId = geoFensingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitide() {
        return latitide;
    }

    public void setLatitide(double latitide) {
        this.latitide = latitide;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ArrayList<String> getEnterCommand() {
        return enterCommand;
    }

    public void setEnterCommand(ArrayList<String> enterCommand) {
        this.enterCommand = enterCommand;
    }

    public ArrayList<String> getExitCommand() {
        return exitCommand;
    }

    public void setExitCommand(ArrayList<String> exitCommand) {
        this.exitCommand = exitCommand;
    }

    public ArrayList<String> getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(ArrayList<String> fcmToken) {
        this.fcmToken = fcmToken;
    }

    public ArrayList<String> getActivatedUserName() {
        return activatedUserName;
    }

    public void setActivatedUserName(ArrayList<String> activatedUserName) {
        this.activatedUserName = activatedUserName;
    }
}
