/*
 * Checks that the appliance fragment mirrors its database record on the first load and again when
 * the record changes later. The test seeds a dimmable light under applianceDetails/CS0201/1 and
 * hosts the fragment in a bare AppCompatActivity. It then compares the title, switch and slider
 * with the record. Next it writes a new state the way the controller would, and the switch, dimmer
 * and icon follow with no user action. That shows the fragment keeps listening after its first
 * read.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.welmeno.mydeft.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplianceViewTest {

    @Test
    public void showsTheApplianceAndFollowsWhatTheControllerWritesBack() {
        DeviceBench.signIn();
        Map<String, Object> light = new HashMap<>();
        light.put("id", "1");
        light.put("hardwareId", "CS0201");
        light.put("applianceName", "lamp");
        light.put("applianceType", "Light");
        light.put("roomName", "Hall");
        light.put("state", true);
        light.put("dimmable", true);
        light.put("minDimming", 1);
        light.put("maxDimming", 5);
        light.put("dimableValue", 3);
        put("applianceDetails/CS0201/1", light);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ApplianceView.newInstance("CS0201", "1")).commitNow();
        idle();
        // The stored name is lower-case "lamp" and the title shows "Lamp", so the screen
        // capitalises the first letter.
        assertEquals("Lamp", ((TextView) host.findViewById(R.id.appliance_name_tv)).getText().toString());
        MaterialSwitch onOff = host.findViewById(R.id.appliance_switch);
        Slider dimmer = host.findViewById(R.id.slider);
        assertTrue(onOff.isChecked());
        // The slider value 3 and upper bound 5 come from dimableValue and maxDimming.
        assertEquals(3f, dimmer.getValue(), 0f);
        assertEquals(5f, dimmer.getValueTo(), 0f);

        // put drains the looper itself, so the assertions can follow straight away.
        put("applianceDetails/CS0201/1/state", false); // the controller reports the lamp off
        assertFalse(onOff.isChecked());
        // With the state off the dimmer is GONE and the icon is built from the off animation
        // drawable.
        assertEquals(View.GONE, dimmer.getVisibility());
        ImageView icon = host.findViewById(R.id.appliance_img);
        assertEquals(R.drawable.avd_animation_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
