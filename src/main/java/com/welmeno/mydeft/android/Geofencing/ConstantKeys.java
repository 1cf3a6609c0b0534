/*
 * Intent extra keys through which the geofence list sends a geofence's id, name, address,
 * coordinates and update flag to the editing screen.
 */
package com.welmeno.mydeft.android.Geofencing;

public class ConstantKeys {

    public static String ID_KEY = "geofenceId";
    public static String NAME_KEY = "geofenceName";
    public static String ADDRESS_KEY= "geofenceAddress";
    public static String LATITUDE_KEY= "latitude";
    public static String LONGITUDE_KEY= "longitude";
    public static String IS_UPDATE_KEY= "isGeofenceUpdate";


}
