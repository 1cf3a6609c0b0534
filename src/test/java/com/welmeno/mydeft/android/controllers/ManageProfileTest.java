/*
 * Tests the profile screen, where profile users are given chosen controllers, by moving through
 * the fragments of its navigation graph. Setup wipes the database and signs up a fresh user. It
 * puts one room R1 into the static GlobalApplication.roomList and seeds one device tied to that
 * room and one existing profile before opening ManageProfile. Tests click views, pick items from
 * the latest AlertDialog and read the current fragment from the NavHostFragment. They then check
 * what was saved under profileUserDetails, which is keyed by the email with its dot written as a
 * comma.
 */
package com.welmeno.mydeft.android.controllers;

import static com.welmeno.mydeft.android.controllers.Db.PASSWORD;
import static com.welmeno.mydeft.android.controllers.Db.idle;
import static com.welmeno.mydeft.android.controllers.Db.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.profiles.ManageProfile;
import com.welmeno.mydeft.android.profiles.fragments.EditProfile;
import com.welmeno.mydeft.android.profiles.fragments.SelectControllersFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Profile users limited to chosen controllers (ManageProfile and its navigation graph). */
@RunWith(RobolectricTestRunner.class)
public class ManageProfileTest {
    DatabaseReference root;
    String uid;
    ManageProfile activity;

    @After
    public void forgetRooms() {
        // roomList is static and outlives the test, so it is cleared after each test as well as
        // before each seed.
        GlobalApplication.roomList.clear();
    }

    @Before
    public void seed() {
        root = FirebaseDatabase.getInstance().getReference();
        root.removeValue();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("profiles" + System.nanoTime() + "@example.com", PASSWORD);
        uid = FirebaseAuth.getInstance().getUid();
        GlobalApplication.uid = uid;
        RoomDetails hall = new RoomDetails();
        hall.setRoomId("R1");
        hall.setRoomName("Hall");
        GlobalApplication.roomList.clear();
        GlobalApplication.roomList.add(hall);

        Map<String, Object> device = new HashMap<>();
        device.put("id", "C0001");
        device.put("name", "Hall switch");
        device.put("uid", uid);
        // The filter value is built from this user's uid and the room id R1 that is put into
        // roomList above.
        device.put("filter", uid + "_R1");
        root.child("devices/C0001").setValue(device);
        Map<String, Object> guest = new HashMap<>();
        // Both the id and the node key use a comma where the email has its dot.
        guest.put("id", "guest@example,com");
        guest.put("userName", "Guest");
        guest.put("email", "guest@example.com");
        guest.put("uid", uid);
        root.child("profileUserDetails/guest@example,com").setValue(guest);
        idle();
        // The activity is built only after the seed writes are flushed, so its first load can see
        // the device and the guest profile.
        activity = Robolectric.buildActivity(ManageProfile.class).setup().get();
        idle();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The flush lets pending navigation finish before the primary navigation fragment is read.
        idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView laidOut(int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private void pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks a dialog list item by position, then flushes so whatever that choice opens has
        // appeared before the next pick or assertion.
        shadowOf(dialog.getListView()).performItemClick(position);
        idle();
    }

    private EditProfile openNewProfile() {
        RecyclerView profiles = laidOut(R.id.profiles_recycler_view);
        // Two rows are expected: the seeded guest at position 0, and at position 1 the card
        // clicked to start a new profile.
        assertEquals(2, profiles.getAdapter().getItemCount());
        assertEquals("Guest", ((TextView) profiles.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.profile_name)).getText().toString());
        profiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_card_view).performClick();
        idle();
        return (EditProfile) current();
    }

    @Test
    public void aNewProfileGetsTheChosenController() {
        EditProfile edit = openNewProfile();
        ((TextView) activity.findViewById(R.id.emailEditText)).setText("kid@example.com");
        ((TextView) activity.findViewById(R.id.usernameEditText)).setText("Kid");

        activity.findViewById(R.id.add_controller_button).performClick();
        // Two dialogs come in turn and position 0 is taken in each; after the second pick,
        // SelectControllersFragment must be the current fragment.
        pick(0); // room Hall
        pick(0); // appliances
        assertEquals(SelectControllersFragment.class, current().getClass());
        RecyclerView controllers = laidOut(R.id.controller_list_rv);
        // One row, since C0001 is the only device seeded.
        assertEquals(1, controllers.getAdapter().getItemCount());
        controllers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_item_rl).performClick();
        // Popping the back stack returns to the edit fragment, where the chosen controller must
        // show as exactly one chip.
        NavHostFragment.findNavController(current()).popBackStack();
        idle();

        assertEquals(1, ((ChipGroup) activity.findViewById(R.id.controllers_chip_group)).getChildCount());
        activity.findViewById(R.id.profile_save_button).performClick();
        idle();

        // The new profile is stored under the email key with its comma. The chosen controller sits
        // under its devices child, keyed by id, with the name of the seeded device.
        Map<?, ?> saved = (Map<?, ?>) read(root.child("profileUserDetails/kid@example,com"));
        assertEquals("Kid", saved.get("userName"));
        assertEquals(uid, saved.get("uid"));
        assertEquals("Hall switch", read(root.child("profileUserDetails/kid@example,com/devices/C0001/name")));
    }

    @Test
    public void aProfileWithoutAUserNameIsNotSaved() {
        openNewProfile();
        ((TextView) activity.findViewById(R.id.emailEditText)).setText("kid@example.com");
        activity.findViewById(R.id.profile_save_button).performClick();
        idle();

        // The toast text is matched exactly, and nothing may be written under the new email's key.
        assertEquals("Username cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(read(root.child("profileUserDetails/kid@example,com")));
    }
}
