/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes the frames a capturer reports on to the tracks made from this source. */
public class VideoSource {
    private final boolean screencast;
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        public void onCapturerStarted(boolean success) { }

        public void onCapturerStopped() { }

        public void onFrameCaptured(VideoFrame frame) {
            for (VideoTrack track : tracks) track.deliver(frame);
        }
    };

    VideoSource(boolean screencast) {
        this.screencast = screencast;
    }

    public boolean isScreencast() { return screencast; }

    public void adaptOutputFormat(int width, int height, int fps) { }

    public CapturerObserver getCapturerObserver() { return capturerObserver; }

    public void dispose() { }
}
