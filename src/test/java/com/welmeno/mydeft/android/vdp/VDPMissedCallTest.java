/*
 * Robolectric tests of the missed-call list and player against the in-process LocalServer. The
 * first test uploads a recording for door phone V3 with a timestamp query, waits until the list
 * adapter appears, taps the row, then checks the MissedCallModel carried in the intent's bundle
 * and the URI the player's VideoView receives. The second test opens the list for V4, which has no
 * uploads, and waits for the empty message. The start helper passes the hardwareId extra that the
 * list reads.
 */
package com.welmeno.mydeft.android.vdp;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPMissedCallListActivity;
import com.welmeno.mydeft.android.vdp.activity.VDPViewMissedCallActivity;
import com.welmeno.mydeft.android.vdp.model.MissedCallModel;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class VDPMissedCallTest {

    @Test
    public void listsTheRecordedMissedCallsAndPlaysOne() throws Exception {
        VdpTestSupport.startPicasso();
        // The adapter is set only after the list's fetch from this server completes, so waitFor
        // polls for it rather than idling once.
        LocalServer server = LocalServer.start();
        // The timestamp query, 1700000000000 ms, is what the model later reports as its
        // missed-call time.
        upload(server.origin() + "/files/V3/call1.mp4?timestamp=1700000000000");

        VDPMissedCallListActivity activity = start("V3");
        RecyclerView list = activity.findViewById(R.id.missed_call_rv);
        waitFor("missed calls", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Laid out so that row 0 exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.missed_call_card).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VDPViewMissedCallActivity.class.getName(), played.getComponent().getClassName());
        MissedCallModel call = (MissedCallModel) played.getBundleExtra("vdp_missed_bundle").getSerializable("vdp_missed_Call");
        assertEquals("call1.mp4", call.getFileName());
        // The play URL is the file path without the timestamp query.
        assertEquals(server.origin() + "/files/V3/call1.mp4", call.getMissedPlayUrl());
        assertEquals(1700000000000L, call.getMissedcallTime());

        VDPViewMissedCallActivity player = Robolectric.buildActivity(VDPViewMissedCallActivity.class, played).setup().get();
        // The shadow VideoView records the URI the player set, as a string.
        assertEquals(call.getMissedPlayUrl(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void aDoorPhoneWithoutMissedCallsShowsTheEmptyText() throws Exception {
        // The server runs with nothing uploaded for V4.
        LocalServer.start();
        VDPMissedCallListActivity activity = start("V4");
        TextView empty = activity.findViewById(R.id.msg_tv);
        waitFor("empty list", () -> empty.getVisibility() == View.VISIBLE);
    }

    private static VDPMissedCallListActivity start(String hardwareId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VDPMissedCallListActivity.class).putExtra("hardwareId", hardwareId);
        return Robolectric.buildActivity(VDPMissedCallListActivity.class, intent).setup().get();
    }

    /** The door phone uploads a recording to the files server. */
    private static void upload(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("video".getBytes());
        }
        // A 200 response shows the server accepted the upload before the list is opened.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
