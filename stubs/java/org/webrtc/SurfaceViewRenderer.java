/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A SurfaceView that takes frames as a sink and reports their size; it draws nothing. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink, RendererCommon.RendererEvents {
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private int frameWidth, frameHeight, frameRotation;
    private boolean firstFrame = true;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        initialized = true;
        firstFrame = true;
    }

    public boolean isInitialized() { return initialized; }

    public void release() {
        initialized = false;
    }

    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) { }

    public void setMirror(boolean mirror) { }

    public void setEnableHardwareScaler(boolean enabled) { }

    public void clearImage() { }

    public void onFrame(VideoFrame frame) {
        if (firstFrame) {
            firstFrame = false;
            onFirstFrameRendered();
        }
        if (frame.getBuffer().getWidth() != frameWidth || frame.getBuffer().getHeight() != frameHeight || frame.getRotation() != frameRotation) {
            frameWidth = frame.getBuffer().getWidth();
            frameHeight = frame.getBuffer().getHeight();
            frameRotation = frame.getRotation();
            onFrameResolutionChanged(frameWidth, frameHeight, frameRotation);
        }
    }

    public void onFirstFrameRendered() {
        if (rendererEvents != null) rendererEvents.onFirstFrameRendered();
    }

    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (rendererEvents != null) rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
    }
}
