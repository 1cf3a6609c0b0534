/*
 * Logs each result of creating or setting a session description, tagged with the caller's label. A
 * subclass overrides onCreateSuccess to use the created description.
 */
package com.welmeno.mydeft.android.vdp.WebrtcConnection;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/** Logs the outcome of a session description step under its tag; subclasses act on success. */
public class CustomSdpObserver implements SdpObserver {
    private final String tag;

    public CustomSdpObserver(String logTag) {
        // The label is added after a fixed prefix, for example "CustomSdpObserver offer".
        tag = "CustomSdpObserver " + logTag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Only the description's type, such as OFFER or ANSWER, is logged, not its SDP text.
        Log.d(tag, "onCreateSuccess: " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.d(tag, "onCreateFailure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.d(tag, "onSetFailure: " + error);
    }
}
