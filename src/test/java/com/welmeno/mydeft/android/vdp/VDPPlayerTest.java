/*
 * Robolectric tests of two playback screens. VDPExoPlayerKT is checked through the MediaItem held
 * by its StyledPlayerView's player, for the URL given in the video extra. VDPLiveStreamActivity is
 * opened after sign-in and must write the call status for the named door phone and load a WebView
 * page whose last path segment is that hardware id. The database value is read back with the value
 * helper from VDPStreamViewActivityTest.
 */
package com.welmeno.mydeft.android.vdp;

import static com.welmeno.mydeft.android.vdp.VDPStreamViewActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPLiveStreamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VDPPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void playsTheVideoItIsGiven() {
        Intent intent = new Intent(context, VDPExoPlayerKT.class).putExtra("video", "http://127.0.0.1/offer.mp4");
        VDPExoPlayerKT activity = Robolectric.buildActivity(VDPExoPlayerKT.class, intent).setup().get();
        StyledPlayerView view = activity.findViewById(R.id.idExoPlayerVIew);
        // The URI of the current media item must be exactly the one passed in the extra.
        assertEquals("http://127.0.0.1/offer.mp4", view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /** The live stream of the door phone the caller names marks its call as received. */
    @Test
    public void liveStreamMarksTheCallReceived() {
        // signIn also empties the database, so any callStatus found afterwards was written by this
        // activity.
        VdpTestSupport.signIn();
        Intent intent = new Intent(context, VDPLiveStreamActivity.class).putExtra("hardwareId", "V9");
        VDPLiveStreamActivity activity = Robolectric.buildActivity(VDPLiveStreamActivity.class, intent).setup().get();
        // Database callbacks arrive on the main Looper, so it is idled before the status is read.
        VdpTestSupport.idle();
        assertEquals("Received", value("vdpDevices/V9/callStatus"));
        String loaded = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the last path segment is checked, which leaves the page's host and path free.
        assertEquals("V9", loaded.substring(loaded.lastIndexOf('/') + 1));
    }
}
