package com.welmeno.mydeft.android.Util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.welmeno.mydeft.android.R;

/** Small shared helpers: ids from emails, appliance icons, permission and sensor conversions. */
public class Util {

    /**
     * The database key of an email address: the address with '.' (not allowed in a key) turned
     * into ','; "" for a null or malformed address.
     */
    public static String getIdFromEmail(String email) {
        if (email == null || !email.contains("@")) return "";
        return email.trim().toLowerCase().replace('.', ',');
    }

    /** Whether fine location, which geofencing needs, is granted. */
    public static boolean checkPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The light sensor's threshold in ADC counts: its 10-bit ADC (0..1023) spans the 0..434 lux
     * scale of the settings screen. Text that is no number gives 0.
     */
    public static int intensityLUXtoADC(String lux) {
        try {
            return Math.round(Float.parseFloat(lux.trim()) * 1023f / 434f);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getOnImageResourceId(String applianceType) {
        if ("Light".equals(applianceType)) return R.drawable.mn_light_on;
        if ("Fan".equals(applianceType)) return R.drawable.mn_fan_on;
        if ("Plug".equals(applianceType)) return R.drawable.mn_plug_on;
        if ("Strip Light".equals(applianceType)) return R.drawable.led_on;
        return R.drawable.mn_switch_on;
    }

    public static int getOffImageResourceId(String applianceType) {
        if ("Light".equals(applianceType)) return R.drawable.mn_light_off;
        if ("Fan".equals(applianceType)) return R.drawable.mn_fan_off;
        if ("Plug".equals(applianceType)) return R.drawable.mn_plug_off;
        if ("Strip Light".equals(applianceType)) return R.drawable.led_off;
        return R.drawable.mn_switch_off;
    }

    /** Animated icons of the appliance cards. */
    public static int getOnAvdResourceId(String applianceType) {
        if ("Fan".equals(applianceType)) return R.drawable.avd_fan_on;
        if ("Plug".equals(applianceType)) return R.drawable.avd_plug_on;
        return R.drawable.avd_animation_on;
    }

    public static int getOffAvdResourceId(String applianceType) {
        if ("Fan".equals(applianceType)) return R.drawable.avd_fan_off;
        if ("Plug".equals(applianceType)) return R.drawable.avd_plug_off;
        return R.drawable.avd_animation_off;
    }
}
