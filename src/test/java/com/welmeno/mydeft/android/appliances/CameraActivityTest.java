/*
 * Checks the camera picker: its list holds eight entries, and picking one and confirming the
 * dialog starts an ACTION_VIEW intent for that entry's store page.
 */
package com.welmeno.mydeft.android.appliances;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void aPickedCameraOpensItsAppsStorePage() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.camera_list);
        assertEquals(8, list.getAdapter().getCount());
        // Position and id 7 select the last of the eight entries; the row view is passed as null.
        list.performItemClick(null, 7, 7);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The store page is opened only from the positive button, and the looper is drained
        // afterwards so the start request is recorded.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceBench.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected data is the store details address for the app package tied to the last
        // entry.
        assertEquals("https://play.google.com/store/apps/details?id=com.xiaomi.smarthome", opened.getDataString());
    }
}
