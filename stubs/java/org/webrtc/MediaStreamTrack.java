/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

public abstract class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";
    private final String id;
    private boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() { return id; }

    public abstract String kind();

    public boolean enabled() { return enabled; }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() { }
}
