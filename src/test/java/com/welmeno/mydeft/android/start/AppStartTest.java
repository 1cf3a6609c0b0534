/*
 * Runs two user paths from app launch on a database seeded once for the class and undone after it.
 * The first test makes an owner account, signs out and follows the launcher intent through the
 * tour's Skip, the sign-in screen and home. It asserts the two seeded room names, waits for three
 * frequently used rows and prints each step to standard output. The second test makes the demo
 * account, signs in through the demo link and shows that a room rename from home leaves the stored
 * name as it was.
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.account;
import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.next;
import static com.welmeno.mydeft.android.start.Screens.read;
import static com.welmeno.mydeft.android.start.Screens.rows;
import static com.welmeno.mydeft.android.start.Screens.type;
import static com.welmeno.mydeft.android.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.HomeActivity;
import com.welmeno.mydeft.android.activity.MainActivity;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The program's start, as a person or CI runs it (mvn test -Dtest=AppStartTest): the database
 * stand-in starts from start/database.json (or the file -Dfirebase.database.json names), the
 * servers the app calls are the local server, an account is made for the owner whose rooms the
 * file holds, and the launcher's intro tour, the sign-in screen and home follow as a user goes;
 * the demo account, made as Start makes it, signs in to the rooms the file holds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void seedTheDatabase() {
        Screens.seedFromTheStartFile();
    }

    @AfterClass
    public static void unseed() {
        Screens.unseed();
    }

    @Test
    public void launcherTourSignInThenHomeWithTheSeededRooms() {
        System.out.println("start: local server at " + LocalServer.start().origin());
        Screens.resetSession();
        // The account is made and then signed out, so the sign-in screen starts with nobody signed
        // in but has a real account to match.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@mydeft.example", "secret12");
        idle();
        FirebaseAuth.getInstance().signOut();

        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must name MainActivity, and the tour is built from that
        // same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity tour = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // getCurrentSlide counts from zero, hence the + 1 in the printed slide number.
        System.out.println("start: intro tour, slide " + (tour.getCurrentSlide() + 1) + " of 4; Skip");
        tour.findViewById(R.id.skipIntroButton).performClick();

        Login1 login = Robolectric.buildActivity(Login1.class, next(tour)).setup().get();
        type(login.findViewById(R.id.email_til), "owner@mydeft.example");
        type(login.findViewById(R.id.pass_til), "secret12");
        login.findViewById(R.id.login_btn).performClick();
        idle();
        System.out.println("start: signed in as " + FirebaseAuth.getInstance().getCurrentUser().getEmail()
                + " (uid " + FirebaseAuth.getInstance().getCurrentUser().getUid() + ")");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
        idle();
        RecyclerView rooms = home.findViewById(R.id.gridview);
        List<String> roomNames = rows(rooms, R.id.room_name_tv);
        System.out.println("start: home shows the rooms " + roomNames);
        // The owner's room names come from the start file, in this order.
        assertEquals(Arrays.asList("Living room", "Bed room"), roomNames);

        RecyclerView used = home.findViewById(R.id.operated_list);
        // The frequently used list fills after the rooms, so the test waits until it has three
        // rows.
        waitFor(() -> used.getAdapter().getItemCount() == 3);
        System.out.println("start: frequently used " + rows(used, R.id.app_name_tv));
        System.out.println("start: side menu " + ((TextView) home.findViewById(R.id.textView6)).getText());
    }

    @Test
    public void demoSignsInToItsRoomsAndARenameIsNotStored() {
        Screens.resetSession();
        // The demo account is made with the demo constants before the screen opens, so the demo
        // link has an account to sign in to.
        account(Constant.DEMO_EMAIL, Constant.DEMO_PASSWORD); // as Start makes it
        Login1 login = Robolectric.buildActivity(Login1.class).setup().get();
        login.findViewById(R.id.demo_mode_tv).performClick();
        idle();
        // Demo sign-in must land on the fixed DEMO_UID, whose rooms the start file holds.
        assertEquals(Constant.DEMO_UID, FirebaseAuth.getInstance().getUid());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
        idle();
        RecyclerView rooms = home.findViewById(R.id.gridview);
        // The grid shows the names capitalized, while the stored value checked below is the
        // lower-case hall.
        assertEquals(Arrays.asList("Hall", "Kitchen"), rows(rooms, R.id.room_name_tv));

        // A long press on the first room's name opens the rename dialog.
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.room_name_tv).performLongClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.room_name_et)).setText("study");
        rename.findViewById(R.id.save_tv).performClick();
        idle();
        // After saving study, the stored name is still hall, so the demo account's rename never
        // reaches the database.
        assertEquals("hall", read("rooms/" + Constant.DEMO_UID + "/01/roomName"));
    }
}
