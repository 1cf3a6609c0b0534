/*
 * Drives the geofence list (GeofenceActivity) and its editor (AddGeofencingActivity) under
 * Robolectric against geofences stored at geoFensing/<uid>. Before each test the owner signs in,
 * and this phone's registration token and location permissions are set up. A geofence counts as
 * attached to this phone when its fcmToken list holds that token. The tests cover listing with
 * Attach or Detach, refusing to delete or edit an attached geofence, deleting one nobody uses
 * together with its notifications, attaching with a key name, and saving a new geofence's name,
 * place and enter and exit commands. Results the pickers would return are delivered to the editor
 * as new intents.
 */
package com.welmeno.mydeft.android.activity;

import static com.welmeno.mydeft.android.activity.MoodsTest.clickPopupItem;
import static com.welmeno.mydeft.android.activity.MoodsTest.idle;
import static com.welmeno.mydeft.android.activity.MoodsTest.layout;
import static com.welmeno.mydeft.android.activity.MoodsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GeofenceBroadcastReceiver;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Geofencing.AddGeofencingActivity;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
    /**
     * This token is saved as the phone's registration token, so a geofence whose fcmToken list
     * holds it shows as attached to this phone.
     */
    static final String TOKEN = "phone-token-1";
    String uid;
    /**
     * The geofences node for the signed-in user: geoFensing/<uid>, keyed by geofence id.
     */
    DatabaseReference fences;

    @Before
    public void signIn() {
        // Creating the user also signs it in, and the uid is read after idle lets the sign-in
        // finish.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@home.example", "secret1");
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Application app = RuntimeEnvironment.getApplication();
        // The registration token goes into the default shared preferences under the key named by
        // R.string.registration_token.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.registration_token), TOKEN).commit();
        // Both fine and background location are granted up front, so the test runs with both
        // permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        fences = GlobalApplication.firebaseRef.child("geoFensing").child(uid);
    }

    /**
     * Builds one stored geofence with the key names the app reads; a null token leaves out
     * fcmToken and activatedUserName, so nobody is attached.
     */
    static Map<String, Object> fence(String id, String name, String token, String user) {
        Map<String, Object> f = new HashMap<>();
        f.put("geoFensingId", id);
        f.put("name", name);
        f.put("latitide", 12.97);
        f.put("longitude", 77.59);
        f.put("enterCommand", Arrays.asList("E011"));
        f.put("exitCommand", Arrays.asList("E010"));
        if (token != null) {
            f.put("fcmToken", Arrays.asList(token));
            f.put("activatedUserName", Arrays.asList(user));
        }
        return f;
    }

    /** The list shows each geofence with Attach or Detach for this phone; add opens the editor with the next id. */
    @Test
    public void listShowsGeofencesAndAddsTheNextId() {
        fences.child("001").setValue(fence("001", "Home", TOKEN, "Asha ( phone ) "));
        fences.child("002").setValue(fence("002", "", null, null));
        idle();
        GeofenceActivity list = Robolectric.buildActivity(GeofenceActivity.class).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.appliance_rv);
        layout(rv);
        assertEquals(2, rv.getChildCount());
        // Names are shown with a leading space.
        assertEquals(" Home", ((TextView) rv.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        // Row 001 holds this phone's token, so its action reads Detach.
        assertEquals(" Detach ", ((TextView) rv.getChildAt(0).findViewById(R.id.attch_geo_tv)).getText().toString());
        // A geofence with an empty name is listed by its id.
        assertEquals(" Geofencing : 002", ((TextView) rv.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        assertEquals(" Attach ", ((TextView) rv.getChildAt(1).findViewById(R.id.attch_geo_tv)).getText().toString());

        // The view with id delete_iv is the list's add button here.
        list.findViewById(R.id.delete_iv).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddGeofencingActivity.class.getName(), add.getComponent().getClassName());
        // With 001 and 002 stored, the next id is 003, zero-padded to three digits.
        assertEquals("003", add.getStringExtra(Constant.GEOFENSING_ID));
        // The default of true makes this check fail if the update flag extra is missing.
        assertFalse(add.getBooleanExtra(Constant.GEOFENSING_UPDATE_FLAG, true));
    }

    /** With no geofences the list says so. */
    @Test
    public void emptyListSaysSo() {
        GeofenceActivity list = Robolectric.buildActivity(GeofenceActivity.class).setup().get();
        idle();
        TextView msg = list.findViewById(R.id.msgTV);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("No GeoFensing Available", msg.getText().toString());
    }

    /** Delete is refused while a phone is attached; a geofence nobody uses is deleted with its notifications. */
    @Test
    public void deleteOnlyAGeofenceNobodyUses() throws Exception {
        // Geofence 001 is attached to another phone's token, which is enough to block its
        // deletion.
        fences.child("001").setValue(fence("001", "Home", "other-phone", "Ravi ( tab ) "));
        fences.child("002").setValue(fence("002", "Office", null, null));
        // A notification stored under geofence 002 must disappear along with it.
        GlobalApplication.firebaseRef.child("geoFencingFireNotification").child(uid).child("002/1").setValue("Entered");
        idle();
        GeofenceActivity list = Robolectric.buildActivity(GeofenceActivity.class).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.appliance_rv);
        layout(rv);

        rv.getChildAt(0).findViewById(R.id.RL).performLongClick();
        // A long press opens a popup menu, and item 1 in it is delete.
        clickPopupItem(1);
        assertEquals("Dettach all Users from Home GeoFence then only you can delete it ", ShadowToast.getTextOfLatestToast());
        // After the refusal, geofence 001 is still stored.
        assertNotNull(read(fences.child("001")));

        rv.getChildAt(1).findViewById(R.id.RL).performLongClick();
        clickPopupItem(1);
        idle();
        // Delete removes the geofence node and its notification subtree; read returns null for a
        // path that no longer exists.
        assertEquals(null, read(fences.child("002")));
        assertEquals(null, read(GlobalApplication.firebaseRef.child("geoFencingFireNotification").child(uid).child("002")));
    }

    /** Attach asks a name (an empty one is refused), then registers the geofence with Play services; detach asks nothing. */
    @Test
    public void attachAsksANameThenRegistersDetachRemoves() {
        fences.child("001").setValue(fence("001", "Home", TOKEN, "Asha ( phone ) "));
        fences.child("002").setValue(fence("002", "Office", null, null));
        idle();
        GeofenceActivity list = Robolectric.buildActivity(GeofenceActivity.class).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.appliance_rv);
        layout(rv);
        Application app = RuntimeEnvironment.getApplication();
        // The latest dialog is captured before the click so the next check can show that detach
        // opened no new dialog.
        android.app.Dialog loader = ShadowDialog.getLatestDialog();
        rv.getChildAt(0).findViewById(R.id.attch_geo_tv).performClick();
        // Detach opens no name dialog.
        assertSame(loader, ShadowDialog.getLatestDialog());
        // removeGeofences was asked with geofence 001's broadcast (Play services never answers here)
        assertNotNull(PendingIntent.getBroadcast(app, 1, new Intent(app, GeofenceBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        // Attach on geofence 002 opens the key-name dialog.
        rv.getChildAt(1).findViewById(R.id.attch_geo_tv).performClick();
        AlertDialog names = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView name = names.findViewById(R.id.nameEt);
        names.findViewById(R.id.save_btn).performClick();
        // Saving with an empty name sets an error on the name field and keeps the dialog open.
        assertEquals("please enter key name ", String.valueOf(name.getError()));
        name.setText("Asha");
        names.findViewById(R.id.save_btn).performClick();
        idle();
        // With a name given, the dialog closes.
        assertFalse(names.isShowing());
        // Play services is absent here, so addGeofences never answers; its broadcast for geofence 002 was made
        assertNotNull(PendingIntent.getBroadcast(app, 2, new Intent(app, GeofenceBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
    }

    /** A row tap opens the editor on that geofence (refused while a phone is attached); a rename is saved under its id. */
    @Test
    public void rowTapEditsTheGeofenceUnderItsId() {
        fences.child("001").setValue(fence("001", "Home", TOKEN, "Asha ( phone ) "));
        fences.child("002").setValue(fence("002", "Office", null, null));
        // A stored enter action for geofence 002 gives the editor an appliance to load.
        GlobalApplication.firebaseRef.child("geoFencingDeviceDetails").child(uid).child("002/EnterAction").setValue(Arrays.asList(lamp(2)));
        idle();
        GeofenceActivity list = Robolectric.buildActivity(GeofenceActivity.class).setup().get();
        idle();
        RecyclerView rv = layout(list.findViewById(R.id.appliance_rv));
        rv.getChildAt(0).findViewById(R.id.RL).performClick();
        // Tapping an attached geofence starts no activity and shows an alert instead.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals("Please detach 'Home' geofence from all attached user then only you can edit geofence",
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        rv.getChildAt(1).findViewById(R.id.RL).performClick();
        // The editor is built from the intent the row tap started, so it receives that geofence's
        // id and update flag.
        AddGeofencingActivity editor = Robolectric.buildActivity(AddGeofencingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        TextInputLayout name = editor.findViewById(R.id.rule_name);
        assertEquals("Office", name.getEditText().getText().toString());
        name.getEditText().setText("Work");
        editor.findViewById(R.id.save_tv).performClick();
        idle();
        // The rename is written to the same id.
        assertEquals("Work", ((Map<?, ?>) read(fences.child("002"))).get("name"));
        // Still two geofences, so the edit did not add a new node.
        assertEquals(2, ((Map<?, ?>) read(fences)).size());
    }

    /**
     * A selected lamp, appliance 1 of controller C0001 in Hall; its uniqueKey joins hardware id
     * and appliance id with "_", and state is whatever the caller gives.
     */
    static SceneApplianceDetails lamp(int state) {
        SceneApplianceDetails lamp = new SceneApplianceDetails();
        lamp.setHardwareId("C0001");
        lamp.setAppId("1");
        lamp.setAppName("Lamp");
        lamp.setRoomName("Hall");
        lamp.setUniqueKey("C0001_1");
        lamp.setState(state);
        lamp.setChecked(true);
        return lamp;
    }

    /** Adding a geofence: name, place from the map picker, a lamp on entering and off on leaving, saved. */
    @Test
    public void editorSavesNamePlaceAndCommands() {
        // Id 003 with the update flag false opens the editor on a new geofence.
        Intent start = new Intent().putExtra(Constant.GEOFENSING_ID, "003").putExtra(Constant.GEOFENSING_UPDATE_FLAG, false);
        ActivityController<AddGeofencingActivity> controller = Robolectric.buildActivity(AddGeofencingActivity.class, start).setup();
        AddGeofencingActivity editor = controller.get();
        TextInputLayout nameBox = editor.findViewById(R.id.rule_name);
        // The text is typed and then cleared so that a change event fires with an empty name.
        nameBox.getEditText().setText("G");
        nameBox.getEditText().setText("");
        assertEquals("enter name", String.valueOf(nameBox.getError()));
        nameBox.getEditText().setText("Home");

        editor.findViewById(R.id.location_selection_tv).performClick();
        // Choosing a location opens the address search.
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // the map picker (SetAddressOnMapActivity) needs the Play services app, which Robolectric lacks
        // (whether its map fragment even inflates depends on a check Play services caches per process):
        // the place comes back as the picker hands it on Save
        Bundle place = new Bundle();
        place.putDouble(Constant.MAP_SET_LATITUDE, 12.97);
        place.putDouble(Constant.MAP_SET_LONGITUDE, 77.59);
        place.putString(Constant.MAP_SET_ADDRESS, "MG Road, Bengaluru");
        // The place arrives through onNewIntent in the MAP_ADDRESS_SELECTION bundle, the same way
        // the picker hands it on Save.
        controller.newIntent(new Intent(editor, AddGeofencingActivity.class).putExtra(Constant.MAP_ADDRESS_SELECTION, place));

        editor.findViewById(R.id.addActionIV).performClick();
        Intent rooms = shadowOf(editor).getNextStartedActivity();
        assertEquals(CoreRoomActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals("action", rooms.getStringExtra("selectionType"));
        // The room picker gets the selection type and this geofence's id.
        assertEquals("003", rooms.getStringExtra("GeofanceID"));
        // Each pass hands back one lamp: state 2 for the enter action and state 1 for the exit
        // action.
        for (String type : new String[]{"action", "ExitAction"}) {
            // what the device picker (ApplianceSelectionActivity) hands back
            Bundle picked = new Bundle();
            picked.putParcelableArrayList("appliance_list", new ArrayList<>(Arrays.asList(lamp(type.equals("action") ? 2 : 1))));
            picked.putString("type", type);
            // Picked appliances reach the editor as a new intent whose "bundle" extra holds the
            // list and the type.
            controller.newIntent(new Intent(editor, AddGeofencingActivity.class).putExtra("bundle", picked));
        }
        assertTrue(editor.findViewById(R.id.save_tv).isEnabled());
        editor.findViewById(R.id.save_tv).performClick();
        idle();
        Map<?, ?> saved = (Map<?, ?>) read(fences.child("003"));
        assertEquals("Home", saved.get("name"));
        assertEquals("MG Road, Bengaluru", saved.get("address"));
        // The latitude is read back as a Number and compared within 1e-9.
        assertEquals(12.97, ((Number) saved.get("latitide")).doubleValue(), 1e-9);
        // Each action becomes one stored command per appliance, prefixed by its hardware id and
        // ":".
        assertEquals(Arrays.asList("C0001:C0231200F"), saved.get("enterCommand"));
        assertEquals(Arrays.asList("C0001:C0231100F"), saved.get("exitCommand"));
        // The picked appliances are also stored under geoFencingDeviceDetails as the enter action
        // list.
        assertNotNull(read(GlobalApplication.firebaseRef.child("geoFencingDeviceDetails").child(uid).child("003/EnterAction/0")));
        // A successful save finishes the editor.
        assertTrue(editor.isFinishing());
    }
}
