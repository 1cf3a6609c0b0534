/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

/** Holds no GL state: rendering is not done by this stand-in. */
public interface EglBase {
    interface Context {
    }

    Context getEglBaseContext();

    void release();

    static EglBase create() {
        final Context context = new Context() { };
        return new EglBase() {
            public Context getEglBaseContext() { return context; }
            public void release() { }
        };
    }
}
