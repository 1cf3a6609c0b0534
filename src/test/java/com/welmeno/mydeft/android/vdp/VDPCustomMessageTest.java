/*
 * Robolectric test for editing a door phone's custom message and sending it. A message is seeded
 * under vdpCustomMessages/V5, and a listener collects every value written to
 * vdpMessages/V5/vdpData/message. The test opens the activity for hardware V5, edits the listed
 * row through its dialog, and checks both the stored content and the values sent to the device
 * node, in the order they were written.
 */
package com.welmeno.mydeft.android.vdp;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VDPStreamViewActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPCustomMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VDPCustomMessageTest {

    @Test
    public void editsAMessageAndSendsItToTheDoorPhone() throws Exception {
        VdpTestSupport.signIn();
        Map<String, Object> message = new HashMap<>();
        message.put("msgId", "m1");
        // The type "welcomeMessage" is shown as the row title "Greeting Message".
        message.put("msgType", "welcomeMessage");
        message.put("msgContent", "please wait");
        FirebaseDatabase.getInstance().getReference("vdpCustomMessages/V5/m1").setValue(message);
        List<Object> sent = new ArrayList<>();
        // Records each non-empty value written to the device's message node, in order, so both the
        // first payload and the last value can be checked.
        FirebaseDatabase.getInstance().getReference("vdpMessages/V5/vdpData/message").addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) { if (snapshot.exists()) sent.add(snapshot.getValue()); }
            public void onCancelled(DatabaseError error) { }
        });
        idle();

        // The activity reads its device from the hardwareId extra, here V5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VDPCustomMessageActivity.class).putExtra("hardwareId", "V5");
        VDPCustomMessageActivity activity = Robolectric.buildActivity(VDPCustomMessageActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.custom_msg_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Greeting Message", ((TextView) row.findViewById(R.id.msg_title_tv)).getText().toString());
        assertEquals("please wait", ((TextView) row.findViewById(R.id.msg_content_tv)).getText().toString());

        row.findViewById(R.id.msg_edit_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty message is refused.
        dialog.findViewById(R.id.save_tv).performClick();
        assertEquals("enter message", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.room_name_et)).setText("Hello");
        dialog.findViewById(R.id.save_tv).performClick();
        idle();
        // Idles a second time so work posted while the first round ran, such as the send after the
        // save, also completes.
        idle();
        // The edited text replaces "please wait" in the stored message.
        assertEquals("Hello", value("vdpCustomMessages/V5/m1/msgContent"));
        // The first value sent is a JSON string whose type is "voiceMessage" and whose
        // welcomeMessage field holds the new text.
        JSONObject payload = new JSONObject((String) sent.get(0));
        assertEquals("voiceMessage", payload.getString("type"));
        assertEquals("Hello", payload.getString("welcomeMessage"));
        // After the JSON payload, the last value written to the node is the plain string "aa".
        assertEquals("aa", sent.get(sent.size() - 1));
    }
}
