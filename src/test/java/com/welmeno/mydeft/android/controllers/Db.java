/*
 * Helpers shared by the test classes: a fixed sign-up password, a map shaped like a device node,
 * and a blocking read that flushes Robolectric's main looper.
 */
package com.welmeno.mydeft.android.controllers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

/** Shared by the tests: the sign-in password, a device node, and reading the database. */
public final class Db {
    static final String PASSWORD = "secret12";

    private Db() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * roomId is left out when null, as for the door phone seeded in ControllerListTest; every
     * other field is fixed, with online true and wifiSsid HomeNet.
     */
    static Map<String, Object> device(String id, String uid, String roomId) {
        Map<String, Object> device = new HashMap<>();
        device.put("id", id);
        device.put("name", "Hall " + id);
        device.put("uid", uid);
        if (roomId != null) device.put("roomId", roomId);
        device.put("roomName", "Hall");
        device.put("online", true);
        device.put("wifiSsid", "HomeNet");
        return device;
    }

    /**
     * The one-element array lets the lambda hand the value back. A null result can mean either an
     * empty node or a get task that had not succeeded by the end of the flush.
     */
    public static Object read(DatabaseReference ref) {
        Object[] value = new Object[1];
        ref.get().addOnSuccessListener(snapshot -> value[0] = snapshot.getValue());
        idle();
        return value[0];
    }
}
