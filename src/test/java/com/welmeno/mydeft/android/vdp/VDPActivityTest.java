/*
 * Robolectric tests for the door-phone list screen. Devices are written under vdpDevices with an
 * owner uid and an online flag, and the screen is expected to list only those owned by the
 * signed-in user, showing a message when there are none. The first test also presses play on a row
 * and waits until the local signalling server reports the app in that device's room.
 */
package com.welmeno.mydeft.android.vdp;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPActivity;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.VdpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VDPActivityTest {

    @Test
    public void listsTheUsersDoorPhonesWithTheirState() throws Exception {
        // Signs in and keeps the uid so one device can be owned by this user and the other not.
        String uid = VdpTestSupport.signIn();
        DatabaseReference devices = FirebaseDatabase.getInstance().getReference("vdpDevices");
        devices.child("V1").setValue(device("V1", "Front door", uid, false));
        // V2 belongs to "another-user", so the list shows only V1 even though V2 is online.
        devices.child("V2").setValue(device("V2", "Next door", "another-user", true));
        idle();

        VDPActivity activity = Robolectric.buildActivity(VDPActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.vdp_rv);
        // Measures and lays out the list at 1080 by 1920 so its adapter's rows become child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Front door", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        GradientDrawable status = (GradientDrawable) row.findViewById(R.id.vdp_status_tv).getBackground();
        // V1 is stored with online false, so its status badge carries this colour.
        assertEquals(0xFFFF6A53, status.getColor().getDefaultColor());
        // With one device listed, the no-devices message stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.msg_tv).getVisibility());

        // Play watches the door phone: the app joins its signalling room.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at index 0, so the call started by play can find a
        // camera.
        ShadowCamera.addCameraInfo(0, front);
        // Routes the local server's signalling endpoints to a server whose room members the test
        // can inspect.
        VdpServer signalling = LocalServer.start().routeSet(VdpServer.class);
        row.findViewById(R.id.play_iv).performClick();
        // Play is expected to make the app join room V1; the test polls until exactly one member
        // is present.
        waitFor("the app joins V1's room", () -> signalling.roomMembers("V1").size() == 1);
        // While joined and waiting, the row shows its loader.
        assertEquals(View.VISIBLE, row.findViewById(R.id.loader_iv).getVisibility());
    }

    @Test
    public void aUserWithoutDoorPhonesIsToldSo() {
        VdpTestSupport.signIn();
        VDPActivity activity = Robolectric.buildActivity(VDPActivity.class).setup().get();
        idle();
        // No devices are written for this user, so the message view becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.msg_tv).getVisibility());
    }

    /**
     * Builds one vdpDevices entry holding its id, name, owner uid and online flag.
     */
    static Map<String, Object> device(String id, String name, String uid, boolean online) {
        Map<String, Object> device = new HashMap<>();
        device.put("id", id);
        device.put("name", name);
        device.put("uid", uid);
        device.put("online", online);
        return device;
    }
}
