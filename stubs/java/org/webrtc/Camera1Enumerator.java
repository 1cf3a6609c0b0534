/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

import android.hardware.Camera;

/** Lists the device's cameras through android.hardware.Camera; its capturers deliver no frames. */
public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) { }

    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            names[i] = "Camera " + i + ", Facing " + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("front");
    }

    public boolean isBackFacing(String deviceName) {
        return deviceName.endsWith("back");
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private CapturerObserver observer;

            public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver capturerObserver) {
                observer = capturerObserver;
            }

            // Starting capture only reports success to the observer and never calls
            // onFrameCaptured, whereas the WebRTC Camera1 capturer opens the camera and delivers
            // its frames to the observer.
            public void startCapture(int width, int height, int framerate) {
                if (observer != null) observer.onCapturerStarted(true);
            }

            public void stopCapture() {
                if (observer != null) observer.onCapturerStopped();
            }

            public void changeCaptureFormat(int width, int height, int framerate) { }

            public void dispose() { }

            public boolean isScreencast() { return false; }
        };
    }
}
