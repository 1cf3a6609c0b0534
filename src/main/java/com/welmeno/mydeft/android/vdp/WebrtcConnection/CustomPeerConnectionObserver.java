/*
 * Logs peer connection callbacks with a tag built from the caller's label. A subclass overrides
 * the callbacks it must act on, and the rest keep only their log line.
 */
package com.welmeno.mydeft.android.vdp.WebrtcConnection;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/** Logs peer connection events under its tag; subclasses act on candidates and streams. */
public class CustomPeerConnectionObserver implements PeerConnection.Observer {
    private final String tag;

    public CustomPeerConnectionObserver(String logTag) {
        // A label of "remote", for example, gives the tag "CustomPeerConnection remote", so logs
        // from several connections can be told apart.
        tag = "CustomPeerConnection " + logTag;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Log.d(tag, "onSignalingChange: " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(tag, "onIceConnectionChange: " + iceConnectionState);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(tag, "onIceGatheringChange: " + iceGatheringState);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(tag, "onIceCandidate: " + iceCandidate);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        // Logs only the stream's id. The stream itself is not kept here.
        Log.d(tag, "onAddStream: " + mediaStream.getId());
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Log.d(tag, "onRemoveStream: " + mediaStream.getId());
    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(tag, "onRenegotiationNeeded");
    }
}
