/*
 * Tests voice control. say() seeds a room named Hall that holds controller CS0201, with one light
 * switched off. It opens the voice screen, answers the screen's speech-recognition request with
 * the given phrases, and returns every write to that controller's command node. A phrase naming
 * the room, a state and the appliance produces a command; phrases that name no seeded appliance
 * produce none. The last test starts the floating-icon service and checks that it adds exactly one
 * window view. It then checks that clicking that view starts the voice screen.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;

import com.welmeno.mydeft.android.Service.VoiceService;
import com.welmeno.mydeft.android.VoiceActivation.VoiceActivationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoiceControlTest {

    @After
    public void forgetTheConnectionListeners() {
        // Clears the static listener sets that the voice screen registers, so they do not carry
        // into the next test.
        DeviceBench.forgetConnectionListeners();
    }

    /** Opens voice control over a hall with one switch-controller light, and says the phrases. */
    private List<String> say(String... phrases) {
        String uid = DeviceBench.signIn();
        // Room r1 is named Hall and lists CS0201 as its only device; the light points back to it
        // with roomId r1.
        put("rooms/" + uid + "/r1/roomId", "r1");
        put("rooms/" + uid + "/r1/roomName", "Hall");
        put("rooms/" + uid + "/r1/devices/0", "CS0201");
        Map<String, Object> light = new HashMap<>();
        light.put("id", "1");
        light.put("applianceName", "light");
        light.put("applianceType", "Light");
        light.put("hardwareId", "CS0201");
        light.put("roomId", "r1");
        light.put("state", false);
        put("applianceDetails/CS0201/1", light);
        // Recording starts before the screen opens, so any command the screen sends is captured.
        List<String> commands = DeviceBench.commandsTo("CS0201");
        ActivityController<VoiceActivationActivity> screen = Robolectric.buildActivity(VoiceActivationActivity.class).setup();
        VoiceActivationActivity activity = screen.get();
        idle();
        // the recogniser the screen asked for hands back its alternatives
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrases)));
        // receiveResult is given the same intent the screen started, which is how Robolectric
        // routes the result back to that request.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        idle();
        screen.pause();
        return commands;
    }

    @Test
    public void aSpokenRoomStateAndApplianceSwitchesIt() {
        // "hall", "on" and "light" match the seeded room, state and appliance, so one command and
        // its "aa" are written.
        assertEquals(Arrays.asList("C0231200F", "aa"), say("turn on hall light"));
    }

    @Test
    public void wordsThatNameNoApplianceSendNothing() {
        // Two alternatives are passed, and neither names the seeded light in Hall, so nothing is
        // written.
        assertTrue(say("open the window", "turn on kitchen fan").isEmpty());
    }

    @Test
    public void theFloatingIconOpensVoiceControl() {
        // startCommand(0, 1) passes no flags and a start id of 1.
        Robolectric.buildService(VoiceService.class).create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> icons = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // The service is expected to add exactly one view to the window manager.
        assertEquals(1, icons.size());
        icons.get(0).performClick();
        // The started activity is read from the application's shadow rather than from an activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceActivationActivity.class.getName(), opened.getComponent().getClassName());
    }
}
