/*
 * Registers and removes one circular geofence per saved location with the Play services geofencing
 * client, and keeps the Firebase record of which devices have it active. attchToGeofensing builds
 * a one-geofence request and a broadcast PendingIntent keyed by the numeric geofence id. On
 * success it logs the attach and can append the device's token and user label. detachToGeofensing
 * removes the geofence by the same PendingIntent and can drop that token and label again. Failures
 * map Play services status codes to a dialog shown on the constructor's context.
 */
package com.welmeno.mydeft.android.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welmeno.mydeft.android.GeofenceBroadcastReceiver;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.model.GeoFensingDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GeofenceUtil {
    /**
     * Used only for the error dialog and the location manager lookup; the context passed to attach
     * and detach is used for the client, permission check and toasts.
     */
    private Context context;
    /**
     * Owner path segment for attach writes; detachToGeofensing takes its own uid argument instead.
     */
    private String uid;

    public GeofenceUtil(Context context, String uid) {
        this.context = context;
        this.uid = uid;
    }

    public PendingIntent getGeofencePendingIntent(String geofensing_id) {
        // The id must parse as an int, otherwise NumberFormatException is thrown. For id "17" the
        // request code is 17, so each geofence gets its own PendingIntent. A later call with the
        // same id matches the earlier PendingIntent, which lets detach remove what attach added.
        int reqID = Integer.parseInt(geofensing_id);
        Intent intent = new Intent(GlobalApplication.context, GeofenceBroadcastReceiver.class);
        // GeofenceBroadcastReceiver reads this extra to find the record and drops the event
        // without it.
        intent.putExtra("geofensingId", geofensing_id);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for this id and replaces its
        // extras. From Android 12 a mutability flag is required; Play services adds the
        // transition extras, so the intent stays mutable.
        return PendingIntent.getBroadcast(GlobalApplication.context, reqID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    public GeofencingRequest getGeofencingRequest(ArrayList<Geofence> mGeofenceList) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_ENTER, Play services sends an enter at once if the device is
        // already inside when the geofence is added, so the enter commands run immediately in that
        // case.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    /**
     * Registers the geofence for details and, on success, writes an attach log entry and, when
     * isAddFcmToken is set, records this device. On Android 6.0 and later it needs
     * ACCESS_FINE_LOCATION and only shows a toast when it is missing. Older versions grant it at
     * install, so the check is skipped there. Both branches run the same success and error
     * handling.
     */
    @SuppressLint("MissingPermission")
    public void attchToGeofensing(Context context, final String token, final String userName, final GeoFensingDetails details, final boolean isAddFcmToken) {

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "enable location permission", Toast.LENGTH_SHORT).show();
            } else {
                // Adding a geofence whose request id is already registered replaces the old one,
                // so repeated attaches do not stack.
                geofencingClient.addGeofences(getGeofencingRequest(populateGeofenceList(details.getGeoFensingId(), details.getLatitide(), details.getLongitude())), getGeofencePendingIntent(details.getGeoFensingId())).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strDate = sdf.format(calendar.getTime());

                            // Log entries are keyed by the current millis under
                            // geoFencingBroadcastNotification/<uid>/<id>, so they accumulate
                            // instead of overwriting one another.
                            GlobalApplication.firebaseRef.child("geoFencingBroadcastNotification").child(uid).child("" + details.getGeoFensingId()).child("" + System.currentTimeMillis()).setValue("broadcast attach from " + token + " at time " + strDate);

                            // The token and label are appended to the lists loaded with details,
                            // and both whole lists are written back over the stored ones. A token
                            // that is already present is added again. Both lists grow by one,
                            // keeping index i of fcmToken paired with index i of
                            // activatedUserName.
                            if (isAddFcmToken) {
                                ArrayList<String> list = details.getFcmToken();
                                ArrayList<String> activatedUserNames = details.getActivatedUserName();
                                // A record with no token list yet starts both lists empty.
                                if (list == null) {
                                    list = new ArrayList<String>();
                                    activatedUserNames = new ArrayList<>();
                                }
                                list.add(token);
                                activatedUserNames.add(userName + " ( " + Build.MODEL + " ) ");
                                GlobalApplication.firebaseRef.child("geoFensing").child(uid).child(details.getGeoFensingId()).child("fcmToken").setValue(list);
                                GlobalApplication.firebaseRef.child("geoFensing").child(uid).child(details.getGeoFensingId()).child("activatedUserName").setValue(activatedUserNames);
                            }
                        } else {
                            // Show a message for the error status code.
                            getErrorCode(task.getException());
                        }
                    }
                });

            }
        } else {
            // Same flow for devices below Android 6.0, without the runtime permission check.
            geofencingClient.addGeofences(getGeofencingRequest(populateGeofenceList(details.getGeoFensingId(), details.getLatitide(), details.getLongitude())), getGeofencePendingIntent(details.getGeoFensingId()))
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {

                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String strDate = sdf.format(calendar.getTime());

                                GlobalApplication.firebaseRef.child("geoFencingBroadcastNotification").child(uid).child("" + details.getGeoFensingId()).child("" + System.currentTimeMillis()).setValue("broadcast attach from " + token + " at time " + strDate);

                                if (isAddFcmToken) {
                                    ArrayList<String> list = details.getFcmToken();
                                    ArrayList<String> activatedUserNames = details.getActivatedUserName();
                                    if (list == null) {
                                        list = new ArrayList<String>();
                                        activatedUserNames = new ArrayList<>();
                                    }
                                    list.add(token);
                                    activatedUserNames.add(userName + " ( " + Build.MODEL + " ) ");
                                    GlobalApplication.firebaseRef.child("geoFensing").child(uid).child(details.getGeoFensingId()).child("fcmToken").setValue(list);
                                    GlobalApplication.firebaseRef.child("geoFensing").child(uid).child(details.getGeoFensingId()).child("activatedUserName").setValue(activatedUserNames);
                                }
                            } else {
                                // Show a message for the error status code.
                                getErrorCode(task.getException());
                            }
                        }
                    });
        }
    }


    /**
     * Only ApiException failures lead to a dialog, and any other exception is ignored. Each listed
     * geofence status is passed to statusCheck by name, and any other code gets a retry message.
     */
    private void getErrorCode(Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            switch (apiException.getStatusCode()) {
                case GeofenceStatusCodes
                        .GEOFENCE_NOT_AVAILABLE:
                    statusCheck("GEOFENCE_NOT_AVAILABLE");
                    break;
                case GeofenceStatusCodes
                        .GEOFENCE_TOO_MANY_GEOFENCES:
                    statusCheck("GEOFENCE_TOO_MANY_GEOFENCES");
                    break;
                case GeofenceStatusCodes
                        .GEOFENCE_TOO_MANY_PENDING_INTENTS:
                    statusCheck("GEOFENCE_TOO_MANY_PENDING_INTENTS");
                    break;
                default:
                    statusCheck("SOME OTHER ISSUE , RETRY");
                    break;
            }
        }
    }

    /**
     * Always shows the dialog; the GPS provider state only decides the text. For example,
     * GEOFENCE_NOT_AVAILABLE with GPS off gets the enable-GPS question appended.
     */
    public void statusCheck(String message) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps(message + " : Your GPS seems to be disabled, do you want to enable it?");
        } else {
            buildAlertMessageNoGps(message);
        }
    }

    /**
     * Non-cancelable dialog on the constructor's context, which must be able to host a dialog. Yes
     * opens the system location settings, and No only closes it.
     */
    private void buildAlertMessageNoGps(String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Returns a one-element list, so each request registers exactly this geofence.
     */
    public ArrayList<Geofence> populateGeofenceList(String geofensing_id, double latitude, double longitude) {
        ArrayList<Geofence> mGeofenceList = new ArrayList<>();
        mGeofenceList.add(new Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId(geofensing_id)
                // Set the circular region of this geofence (radius in meters).
                .setCircularRegion(latitude, longitude, 100.0f)
                // The geofence never expires.
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                // Set the transition types of interest. Alerts are only generated for these
                // transitions: entry and exit.
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                        Geofence.GEOFENCE_TRANSITION_EXIT)
                // Create the geofence.
                .build());
        return mGeofenceList;
    }


    /**
     * Removes the geofence by its PendingIntent and, on success, logs the detach and, when
     * isRemoveFcmToken is set, drops this device's token and label. Every path here uses the uid
     * parameter, not the field. On Android 6.0 and later it returns after a toast if fine location
     * permission is missing.
     */
    public void detachToGeofensing(final Context context, final String token, final GeoFensingDetails model, final boolean isRemoveFcmToken, final String uid) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "enable location permission", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);

        // Removal by PendingIntent drops every geofence registered with that intent, and since the
        // request code is this geofence's id, that is this geofence.
        geofencingClient.removeGeofences(getGeofencePendingIntent(model.getGeoFensingId()))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String strDate = sdf.format(calendar.getTime());

                            GlobalApplication.firebaseRef.child("geoFencingBroadcastNotification").child("" + uid).child("" + model.getGeoFensingId()).child("" + System.currentTimeMillis()).setValue("broadcast detach from " + token + " at time " + strDate);

                            // The token must be present and removal requested; otherwise only the
                            // log entry is written.
                            if (model.getFcmToken() != null && model.getFcmToken().contains(token) && isRemoveFcmToken) {
                                // The index is taken before the token is removed. The label is
                                // removed by position, then the token by value, which drops its
                                // first occurrence, the same slot. For tokens [a, b] and labels
                                // [A, B], detaching b removes index 1 from both lists.
                                int index = model.getFcmToken().indexOf(token);
                                model.getActivatedUserName().remove(index);
                                model.getFcmToken().remove(token);
                                // The model's lists were changed in place, and both are now
                                // written back whole.
                                GlobalApplication.firebaseRef.child("geoFensing").child("" + uid).child(model.getGeoFensingId()).child("fcmToken").setValue(model.getFcmToken());
                                GlobalApplication.firebaseRef.child("geoFensing").child("" + uid).child(model.getGeoFensingId()).child("activatedUserName").setValue(model.getActivatedUserName());
                            }
                        } else {
                            // Show a message for the error status code.
                            getErrorCode(task.getException());
                        }
                    }
                });
    }
}
