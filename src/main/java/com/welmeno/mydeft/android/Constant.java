package com.welmeno.mydeft.android;

/**
 * Shared values: intent extra keys, request codes, the demo account and fixed type names.
 */
public class Constant {
    /** Support issue types, in the order of the support screen's views. */
    public static final String[] issueType = {"Installation", "Hardware", "Application", "Other"};
    /** loginType of a profile user (EmailVerificationActivity stores it in "manageUsers"). */
    public static final String PROFILE_USER = "profileUser";
    /** Appliance type of a momentary device, operated with a trigger button instead of a switch. */
    public static final String newDeviceType = "Trigger";

    /** sensorActivationMode of a smoke sensor ("$G1#" selects LPG, "$G2#" smoke). */
    public static final class SMOKE_SENSOR_ACTIVATION_MODE {
        public static final int LPG = 1;
        public static final int SMOKE = 2;
    }

    public static final String SENSOR_ID = "sensorId";
    public static final String RULE_UPDATE_FLAG = "ruleUpdateFlag";
    public static final String RULE_ID = "ruleId";
    /** "activity_view_type" of the door phone's stream screen: an incoming call or a live view. */
    public static final int VDP_CALL_VIEW = 1;
    public static final int VDP_STREAM_VIEW = 2;
    public static final String MAP_ADDRESS_SELECTION = "mapAddressSelection";
    public static final String MAP_SET_LATITUDE = "mapSetLatitude";
    public static final String MAP_SET_LONGITUDE = "mapSetLongitude";
    public static final String MAP_SET_ADDRESS = "mapSetAddress";
    /** The demo account that Login1's demo button signs in to; DEMO_UID is the uid the sign-in gives it. */
    public static final String DEMO_UID = "643594db396f37ae863bda82282d";
    public static final String DEMO_EMAIL = "demo@mydeft.example";
    public static final String DEMO_PASSWORD = "demo1234";
    /** The database of the app's earlier version, read by AddRoutineNew. */
    public static final String legacydb = "https://mydeft-legacy.firebaseio.com";
    public static final int GPS_REQUEST = 1001;
    /** Read back by Geofencing/AddGeofencingActivity as ConstantKeys.IS_UPDATE_KEY and ID_KEY. */
    public static final String GEOFENSING_UPDATE_FLAG = "isGeofenceUpdate";
    public static final String GEOFENSING_ID = "geofenceId";
}
