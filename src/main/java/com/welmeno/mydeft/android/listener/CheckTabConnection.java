/*
 * Follows a per-user online flag in the Firebase Realtime Database and passes it to registered
 * callbacks. Listeners are kept in the static set GlobalApplication.tabConnectionlisteners and the
 * last value in GlobalApplication.isCloudConnected, shared by all instances. The first listener
 * creates the set and starts the subscription; later ones are added and told the cached value at
 * once. A change that arrives after every listener is removed nulls the set and detaches, so the
 * next addListener subscribes again.
 */
package com.welmeno.mydeft.android.listener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;

import java.util.HashSet;

public class CheckTabConnection {
    // for checking tab status
    private DatabaseReference cloudRef;
    private ValueEventListener cloudOnlineStausListener;

    /**
     * Null listeners are ignored. The first listener gets no immediate call; it hears the value
     * when Firebase delivers the path's current data.
     */
    public void addListener(TabConnectionListener listener) {
        if (listener != null) {
            if (GlobalApplication.tabConnectionlisteners == null) {
                GlobalApplication.tabConnectionlisteners = new HashSet<>();
                GlobalApplication.tabConnectionlisteners.add(listener);
                cloudAndTabConnectionListioner();
            } else {
                if (GlobalApplication.tabConnectionlisteners != null) {
                    GlobalApplication.tabConnectionlisteners.add(listener);
                }
                notifyState(listener);
            }
        }
    }

    public void removeListener(TabConnectionListener listener) {
        if (listener != null && GlobalApplication.tabConnectionlisteners != null) {
            GlobalApplication.tabConnectionlisteners.remove(listener);
        }
    }

    public interface TabConnectionListener {
        void tabConnectionStatus(boolean connected);
    }

    public void notifyState(TabConnectionListener listener) {
        if (listener != null) {
            listener.tabConnectionStatus(GlobalApplication.isCloudConnected);
        }
    }

    // Automatically comes to know if the Tab is online/offline.
    private void cloudAndTabConnectionListioner() {
        // Reads mqttMaster/<uid>/online under GlobalApplication.firebaseRef for the signed-in
        // user. With no signed-in user the call chain throws, the catch records it and no
        // subscription is made. The set created by addListener remains, so later addListener calls
        // do not retry.
        try {
            if (GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {
                cloudRef = GlobalApplication.firebaseRef.child("mqttMaster").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid()).child("online");
                cloudOnlineStausListener = cloudRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Snapshots with no value are skipped, leaving the cached flag and
                        // listeners untouched.
                        if (snapshot.getValue() != null) {
                            GlobalApplication.isCloudConnected = snapshot.getValue(Boolean.class);
                            if (GlobalApplication.tabConnectionlisteners.size() > 0) {
                                for (TabConnectionListener listener : GlobalApplication.tabConnectionlisteners) {
                                    if (listener != null) {
                                        listener.tabConnectionStatus(GlobalApplication.isCloudConnected);
                                    }
                                }
                            } else {
                                GlobalApplication.tabConnectionlisteners = null;
                                cloudRef.removeEventListener(cloudOnlineStausListener);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
