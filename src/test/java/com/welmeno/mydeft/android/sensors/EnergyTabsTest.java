/*
 * Tests the old energy screen, UserListofEnergyActivity, against a LocalServer whose
 * NotificationLogServer route set holds per-room energy readings. signInWithServer must run first:
 * it starts the server, clears the log, signs in and initialises ReActiveAndroid, and it sets the
 * server and log fields that open reads. open writes the room's device list and the energy
 * server's ip and port into Firebase, then launches the screen. Each test waits until
 * RoomWiseEnergyDataHelper shows the readings copied into the local table, then checks the pie
 * chart and labels of the room tab (EnergyTab4) or the bill tab (EnergyTab7).
 */
package com.welmeno.mydeft.android.sensors;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.signIn;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.ReActiveConfig;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.UserListofEnergyActivity;
import com.welmeno.mydeft.android.dataHelper.RoomWiseEnergyDataHelper;
import com.welmeno.mydeft.android.fragment.EnergyTab4;
import com.welmeno.mydeft.android.fragment.EnergyTab7;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.NotificationLogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Collections;
import java.util.List;

/** The old energy screen: the log server's room energy is kept in the local table, charted by year and billed. */
@RunWith(RobolectricTestRunner.class)
public class EnergyTabsTest {

    @Test
    public void roomTabChartsTheRoomsEnergyByYear() throws Exception {
        String uid = signInWithServer();
        // The year is taken from today's date so the readings always fall in this year and the
        // year before, whatever the date the test runs on.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Two R1 readings in different years, plus one R2 reading that must not appear in R1's
        // chart. Timestamps use the yyyy-MM-dd-HH:mm:ss form.
        log.addRoomEnergy(uid, "R1", (year - 1) + "-03-04-10:00:00", 4.5);
        log.addRoomEnergy(uid, "R1", year + "-01-02-10:00:00", 1.5);
        log.addRoomEnergy(uid, "R2", year + "-01-02-10:00:00", 9);
        UserListofEnergyActivity activity = open(uid, "R1");
        // Waits until the helper returns two rows for R1, one per R1 reading, before looking at
        // the chart.
        waitFor("the energy rows", () -> RoomWiseEnergyDataHelper.getAllDates("R1", "2018").size() == 2);
        idle();

        // The first fragment in the manager must be the room tab; the class check fails fast if
        // the tab order changes.
        Fragment roomTab = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(EnergyTab4.class, roomTab.getClass());
        View charts = roomTab.requireView().findViewById(R.id.lineargraphlayout);
        // The tab opens on this month's weeks (none used here); each period the user picks is drawn
        // on the first chart of the tab.
        waitFor("the pie chart", () -> ((PieChart) charts.findViewById(R.id.chart1)).getData() != null);
        // This period choice redraws chart1 with one slice per year, so the wait below is for
        // exactly two entries.
        roomTab.requireView().findViewById(R.id.appliancewise_energy_consumed).performClick();
        waitFor("the pie chart", () -> ((PieChart) charts.findViewById(R.id.chart1)).getData().getDataSet().getEntries().size() == 2);

        // Slices come oldest year first: last year's 4.5 units, then this year's 1.5.
        List<PieEntry> slices = ((PieChart) charts.findViewById(R.id.chart1)).getData().getDataSet().getEntries();
        assertEquals(2, slices.size());
        assertEquals(String.valueOf(year - 1), slices.get(0).getLabel());
        assertEquals(4.5f, slices.get(0).getY(), 0.001f);
        assertEquals(1.5f, slices.get(1).getY(), 0.001f);

        // A tap on last year's slice (the first three quarters, clockwise from 3 o'clock) shows its details.
        PieChart chart = charts.findViewById(R.id.chart1);
        // The tap below is placed from the chart's size, so the chart must already be laid out.
        assertTrue(chart.getWidth() > 0);
        // The point sits h/8 right of and h/8 below the centre, 45° clockwise from 3 o'clock. Last
        // year's slice is 4.5 of 6 units, so it spans 0° to 270°. On a 400x400 chart the point is
        // (250, 250).
        float x = chart.getWidth() / 2f + chart.getHeight() / 8f, y = chart.getHeight() / 2f + chart.getHeight() / 8f;
        // A down and an up at the same point, 10 ms apart, make a tap, which selects the slice and
        // fills in the detail labels.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(String.valueOf(year - 1), ((TextView) charts.findViewById(R.id.right_text1_result)).getText().toString());
        assertEquals("Rs 27", ((TextView) charts.findViewById(R.id.right_text4_result)).getText().toString());
    }

