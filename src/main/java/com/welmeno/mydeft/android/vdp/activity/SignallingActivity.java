package com.welmeno.mydeft.android.vdp.activity;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.vdp.WebrtcConnection.CustomPeerConnectionObserver;
import com.welmeno.mydeft.android.vdp.WebrtcConnection.SignallingClient;
import com.welmeno.mydeft.android.vdp.rtc.RtcService;

import java.util.ArrayList;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;

/**
 * The signalling side of the door phone screens that watch a stream (VDPActivity,
 * VDPStreamViewActivity): each peer of the room gets a peer connection of viewType, the offers,
 * answers and candidates of the room go to rtcService, and each arriving stream is handed to
 * onRemoteStream. Signalling callbacks arrive on the socket's thread; the peer work is done on the
 * UI thread, and none is done while signallingClient is null.
 */
abstract class SignallingActivity extends AppCompatActivity implements SignallingClient.SignalingInterface {

    protected SignallingClient signallingClient;
    protected RtcService rtcService;
    protected int viewType = Constant.VDP_STREAM_VIEW;

    /** A peer's media stream arrived; called on the UI thread. */
    protected abstract void onRemoteStream(String peerId, MediaStream stream);

    /** Leaves the signalling room, closes every peer connection and stops the camera capture. */
    protected void closeSignalling() {
        signallingClient.close();
        for (String peer : new ArrayList<>(signallingClient.peers)) rtcService.removePeer(peer);
        rtcService.stopStream();
    }

    @Override
    public void onTryToStart(String id, int i) {
        runOnUiThread(() -> {
            if (signallingClient == null) return;
            int index = signallingClient.peers.indexOf(id);
            if (index == -1 || signallingClient.isStarted.get(index)) return;
            SignallingClient client = signallingClient;
            rtcService.createPeerConnection(viewType, id, index, new CustomPeerConnectionObserver(id) {
                @Override
                public void onIceCandidate(IceCandidate iceCandidate) {
                    super.onIceCandidate(iceCandidate);
                    client.emitIceCandidate(iceCandidate, id);
                }

                @Override
                public void onAddStream(MediaStream mediaStream) {
                    super.onAddStream(mediaStream);
                    runOnUiThread(() -> onRemoteStream(id, mediaStream));
                }
            });
            client.isStarted.set(index, true);
        });
    }

    @Override
    public void onOfferReceived(JSONObject data, int i) {
        runOnUiThread(() -> {
            try {
                if (signallingClient != null) rtcService.onOfferReceived(data.getString("peer_id"), data);
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), "offer: " + e.getMessage());
            }
        });
    }

    @Override
    public void onAnswerReceived(JSONObject data, int i) {
        runOnUiThread(() -> {
            try {
                if (signallingClient != null) rtcService.onAnswerReceived(data.getString("peer_id"), data);
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), "answer: " + e.getMessage());
            }
        });
    }

    @Override
    public void onIceCandidateReceived(JSONObject data, int i) {
        runOnUiThread(() -> {
            try {
                if (signallingClient != null) rtcService.addIceCandidate(data.getString("peer_id"), data);
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), "candidate: " + e.getMessage());
            }
        });
    }

    @Override
    public void onCreatedRoom() {
    }

    @Override
    public void onJoinedRoom() {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onNewPeerJoined() {
    }

    @Override
    public void onBellPressed(Socket socket) {
    }

    @Override
    public void onConnect(String s) {
    }
}
