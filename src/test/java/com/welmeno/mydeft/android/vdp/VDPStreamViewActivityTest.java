/*
 * Robolectric tests of the live call screen against LocalServer. The main test signs in and stores
 * a device record. A socket.io client acting as the door phone joins room V7. The test then runs
 * the signalling exchange (addPeer, offer, ICE candidate, answer) and checks the call status, the
 * night vision command, the screens opened by the feature list and the menu, and the end of the
 * call on bye. setUp starts the server and registers a front camera before each test. The static
 * json and value helpers are package-visible, and other tests reuse value to read a database path
 * once.
 */
package com.welmeno.mydeft.android.vdp;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPCustomMessageActivity;
import com.welmeno.mydeft.android.vdp.activity.VDPStreamViewActivity;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.VdpServer;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class VDPStreamViewActivityTest {
    private LocalServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = LocalServer.start();
        // A front-facing camera at index 0 is registered so the call screen can find one to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    @Test
    public void answersTheDoorPhonesCallThroughTheSignallingServer() throws Exception {
        String uid = VdpTestSupport.signIn();
        Map<String, Object> device = new HashMap<>();
        device.put("id", "V7");
        device.put("name", "Front door");
        // The uid ties the device to the signed-in user.
        device.put("uid", uid);
        // nightVision false decides which command the chip sends later.
        device.put("nightVision", false);
        FirebaseDatabase.getInstance().getReference("vdpDevices/V7").setValue(device);
        List<Object> commands = new ArrayList<>();
        // Records every non-empty value written to the command path, in order, so that the first
        // and last writes can be checked.
        FirebaseDatabase.getInstance().getReference("messages/V7/applianceData/message").addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) { if (snapshot.exists()) commands.add(snapshot.getValue()); }
            public void onCancelled(DatabaseError error) { }
        });
        // Runs the writes above and the listener's first callback.
        idle();

        // The door phone is in its room when it rings.
        LinkedBlockingQueue<JSONObject> addPeer = new LinkedBlockingQueue<>(), descriptions = new LinkedBlockingQueue<>(), candidates = new LinkedBlockingQueue<>();
        Socket door = IO.socket(server.origin());
        // Joins room V7 once connected, and queues each signalling event for the test thread to
        // take.
        door.on(Socket.EVENT_CONNECT, a -> door.emit("join", json("{\"channel\":\"V7\"}")))
                .on("addPeer", a -> addPeer.add((JSONObject) a[0]))
                .on("sessionDescription", a -> descriptions.add((JSONObject) a[0]))
                .on("iceCandidate", a -> candidates.add((JSONObject) a[0]));
        door.connect();
        VdpServer vdp = server.routeSet(VdpServer.class);
        // The door must already be in room V7, so that the app joining below produces an addPeer
        // event for it.
        waitFor("door phone joins", () -> vdp.roomMembers("V7").size() == 1);

        Intent answer = new Intent(context, VDPStreamViewActivity.class)
                .putExtra("hardwareId", "V7").putExtra("activity_view_type", Constant.VDP_CALL_VIEW);
        VDPStreamViewActivity activity = Robolectric.buildActivity(VDPStreamViewActivity.class, answer).setup().get();
        waitFor("call status", () -> "Received".equals(value("vdpDevices/V7/callStatus")));
        assertTrue(GlobalApplication.isVDPCallRunning);

        waitFor("app joins", () -> !addPeer.isEmpty());
        JSONObject app = addPeer.take();
        // The flag sent to the door is checked; the door then sends its own offer addressed to the
        // app's peer_id.
        assertTrue(app.getBoolean("should_create_offer"));
        String appId = app.getString("peer_id");
        // A minimal SDP with one audio section for send and receive and one video section the door
        // only sends, so the app's answer has to mark video as recvonly.
        String offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\na=sendrecv\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=sendonly\r\n";
        door.emit("relaySessionDescription", new JSONObject().put("peer_id", appId)
                .put("session_description", new JSONObject().put("type", "offer").put("sdp", offer)));
        door.emit("relayICECandidate", new JSONObject().put("peer_id", appId)
                .put("ice_candidate", new JSONObject().put("id", "0").put("sdpMLineIndex", 0).put("candidate", "candidate:1 1 udp 1 127.0.0.1 5000 typ host")));

        waitFor("answer", () -> !descriptions.isEmpty());
        JSONObject sdp = descriptions.take().getJSONObject("session_description");
        assertEquals("answer", sdp.getString("type"));
        assertTrue(sdp.getString("sdp").contains("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=recvonly"));
        waitFor("the app's candidate", () -> !candidates.isEmpty());
        // The loading box is hidden once the exchange has produced an answer.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_box).getVisibility());

        // Night vision is off, so the chip turns it on (code 2), then the command line is cleared.
        activity.findViewById(R.id.night_vision_mode).performClick();
        idle();
        // The first value written is the on command. The last is the clearing value, whatever
        // writes fall in between.
        assertEquals("$V20000000000#", commands.get(0));
        assertEquals("aa", commands.get(commands.size() - 1));

        // The personalised messages card and the missed calls menu item open their screens for this door phone.
        RecyclerView features = activity.findViewById(R.id.feature_list);
        // Laid out so that the feature list's rows exist to be clicked.
        features.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        features.layout(0, 0, 1080, 1920);
        // Row 0 of the feature list is the personalised messages card.
        features.getChildAt(0).findViewById(R.id.card).performClick();
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(VDPCustomMessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("V7", messages.getStringExtra("hardwareId"));
        // clickMenuItem delivers the item to the activity's options handler, which starts the
        // missed-calls screen.
        shadowOf(activity).clickMenuItem(R.id.videos_item);
        assertEquals("V7", shadowOf(activity).getNextStartedActivity().getStringExtra("hardwareId"));

        // The door phone hangs up.
        door.emit("bye", "V7");
        // bye carries the room name; the screen finishing marks the end of the call.
        waitFor("call ends", activity::isFinishing);
        // Closed so the client's connection does not outlive the test.
        door.close();
    }

    @Test
    public void rejectingACallRemovesItsNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A count of 0 afterwards shows the receiver removed this notification, whether by its id
        // or all at once.
        manager.notify(0, new Notification());
        // An explicit broadcast to the manifest receiver, which idle() then runs.
        context.sendBroadcast(new Intent(context, CallRejectionReceiver.class));
        idle();
        assertEquals(0, org.robolectric.Shadows.shadowOf(manager).size());
    }

    @Test
    public void withoutAHardwareIdTheScreenCloses() {
        // No extras, so hardwareId is missing.
        VDPStreamViewActivity activity = Robolectric.buildActivity(VDPStreamViewActivity.class,
                new Intent(context, VDPStreamViewActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Wraps the checked exception, so socket lambdas can build payloads inline.
     */
    static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The single-value listener fires on the main Looper, so idle() runs it before found[0] is
     * returned. The result is null if the path holds nothing or the read did not complete.
     */
    static Object value(String path) {
        Object[] found = new Object[1];
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) { found[0] = snapshot.getValue(); }
            public void onCancelled(DatabaseError error) { }
        });
        idle();
        return found[0];
    }
}
