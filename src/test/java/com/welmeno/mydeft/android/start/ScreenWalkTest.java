/*
 * Walks the app's way in on a 360 x 740 dp screen with native graphics, touching controls by
 * sending real finger-down and finger-up events at their centres instead of calling performClick,
 * so a control that is covered, zero-sized or laid out off the screen fails the walk. The class
 * sets the database seed once before its test and clears it afterwards. The single test chains
 * screens: each activity is built from the Intent the one before it started, so every step depends
 * on the previous touch starting the right screen. The shows, hit and touch helpers do the
 * placement checks, the hit test and the touches.
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.next;
import static com.welmeno.mydeft.android.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.HomeActivity;
import com.welmeno.mydeft.android.activity.MainActivity;
import com.welmeno.mydeft.android.appliances.activity.ApplianceActivityNew;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The way in on a 360 x 740 dp phone, by touches at the centre of each control: the launcher's tour,
 * Skip, the sign-in screen, "Try the demo", home with the demo's rooms, the side menu, a room and its
 * appliances. Each control touched or shown must have a size, lie on the screen and get the touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    /**
     * Runs once for the class, so the seed is in place before any screen reads the database.
     */
    @BeforeClass
    public static void seedTheDatabase() {
        Screens.seedFromTheStartFile();
    }

    @AfterClass
    public static void unseed() {
        // Only clears the seed property if seedFromTheStartFile set it, so a seed named from
        // outside stays.
        Screens.unseed();
    }

    /** Fails unless the view has a size, lies wholly on the screen and is what a touch at its centre lands on. */
    private static void shows(View view) {
        // The label used in failure messages is the id's resource entry name, or the class's
        // simple name when the view has no id, with a TextView's text added.
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) name += " \"" + ((TextView) view).getText() + "\"";
        int[] at = new int[2];
        // These are window pixels, and the bounds below compare them with 360 and 740, so the
        // check assumes one pixel per dp.
        view.getLocationInWindow(at);
        // isShown is false if the view or any ancestor is not visible or the view is not attached,
        // so a hidden control fails even with a size.
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // For example, a 100 x 48 view at 300,10 fails here, because 300 + 100 > 360.
        assertTrue(name + " lies off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= 360 && at[1] + view.getHeight() <= 740);
        // The centre uses integer division, so a view 101 px wide at x = 10 is probed at x = 60.
        View hit = hit(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        // Climbs from the view that was hit towards the root. It passes once it reaches the
        // checked view, so a hit on one of its descendants counts. If the walk reaches the root
        // without meeting it, the root's parent is not a View and the assertion names the view on
        // top.
        for (View v = hit; v != view; v = (View) v.getParent()) {
            assertTrue(name + " lies under " + hit, v.getParent() instanceof View);
        }
    }

    /** The deepest shown view at a point of the window, taking the child drawn last. */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.isShown() && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) return hit(child, x, y);
            }
        }
        return view;
    }

    /** A finger down and up at the control's centre; fails unless the control got the click (a list's row: its effect). */
    private static void touch(View view, boolean clicks) {
        // Placement is checked before touching, so a misplaced control is reported as such rather
        // than as a missed click.
        shows(view);
        boolean[] clicked = {false};
        // View.performClick reports TYPE_VIEW_CLICKED through sendAccessibilityEvent, which goes
        // to the delegate when one is set. This flag therefore shows that this exact view handled
        // the click.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events go to the root view so normal touch dispatch picks the target. They share
        // one down time so they form one gesture, and the up comes 50 ms later, well before a long
        // press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view performs its click from a posted runnable after the up event, so the looper must
        // run before the flag can be set; 500 ms also lets delayed work and short animations
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The delegate is removed before the assertion so later events from this view are not
        // counted.
        view.setAccessibilityDelegate(null);
        // With clicks false only the placement is checked, and the caller verifies the touch by
        // its effect.
        assertTrue("a touch at the centre of " + view + " did not reach it", clicked[0] || !clicks);
    }

    private static void shows(Activity screen, int... ids) {
        // An id missing from the screen gives null, and shows then fails with a
        // NullPointerException instead of a message.
        for (int id : ids) shows(screen.findViewById(id));
    }

    @Test
    public void fromTheTourBySkipAndTheDemoToARoom() {
        // The local server must be running before any screen asks it for data. The session statics
        // are reset and the demo account is created and signed out again, so sign-in starts from a
        // signed-out user.
        LocalServer.start();
        Screens.resetSession();
        Screens.account(Constant.DEMO_EMAIL, Constant.DEMO_PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        // The launcher's intent is used so the tour starts as it would from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity tour = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shows(tour, R.id.introViewPager, R.id.viewPagerCountDots);
        touch(tour.findViewById(R.id.nextSlideImageButton), true);
        // One touch of the next-slide button moves the current slide to 1.
        assertEquals(1, tour.getCurrentSlide());
        touch(tour.findViewById(R.id.skipIntroButton), true);

        // next skips permission requests and returns the first started intent that names a screen.
        Login1 login = Robolectric.buildActivity(Login1.class, next(tour)).setup().get();
        shows(login, R.id.root_user_btn, R.id.profile_user_btn, R.id.email_til, R.id.pass_til, R.id.checkBox_rememberMe,
                R.id.login_btn, R.id.change_pwd_tv, R.id.adduser_btn);
        touch(login.findViewById(R.id.demo_mode_tv), true);
        // Touching the demo text must sign in as the demo user.
        assertEquals(Constant.DEMO_UID, FirebaseAuth.getInstance().getUid());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
        RecyclerView rooms = home.findViewById(R.id.gridview);
        // Rooms come from the local server on other threads, so this polls the main looper for up
        // to 10 s until the adapter holds 2 rooms and both rows are laid out as children.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2 && rooms.getChildCount() == 2);
        RecyclerView menu = home.findViewById(R.id.horizontal_RV);
        // If the horizontal list has fewer than six children, getChildAt returns null and shows
        // fails.
        for (int i = 0; i < 6; i++) shows(menu.getChildAt(i));
        shows(home, R.id.room_title_tv, R.id.title_tv, R.id.appliance_msg_tv);
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        // Every ImageButton placed directly in the toolbar is touched, and the drawer check below
        // relies on one of these touches opening the side menu.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) touch(toolbar.getChildAt(i), true);
        }
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // DrawerLayout advances its slide from computeScroll, which runs while drawing. Each pass
        // draws the whole window into this bitmap and then runs the looper for 50 ms, for at most
        // 20 frames, about one second.
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.START); i++) { // frames of the slide
            drawer.getRootView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the side menu did not open", drawer.isDrawerOpen(GravityCompat.START));
        shows(home, R.id.textView6);
        ViewGroup items = home.findViewById(R.id.nav_list);
        for (int i = 0; i < items.getChildCount(); i++) shows(items.getChildAt(i));
        // Closed without animation so the room grid is uncovered at once.
        drawer.closeDrawer(GravityCompat.START, false);
        idle();

        // A row not laid out has no view holder, and the null would fail here.
        for (int i = 0; i < 2; i++) shows(rooms.findViewHolderForAdapterPosition(i).itemView);
        View kitchen = rooms.findViewHolderForAdapterPosition(1).itemView;
        // In the seeded data, position 1 must be the Kitchen room.
        assertEquals("Kitchen", ((TextView) kitchen.findViewById(R.id.room_name_tv)).getText().toString());
        touch(kitchen, true);
        // The room row's click stores the room id in GlobalApplication's statics.
        assertEquals("02", GlobalApplication.roomID);
        // The first menu item is touched with clicks false, and its effect is checked below as the
        // next screen: ApplianceActivityNew for room 02.
        touch(menu.getChildAt(0), false);
        Intent room = next(home);
        assertEquals(ApplianceActivityNew.class.getName(), room.getComponent().getClassName());
        assertEquals("02", room.getStringExtra(GlobalApplication.SELECTED_ROOM_ID));
        shows(Robolectric.buildActivity(ApplianceActivityNew.class, room).setup().get(), R.id.topAppBar);
    }
}
