/*
 * Maps a geofencing status code to a localized message. The three codes handled here each get
 * their own string, and any other code falls through to the generic unknown-error string.
 */
package com.welmeno.mydeft.android.Util;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.location.GeofenceStatusCodes;
import com.welmeno.mydeft.android.R;

/**
 * Turns the error code of a geofencing event into a readable message.
 */
public class GeofenceErrorMessages {

    /**
     * The private constructor means the class is only used through its static method.
     */
    private GeofenceErrorMessages() {
    }

    public static String getErrorString(Context context, int errorCode) {
        Resources mResources = context.getResources();
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return mResources.getString(R.string.geofence_not_available);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return mResources.getString(R.string.geofence_too_many_geofences);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return mResources.getString(R.string.geofence_too_many_pending_intents);
            // A code that matches no case gets the generic message instead of an exception.
            default:
                return mResources.getString(R.string.unknown_geofence_error);
        }
    }
}
