/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }

    public String kind() { return AUDIO_TRACK_KIND; }

    public void setVolume(double volume) { }
}
