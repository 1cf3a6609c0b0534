/*
 * Realtime Database key names: the root nodes for geofences, device details, and fire and
 * broadcast notifications, plus the enter and exit children used under a device's details.
 */
package com.welmeno.mydeft.android.Geofencing;

public class FirebaseKey {
    public static String Geofensing_Root_Key = "geoFensing";
    public static String Geofense_Device_Details_Key="geoFencingDeviceDetails";
    public static String Geofense_Enter_Device_Details_Key="EnterAction";
    public static String Geofense_Exit_Device_Details_Key="ExitAction";
    public static String Geofensing_Fire_Notification_Key="geoFencingFireNotification";
    public static String Geofensing_Broadcast_Notification_Key="geoFencingBroadcastNotification";




}
