/*
 * Tracks whether the app can reach the network and passes the result to registered callbacks.
 * Listeners live in the static set GlobalApplication.internetListener and the latest result lives
 * in GlobalApplication.isMobileConnected, so every instance shares them. The first addListener
 * call subscribes to the Firebase Realtime Database path .info/connected; each change updates the
 * flag and notifies each listener. The subscription detaches itself once a change arrives while
 * the set is empty. checkStatus is a separate, static probe that sends one HTTP GET on a
 * background thread and then notifies the same set.
 */
package com.welmeno.mydeft.android.listener;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashSet;

public class CheckInternetConnections {
    private String TAG = "CheckInternetConnections";

    private ValueEventListener valueEventListener;
    private DatabaseReference connectedRef;

    /**
     * A non-null listener is simply added when the set already exists. Otherwise, including when
     * listener is null, a fresh set replaces the old one and a new Firebase subscription is made.
     * The new listener is not told the current state here, so call notifyState for that.
     */
    public void addListener(InternetConnectionListener listener) {
        if (GlobalApplication.internetListener != null && listener != null) {
            GlobalApplication.internetListener.add(listener);
        } else {
            GlobalApplication.internetListener = new HashSet<>();
            GlobalApplication.internetListener.add(listener);
            checkMobileConnection();
        }
    }

    /**
     * Receives the flag from Firebase changes, from checkStatus on its background thread, and from
     * notifyState on the caller's thread, so implementations may be called on different threads.
     */
    public interface InternetConnectionListener {
        void internetConnectionStatus(boolean connected);
    }

    /**
     * Reports the cached flag without any network check, so the value can be stale until the next
     * Firebase change or checkStatus result.
     */
    public void notifyState(InternetConnectionListener listener) {
        if (listener != null) {
            listener.internetConnectionStatus(GlobalApplication.isMobileConnected);
        }
    }

    /**
     * Removing the last listener does not detach Firebase at once; that happens on the next change
     * event, which then nulls the set.
     */
    public void removeListener(InternetConnectionListener listener) {
        if (listener != null && GlobalApplication.internetListener != null) {
            GlobalApplication.internetListener.remove(listener);
        }
    }

    /**
     * Keeps the returned listener in a field so the callback can remove itself later; that field
     * belongs to this instance while the listener set is shared.
     */
    private void checkMobileConnection() {
        Log.d("" + TAG, "outside listener : " + GlobalApplication.isMobileConnected);
        connectedRef = GlobalApplication.firebaseDatabase.getReference(".info/connected");
        valueEventListener = connectedRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot != null && snapshot.exists() && snapshot.getValue() != null) {
                    // The value at .info/connected is the database client's own connection flag,
                    // true while it holds a connection to the server.
                    GlobalApplication.isMobileConnected = snapshot.getValue(Boolean.class);
                    Log.d("" + TAG, "info/connected status : " + GlobalApplication.isMobileConnected);
                    if (GlobalApplication.internetListener != null && GlobalApplication.internetListener.size() > 0) {
                        for (InternetConnectionListener listener : GlobalApplication.internetListener) {
                            if (listener != null) {
                                listener.internetConnectionStatus(GlobalApplication.isMobileConnected);
                            }
                        }
                    } else {
                        // With no listeners left, nulling the set makes the next addListener take
                        // its create branch and subscribe again, so detaching here does not lose
                        // later registrations.
                        GlobalApplication.internetListener = null;
                        connectedRef.removeEventListener(valueEventListener);
                    }
                }
            }

            // Cancellation is ignored: the cached flag keeps its last value and no listener is
            // told.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Callbacks run on the started background thread, not the caller's, so UI work in a listener
     * must switch threads itself. A 200 response sets the flag to true; any other code or an
     * IOException leaves it as it was, and in both cases every listener receives the current
     * value.
     */
    public static void checkStatus() {
        try{
            new Thread(new Runnable() {
                public void run() {
                    URL url = null;
                    try {
                        url = new URL(ServerSettings.url("http://www.google.com/search?q=java"));

                    } catch (MalformedURLException e) {

                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    HttpURLConnection urlc = null;
                    try {
                        urlc = (HttpURLConnection) url.openConnection();
                    } catch (IOException e1) {

                        e1.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e1);
                    }
                    try {
                        urlc.setRequestMethod("GET");
                        // Only the connect phase is limited to 5000 ms; no read timeout is set, so
                        // getResponseCode can wait longer once connected.
                        urlc.setConnectTimeout(5000); // 5 seconds
                    } catch (ProtocolException e) {

                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();

                    }

                    try {
                        if (Integer.valueOf(urlc.getResponseCode()) == 200) {
                            GlobalApplication.isMobileConnected = true;
                        }

                        for (InternetConnectionListener listener : GlobalApplication.internetListener) {
                            if (listener != null) {
                                listener.internetConnectionStatus(GlobalApplication.isMobileConnected);
                            }
                        }

                    } catch (IOException e) {

                        FirebaseCrashlytics.getInstance().recordException(e);
                        for (InternetConnectionListener listener : GlobalApplication.internetListener) {
                            if (listener != null) {
                                listener.internetConnectionStatus(GlobalApplication.isMobileConnected);
                            }
                        }

                        e.printStackTrace();


                    }
                }
            }).start();
        } catch (Exception e){
            // Reached only if creating or starting the thread throws; exceptions inside run()
            // never arrive here.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d("Message","Exception --- : "+e.getMessage());
            for (InternetConnectionListener listener : GlobalApplication.internetListener) {
                if (listener != null) {
                    listener.internetConnectionStatus(GlobalApplication.isMobileConnected);
                }
            }
        }
    }
}
