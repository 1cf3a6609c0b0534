/*
 * Drives the appliance settings screen under Robolectric. Setup signs in, seeds a stored name for
 * switch 1 of controller CS0401, and launches the screen with the extras the list would pass. One
 * test edits the name and type and saves. It checks that the appliance record and the controller's
 * per-switch labels both change, and that the screen closes. The other test clears the name and
 * checks for a field error, that nothing appears under the controller node, and that the screen
 * stays open.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static com.welmeno.mydeft.android.appliances.DeviceBench.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.ApplianceSetting;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplianceSettingTest {

    private ApplianceSetting activity;

    @Before
    public void openLampSettings() {
        // signIn also clears leftover connection listeners and marks the home master online, so it
        // has to run before any screen is built.
        DeviceBench.signIn();
        put("applianceDetails/CS0401/1/applianceName", "lamp");
        // the extras the appliance list's "Edit setting" puts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplianceSetting.class)
                .putExtra("appName", "lamp").putExtra("appTypeID", "0").putExtra("dimmable", false)
                .putExtra("id", "1").putExtra("hardwareID", "CS0401").putExtra("minDimValue", 0).putExtra("maxDimValue", 0);
        // setup() runs create, start and resume, so the screen has already read its extras before
        // each test body runs.
        activity = Robolectric.buildActivity(ApplianceSetting.class, intent).setup().get();
    }

    @Test
    public void renamingAndRetypingWritesTheApplianceAndTheControllerLabels() {
        ((EditText) activity.findViewById(R.id.txtItem)).setText("reading lamp");
        ((MaterialSpinner) activity.findViewById(R.id.appliance_type_spinner)).setSelection(2); // Fan
        activity.findViewById(R.id.btnAdd).performClick();
        // The save's database writes and listener callbacks are delivered through the paused main
        // looper, so it must be drained before anything is read back.
        idle();
        assertEquals("reading lamp", read("applianceDetails/CS0401/1/applianceName"));
        assertEquals("Fan", read("applianceDetails/CS0401/1/applianceType"));
        assertEquals("1", read("applianceDetails/CS0401/1/applianceTypeId"));
        // The same name and type are mirrored under devices/CS0401, keyed by the switch id 1.
        assertEquals("reading lamp", read("devices/CS0401/switchName/1"));
        assertEquals("Fan", read("devices/CS0401/switchType/1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefused() {
        EditText name = activity.findViewById(R.id.txtItem);
        name.setText("");
        activity.findViewById(R.id.btnAdd).performClick();
        idle();
        assertNotNull(name.getError());
        // A null read of the whole controller node shows that no label was written at all.
        assertNull(read("devices/CS0401"));
        assertFalse(activity.isFinishing());
    }
}
