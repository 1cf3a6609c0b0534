package com.welmeno.mydeft.android.appliances;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.activity.MoodsTest;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The controllers' side of the tests: a signed-in user, data put in through the database
 * stand-in, and every command the app writes to messages/<hw>/applianceData/message.
 */
public final class DeviceBench {
    private DeviceBench() {
    }

    /** Signs the owner in, with the home master online. */
    static String signIn() {
        forgetConnectionListeners();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@home.example", "secret12");
        GlobalApplication.uid = FirebaseAuth.getInstance().getUid();
        put("mqttMaster/" + GlobalApplication.uid + "/online", true);
        return GlobalApplication.uid;
    }

    /** Screens register in sets that outlive a test's Application. */
    static void forgetConnectionListeners() {
        GlobalApplication.tabConnectionlisteners = null;
        GlobalApplication.internetListener = null;
    }

    /** A user's drag of a seek bar to the value, as its inner SeekBar reports it. */
    static void drag(DiscreteSeekBar bar, int value) {
        SeekBar inner = (SeekBar) bar.getChildAt(0);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(inner).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(inner);
        inner.setProgress(value - bar.getMin());
        listener.onProgressChanged(inner, value - bar.getMin(), true);
        listener.onStopTrackingTouch(inner);
        idle();
    }

    /** Lays a list out so that its rows are bound. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static DatabaseReference ref(String path) {
        return GlobalApplication.firebaseRef.child(path);
    }

    static void put(String path, Object value) {
        ref(path).setValue(value);
        idle();
    }

    static Object read(String path) {
        return MoodsTest.read(path);
    }

    /** Every value written to the controller's command node, in order. */
    public static List<String> commandsTo(String hardwareId) {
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
