package com.welmeno.mydeft.android.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.welmeno.mydeft.android.Constant;

/**
 * Wi-Fi scans and hotspot joins need location turned on: turnGPSOn tells the listener at once
 * when it is on, and otherwise opens the location settings; the activity hears back in
 * onActivityResult with Constant.GPS_REQUEST.
 */
public class GpsUtils {

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Activity activity;

    public GpsUtils(Activity activity) {
        this.activity = activity;
    }

    public void turnGPSOn(onGpsListener listener) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) {
                listener.gpsStatus(true);
            }
            return;
        }
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Constant.GPS_REQUEST);
    }
}
