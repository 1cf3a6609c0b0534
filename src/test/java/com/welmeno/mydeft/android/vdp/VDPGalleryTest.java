/*
 * Robolectric tests of the door-phone gallery screens: listing recorded videos and handing one to
 * an outside player through FileProvider, surviving a tap when no player exists, and turning a
 * WebRTC VideoFrame into a saved bitmap that VDPViewImagesActivity shows. Files are written into
 * the directories GalleryDataOperations returns before an activity is built, because the
 * activities read them during setup. The static plane helper builds one-colour I420 frames and
 * counts their releases in the static released field, which the last test resets before relying on
 * it.
 */
package com.welmeno.mydeft.android.vdp;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.welmeno.mydeft.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.VideoFrame;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VDPGalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** FileProvider keeps the roots it read in a static map, and each test has its own files directory. */
    @Before
    public void forgetFileProviderRoots() {
        // getStaticField reads the private field by name. Clearing it makes the next URI built or
        // queried reread the paths for this test's directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void listsRecordedVideosAndOpensOne() throws Exception {
        // Created before the activity, so any Picasso.get() made while the list binds finds its
        // context.
        VdpTestSupport.startPicasso();
        File video = new File(GalleryDataOperations.getDirectoryPathVideo(), "visit.mp4");
        Files.write(video.toPath(), "door".getBytes());

        VDPVideoGalleryActivity activity = Robolectric.buildActivity(VDPVideoGalleryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_video);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The message view stays hidden once at least one video is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.msg_tv).getVisibility());

        list.getChildAt(0).findViewById(R.id.video_preview).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // The player gets the file through the app's provider, with leave to read it.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider is created only now, so the query below resolves the content URI that the
        // click built.
        Robolectric.setupContentProvider(FileProvider.class);
        // A query with a null projection returns the OpenableColumns that FileProvider offers,
        // which are display name and size.
        try (Cursor found = context.getContentResolver().query(play.getData(), null, null, null, null)) {
            assertTrue(found.moveToFirst());
            assertEquals("visit.mp4", found.getString(found.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // 4 is the length of "door", written to the file above.
            assertEquals(4, found.getLong(found.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** With no video player installed, tapping a video leaves the gallery open. */
    @Test
    public void tappingAVideoWithoutAPlayerKeepsTheGallery() throws Exception {
        VdpTestSupport.startPicasso();
        // createNewFile gives an empty file; its content does not matter for this test.
        assertTrue(new File(GalleryDataOperations.getDirectoryPathVideo(), "visit.mp4").createNewFile());
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, as on a device. The test passes only if that failure does not
        // escape the click and the activity is not finishing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        VDPVideoGalleryActivity activity = Robolectric.buildActivity(VDPVideoGalleryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_video);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.video_preview).performClick();
        assertFalse(activity.isFinishing());
    }

    /** A snapshot of the stream (an I420 frame copied to NV21 and turned into ARGB) is saved and shown by the image viewer. */
    @Test
    public void savesASnapshotOfTheStreamAndShowsIt() {
        // The renderer is used directly, without being placed in a layout.
        CustomSurfaceViewRenderer renderer = new CustomSurfaceViewRenderer(context);
        // A white 4 x 2 frame.
        renderer.onFrame(new VideoFrame(plane(4, 2, 235, 128, 128), 0, 0));
        // Y 235 with U and V at 128 is white in video range, so each channel of an inner pixel
        // should come out above 240.
        int pixel = renderer.getBitmap().getPixel(1, 1);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) > 240);
        // The same frame turned a quarter comes out upright, 2 x 4.
        renderer.onFrame(new VideoFrame(plane(4, 2, 235, 128, 128), 90, 0));
        Bitmap turned = renderer.getBitmap();
        assertEquals(2, turned.getWidth());
        assertEquals(4, turned.getHeight());

        // Each of the two onFrame calls is expected to save one snapshot. listFiles gives no set
        // order, so either file may be the one opened.
        File[] saved = GalleryDataOperations.getDirectoryPathImage().listFiles();
        assertNotNull(saved);
        assertEquals(2, saved.length);
        // The viewer takes its file paths from the imageList extra.
        Intent view = new Intent(context, VDPViewImagesActivity.class)
                .putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList(saved[0].getPath())));
        VDPViewImagesActivity activity = Robolectric.buildActivity(VDPViewImagesActivity.class, view).setup().get();
        // Work posted to the main Looper is run before the drawable is checked.
        idle();
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
    }

    /** A camera frame (not yet I420) is converted once for a snapshot, and that I420 copy is released. */
    @Test
    public void aSnapshotReleasesTheI420CopyOfTheFrame() {
        // A one-element array, so the anonymous buffer can count the conversions.
        int[] conversions = {0};
        // A buffer that is not I420. Each toI420 call returns a fresh plane, so the count shows
        // how often YuvFrame converts.
        VideoFrame.Buffer camera = new VideoFrame.Buffer() {
            public int getWidth() { return 4; }
            public int getHeight() { return 2; }
            public VideoFrame.I420Buffer toI420() { conversions[0]++; return plane(4, 2, 235, 128, 128); }
            public void retain() { }
            public void release() { }
            public VideoFrame.Buffer cropAndScale(int x, int y0, int w, int h, int sw, int sh) { return this; }
        };
        // released is static and shared with plane, so it is reset here.
        released = 0;
        assertNotNull(new YuvFrame(new VideoFrame(camera, 0, 0)).getBitmap());
        assertEquals(1, conversions[0]);
        // The single counted release is the converted copy's; the camera buffer's own release does
        // nothing and is not counted.
        assertEquals(1, released);
    }

    /** Releases of the frames that plane makes. */
    private static int released;

    /** A width x height I420 frame of one colour. */
    private static VideoFrame.I420Buffer plane(int width, int height, int y, int u, int v) {
        return new VideoFrame.I420Buffer() {
            // Each getter wraps a new array, so every read starts at position 0.
            private ByteBuffer filled(int size, int value) {
                byte[] bytes = new byte[size];
                Arrays.fill(bytes, (byte) value);
                return ByteBuffer.wrap(bytes);
            }

            public ByteBuffer getDataY() { return filled(width * height, y); }
            // U and V are halved both ways: a 4 x 2 frame has 8 Y bytes and 2 bytes each of U and
            // V, with a stride of width / 2 = 2.
            public ByteBuffer getDataU() { return filled(width * height / 4, u); }
            public ByteBuffer getDataV() { return filled(width * height / 4, v); }
            public int getStrideY() { return width; }
            public int getStrideU() { return width / 2; }
            public int getStrideV() { return width / 2; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            // Already I420, so converting returns the same buffer and makes no copy.
            public VideoFrame.I420Buffer toI420() { return this; }
            public void retain() { }
            public void release() { released++; }
            // The crop and scale arguments are ignored and the same buffer comes back.
            public VideoFrame.Buffer cropAndScale(int x, int y0, int w, int h, int sw, int sh) { return this; }
        };
    }
}
