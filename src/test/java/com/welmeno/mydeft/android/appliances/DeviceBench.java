package com.welmeno.mydeft.android.appliances;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The controllers' side of the tests: a signed-in user, data put in through the database
 * stand-in, and every command the app writes to messages/<hw>/applianceData/message.
 */
final class DeviceBench {
    private DeviceBench() {
    }

    static String signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@home.example", "secret12");
        GlobalApplication.uid = FirebaseAuth.getInstance().getUid();
        return GlobalApplication.uid;
    }

    static DatabaseReference ref(String path) {
        return GlobalApplication.firebaseRef.child(path);
    }

    static void put(String path, Object value) {
        ref(path).setValue(value);
        idle();
    }

    static Object read(String path) {
        final Object[] out = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    /** Every value written to the controller's command node, in order. */
    static List<String> commandsTo(String hardwareId) {
        final List<String> commands = new ArrayList<>();
        ref("messages/" + hardwareId + "/applianceData/message").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.getValue() != null) commands.add(String.valueOf(snapshot.getValue()));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return commands;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
