/*
 * Robolectric tests for the help screens on a signed-in account. The first test seeds the support
 * number and one product manual, then follows the help screen's call button, its manual link, and
 * the manual list's download icon, checking the URI or extra each started activity carries. The
 * second checks that the device page's WebView loads the local server's root.
 */
package com.welmeno.mydeft.android.support;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.WebViewActivity;
import com.welmeno.mydeft.android.help.HelpActivity;
import com.welmeno.mydeft.android.help.ProductManualActivity;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Help: call support at the number the database holds; product manuals listed from files/<node>; the device page. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() {
        // Signs in before each test, since the help screens are opened as a signed-in user.
        signIn();
    }

    @Test
    public void callsTheStoredSupportNumberAndOpensAManual() {
        // The call button is expected to dial the number stored for the Wifinity origin.
        FirebaseDatabase.getInstance().getReference("helpContact/Wifinity/contactNumber").setValue("5550142");
        DatabaseReference manuals = FirebaseDatabase.getInstance().getReference("files/productManual");
        manuals.child("a").child("productName").setValue("Smart sensor");
        manuals.child("a").child("downloadUrl").setValue("http://127.0.0.1/manuals/smart-sensor.pdf");
        idle();
        // Grants CALL_PHONE, so the click below starts a call intent whose data is "tel:5550142".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        idle();
        help.findViewById(R.id.call).performClick();
        assertEquals("tel:5550142", shadowOf(help).getNextStartedActivity().getData().toString());
        help.findViewById(R.id.p_manual_tv).performClick();
        Intent open = shadowOf(help).getNextStartedActivity();
        // The manual link passes "productManual" as nodeRef, and the manual list reads its entries
        // from files/productManual.
        assertEquals("productManual", open.getStringExtra("nodeRef"));

        ProductManualActivity manual = Robolectric.buildActivity(ProductManualActivity.class, open).setup().get();
        idle();
        ListView list = manual.findViewById(R.id.pmanual_list);
        // Exactly one entry, "a", is seeded, so the list holds one row.
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row with no recycled view; its download icon is expected to open that
        // entry's downloadUrl.
        list.getAdapter().getView(0, null, list).findViewById(R.id.manual_download_iv).performClick();
        assertEquals("http://127.0.0.1/manuals/smart-sensor.pdf", shadowOf(manual).getNextStartedActivity().getData().toString());
    }

    @Test
    public void devicePageOpensAtTheConfiguredAddress() {
        // Starts the local server and keeps its origin, the address the device page is expected to
        // load.
        String origin = LocalServer.start().origin();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // The WebView is the first child of the activity's content view, which is how the test
        // finds it.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The loaded URL is the origin followed by a single slash.
        assertEquals(origin + "/", shadowOf(page).getLastLoadedUrl());
    }
}
