package com.welmeno.mydeft.android.controllers;

import static com.welmeno.mydeft.android.controllers.Db.PASSWORD;
import static com.welmeno.mydeft.android.controllers.Db.device;
import static com.welmeno.mydeft.android.controllers.Db.idle;
import static com.welmeno.mydeft.android.controllers.Db.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ResetController.ResetControllerActivity;
import com.welmeno.mydeft.android.activity.ResetSensorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.controller.ControllerStandIn;

/** Job 2: reset a controller's Wi-Fi, or delete controllers, from the reset screens. */
@RunWith(RobolectricTestRunner.class)
public class ResetControllerTest {
    DatabaseReference root;
    String uid;
    ControllerStandIn controller;

    @Before
    public void signIn() {
        root = FirebaseDatabase.getInstance().getReference();
        root.removeValue();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reset" + System.nanoTime() + "@example.com", PASSWORD);
        uid = FirebaseAuth.getInstance().getUid();
        idle();
    }

    @After
    public void stopController() {
        if (controller != null) controller.stop();
    }

    private RecyclerView.ViewHolder firstRow(ResetControllerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.listofcontrollers);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void resetSendsTheNewWifiToTheSelectedController() throws Exception {
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        idle();
        controller = ControllerStandIn.start("C0001");
        ResetControllerActivity activity = Robolectric.buildActivity(ResetControllerActivity.class,
                new Intent().putExtra("startedBy", "Reset")).setup().get();
        idle();

        firstRow(activity).itemView.findViewById(R.id.checkBox_controllerReset).performClick();
        activity.findViewById(R.id.resetControllers).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.enterssid)).setText("NewNet");
        ((EditText) activity.findViewById(R.id.enterpassword)).setText("newpass1");
        activity.findViewById(R.id.submitbutton).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the screen sends its commands from a worker thread, a second apart
        for (int i = 0; i < 80 && read(root.child("devices/C0001/wifiSsid")).equals("HomeNet"); i++) {
            Thread.sleep(100);
        }
        assertEquals("NewNet", read(root.child("devices/C0001/wifiSsid")));
        assertEquals("newpass1", read(root.child("devices/C0001/wifiPassword")));
        assertEquals("NewNet", read(root.child("routerDetails/C0001/temp/ssid")));
    }

    @Test
    public void deleteRemovesTheSelectedCurtainController() {
        Map<String, Object> curtain = device("M0001", uid, "R1");
        root.child("devices/M0001").setValue(curtain);
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("curtains", Arrays.asList("M0001", "M0002"));
        root.child("rooms").child(uid).child("R1").setValue(room);
        idle();
        ResetControllerActivity activity = Robolectric.buildActivity(ResetControllerActivity.class,
                new Intent().putExtra("startedBy", "Delete")).setup().get();
        idle();

        firstRow(activity).itemView.findViewById(R.id.checkBox_controllerReset).performClick();
        activity.findViewById(R.id.resetControllers).performClick();
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.email_et)).setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
        ((EditText) auth.findViewById(R.id.password_et)).setText(PASSWORD);
        auth.findViewById(R.id.ok_btn).performClick();
        idle();

        assertNull(read(root.child("devices/M0001")));
        assertEquals(Arrays.asList("M0002"), read(root.child("rooms").child(uid).child("R1/curtains")));
    }

    @Test
    public void resetSensorSendsTheWifiThroughTheCloudAndRefusesAnEmptySsid() {
        root.child("devices/S0001").setValue(device("S0001", uid, "R1"));
        idle();
        controller = ControllerStandIn.start("S0001");
        Intent intent = new Intent().putExtra("controllerType", "Sensor").putExtra("hardwareId", "S0001")
                .putExtra("controllerName", "Hall S0001");
        ResetSensorActivity activity = Robolectric.buildActivity(ResetSensorActivity.class, intent).setup().get();
        TextInputLayout ssid = activity.findViewById(R.id.ssidwrapper);
        TextInputLayout pass = activity.findViewById(R.id.passWrapper);

        pass.getEditText().setText("newpass1");
        activity.findViewById(R.id.send).performClick();
        assertEquals("Invalid SSID ", String.valueOf(ssid.getError()));

        ssid.getEditText().setText("NewNet");
        activity.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("NewNet", read(root.child("devices/S0001/wifiSsid")));
        assertEquals("newpass1", read(root.child("devices/S0001/wifiPassword")));
    }
}