    @Test
    public void billTabChargesThisMonthsUnitsAtTheRateGiven() throws Exception {
        String uid = signInWithServer();
        // US locale keeps the digits ASCII whatever the default locale, so the readings on the 3rd
        // and 4th always fall in the current month.
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        log.addRoomEnergy(uid, "R3", month + "-03-10:00:00", 4.5);
        log.addRoomEnergy(uid, "R4", month + "-04-10:00:00", 1.5);
        // roomList is static and outlives the test, so the finally block clears the two added
        // rooms even when an assertion fails.
        GlobalApplication.roomList.add(room("R3", "Hall"));
        GlobalApplication.roomList.add(room("R4", "Kitchen"));
        try {
            UserListofEnergyActivity activity = open(uid, "R3");
            // R3's screen is opened, but the test waits for R4's reading as well, since the bill
            // covers both rooms.
            waitFor("the energy rows", () -> RoomWiseEnergyDataHelper.getAllDates("R4", "2018").size() == 1);
            ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
            // Page 3 of the pager is expected to be the bill tab; idle lets its fragment be
            // created before the search below.
            idle();
            Fragment bill = null;
            // The manager's fragments are searched by type instead of by position; the last
            // EnergyTab7 found is used.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof EnergyTab7) bill = f;
            View tab = bill.requireView();
            waitFor("the pie chart", () -> ((PieChart) tab.findViewById(R.id.chart1)).getData() != null);
            assertEquals(2, ((PieChart) tab.findViewById(R.id.chart1)).getData().getDataSet().getEntries().size());
            // 4.5 + 1.5 = 6 units, the sum of this month's readings for both rooms.
            assertEquals("6 units", ((TextView) tab.findViewById(R.id.right_text1_result)).getText().toString());

            tab.findViewById(R.id.calculate_btn).performClick();
            // Calculating with the rate field empty only shows this toast.
            assertEquals("enter unit rate !!", ShadowToast.getTextOfLatestToast());
            ((EditText) tab.findViewById(R.id.rate_et)).setText("2.5");
            tab.findViewById(R.id.calculate_btn).performClick();
            // 6 units at a rate of 2.5 gives 15, shown with two decimals.
            assertEquals("Expected bill  : Rs.15.00", ((TextView) tab.findViewById(R.id.message_tv)).getText().toString());
        } finally {
            GlobalApplication.roomList.clear();
        }
    }

    /**
     * Set by signInWithServer and read by the tests and by open; each test sets them before use.
     */
    private NotificationLogServer log;
    private LocalServer server;

    private String signInWithServer() {
        server = LocalServer.start();
        log = server.routeSet(NotificationLogServer.class);
        // Drops any readings left in the log, so only this test's readings are served.
        log.clear();
        String uid = signIn();
        // After a sign-in Login1 opens the local database.
        ReActiveAndroid.init(new ReActiveConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseConfigs(GlobalApplication.appDatabase).build());
        // Set as the app would after a sign-in, once the local database is open.
        GlobalApplication.isActiveAndroidinitiat = true;
        return uid;
    }

    /** Opens the energy screen of a room holding one controller, with the energy log server's address. */
    private UserListofEnergyActivity open(String uid, String roomId) {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        // The seeded room holds the single device "C1".
        db.child("rooms").child(uid).child(roomId).child("devices").setValue(Collections.singletonList("C1"));
        // The screen finds the energy server through these two nodes, which point at this test's
        // LocalServer.
        db.child("restfulApi/energy/ip").setValue("127.0.0.1");
        db.child("restfulApi/energy/port").setValue(server.port());
        idle();
        // The room id travels in the SELECTED_ROOM_ID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListofEnergyActivity.class)
                .putExtra(GlobalApplication.SELECTED_ROOM_ID, roomId);
        return Robolectric.buildActivity(UserListofEnergyActivity.class, intent).setup().get();
    }

    /**
     * Only the id and name are filled in, which is all the bill test adds to
     * GlobalApplication.roomList.
     */
    private static RoomDetails room(String id, String name) {
        RoomDetails room = new RoomDetails();
        room.setRoomId(id);
        room.setRoomName(name);
        return room;
    }
}
