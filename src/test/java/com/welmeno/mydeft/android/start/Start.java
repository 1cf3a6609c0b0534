package com.welmeno.mydeft.android.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on its host, Robolectric (not a test: run it by name):
 *   mvn test -Dtest=Start [-Dstart.activity=.activity.MainActivity] [-Dstart.extras=key=value,key2=value2]
 * The manifest's Application is created with the stand-ins from stubs/ (the database seeded from
 * start/database.json, the demo account made in the auth stand-in, the servers the app calls on the
 * local server), then the launcher activity,
 * or the one named, starts with the given string extras, and the texts its screen shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @BeforeClass
    public static void seedTheDatabase() {
        if (System.getProperty(FirebaseDatabase.SEED_PROPERTY) == null && new File("start/database.json").isFile()) {
            System.setProperty(FirebaseDatabase.SEED_PROPERTY, "start/database.json");
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("start: local server at " + LocalServer.start().origin());
        Screens.account(Constant.DEMO_EMAIL, Constant.DEMO_PASSWORD); // Login1's "Try the demo"
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screenView = activity.getWindow().getDecorView();
        screenView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screenView.layout(0, 0, 1080, 1920); // a pager adds its pages when laid out
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("start: " + screen.getName() + " \"" + activity.getTitle() + "\" shows:");
        print(screenView);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
