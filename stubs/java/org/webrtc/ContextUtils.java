/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

/** The application context given to PeerConnectionFactory.initialize. */
public class ContextUtils {
    private static android.content.Context applicationContext;

    public static void initialize(android.content.Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static android.content.Context getApplicationContext() {
        return applicationContext;
    }
}
