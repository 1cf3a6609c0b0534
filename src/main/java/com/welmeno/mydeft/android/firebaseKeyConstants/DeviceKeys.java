package com.welmeno.mydeft.android.firebaseKeyConstants;

/** Keys under devices/<id> (and vdpDevices/<id>): the Wi-Fi the device joins. */
public class DeviceKeys {
    public static final String wifiSsidKey = "wifiSsid";
    public static final String wifiPasswordKey = "wifiPassword";
}
