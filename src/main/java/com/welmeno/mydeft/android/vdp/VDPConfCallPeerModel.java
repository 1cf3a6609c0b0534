package com.welmeno.mydeft.android.vdp;

import org.webrtc.MediaStream;

/** A peer of the door phone call with the media stream it sends. */
public class VDPConfCallPeerModel {
    private final String peerId;
    private final MediaStream mediaStream;

    public VDPConfCallPeerModel(String peerId, MediaStream mediaStream) {
        this.peerId = peerId;
        this.mediaStream = mediaStream;
    }

    public String getPeerId() { return peerId; }

    public MediaStream getMediaStream() { return mediaStream; }
}
