/*
 * Tests changing a lock's PIN. Setup stores PIN 1234 under devices/L0101 and opens the change
 * screen for that hardware id. change() fills the three fields and submits. A correct current PIN
 * with a matching new PIN and confirmation replaces the stored PIN and closes the screen. A wrong
 * current PIN or a mismatched confirmation each shows its own toast and leaves the stored PIN as
 * it was.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static com.welmeno.mydeft.android.appliances.DeviceBench.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.LockPinChangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockPinChangeTest {

    private LockPinChangeActivity activity;

    @Before
    public void openLock() {
        DeviceBench.signIn();
        // The screen compares the typed current PIN with this stored value.
        put("devices/L0101/lockPassword", "1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockPinChangeActivity.class).putExtra("hardwareId", "L0101");
        activity = Robolectric.buildActivity(LockPinChangeActivity.class, intent).setup().get();
    }

    /**
     * Fills in the current, new and confirmation fields in that order, clicks update, and drains
     * the looper so that any database write lands before the caller reads.
     */
    private void change(String current, String fresh, String confirm) {
        ((EditText) activity.findViewById(R.id.current_pin_et)).setText(current);
        ((EditText) activity.findViewById(R.id.new_pin_et)).setText(fresh);
        ((EditText) activity.findViewById(R.id.confirm_pin_et)).setText(confirm);
        activity.findViewById(R.id.update_btn).performClick();
        idle();
    }

    @Test
    public void theRightPinIsReplaced() {
        change("1234", "4321", "4321");
        assertEquals("4321", read("devices/L0101/lockPassword"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCurrentPinOrAMismatchedConfirmationChangesNothing() {
        // Both failures run on the same screen, so the one read at the end proves that neither
        // attempt wrote.
        change("0000", "4321", "4321");
        assertEquals("current password does not match with existing password !!", ShadowToast.getTextOfLatestToast());
        change("1234", "4321", "4322");
        assertEquals("Confirm password does not match !!", ShadowToast.getTextOfLatestToast());
        // Still 1234 after both attempts.
        assertEquals("1234", read("devices/L0101/lockPassword"));
    }
}
