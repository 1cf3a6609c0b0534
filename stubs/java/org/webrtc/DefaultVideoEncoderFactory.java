/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) { }
}
