/*
 * Holds the child key names that the reference builders use to assemble database paths.
 */
package com.welmeno.mydeft.android.DataReferences;

public class KeyConstants {
    /**
     * Top-level node for all devices.
     */
    public static String devicesKey = "devices";
    public static String roomKey = "rooms";
    public static String applianceDetailsKey = "applianceDetails";

    public static String productRegistrationKey = "productRegistration";
    public static String keepAlive_device = "keepAlive";

    public static String roomCurtainKey = "curtains";
    public static String roomSensorKey = "sensors";
    /**
     * Same string as devicesKey, but used as a child under a room rather than at the root.
     */
    public static String roomSwitchContollerKey = "devices";


    public static String androidUiEventKey = "androidUiEvent";
    public static String moodDetailsKey = "moodDetails";
    public static String moodDeviceDetailsKey = "moodDeviceDetails";
    public static String schedulerDetailsKey = "schedulerDetails";
    public static String schedulerDeviceDetailsKey = "schedulerDeviceDetails";

    public static String standaloneUserDetails="standaloneUserDetails";
    public static String popupNotification = "popUpNotification";
}
