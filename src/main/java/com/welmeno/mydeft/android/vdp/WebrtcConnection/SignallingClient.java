/*
 * Connects to a Socket.IO signalling server and relays WebRTC session descriptions and ICE
 * candidates between this device and remote peers. init must run first: it opens the socket, sends
 * a "join" for the current room once connected, and registers handlers that turn server events
 * into SignalingInterface callbacks. Per-peer state lives in four parallel lists that share one
 * index per peer, and that index is passed to every per-peer callback and accepted by emitMessage.
 * close sends "bye" with the room name and then tears the socket down.
 */
package com.welmeno.mydeft.android.vdp.WebrtcConnection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.vdp.CallRejectionReceiver;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ContextUtils;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class SignallingClient {
    public static Socket globalSocket;
    private final static String TAG = "SignallingClient";
    private Socket socket;
    private Ringtone ringtone;
    private SignalingInterface callback;
    private String roomName = null;


    /**
     * The four lists stay the same length: addPeer appends to all of them and removePeer removes
     * the same position from all of them, so index i always describes one peer. A peer's index
     * shifts down by one whenever an earlier peer is removed.
     */
    public List<String> peers = new ArrayList<String>();
    public List<Boolean> isInitiator = new ArrayList<Boolean>();
    public List<Boolean> isChannelReady = new ArrayList<Boolean>();
    public List<Boolean> isStarted = new ArrayList<Boolean>();
    boolean ipFound = false;

    public SignallingClient() {
        roomName = "";
    }

    public SignallingClient(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The connect handler reads roomName when it sends "join", so a name set after the socket has
     * connected is only used by close.
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    private SignallingClient instance = this;

    /**
     * Resolves the peer id to its list position; an id not in peers sends nothing.
     */
    public void emitMessage(SessionDescription message, String id) {
        int i = peers.indexOf(id);
        if (i != -1) emitMessage(message, i);
    }

    /**
     * Sends {"peer_id": id, "session_description": {"type": ..., "sdp": ...}} as
     * relaySessionDescription. An index at or past the end of peers returns without sending, and
     * socket must already have been created by init.
     */
    public void emitMessage(SessionDescription message, int i) {
        try {
            if (peers == null || i >= peers.size())
                return;

            Log.d(TAG, "emitMessage() called with: message = [" + message + "]");
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("peer_id", peers.get(i));

            jsonObject.put("type", message.type.canonicalForm());
            jsonObject.put("sdp", message.description);
            json.put("session_description", jsonObject);
            Log.d("emitMessage", json.toString());
            socket.emit("relaySessionDescription", json);
            Log.d("devuser", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null interface keeps any callback set by an earlier call. Automatic reconnection is off,
     * so after a drop the client stays disconnected until init is called again.
     */
    public void init(SignalingInterface signalingInterface, String url, boolean initiator) {
        if (signalingInterface != null) this.callback = signalingInterface;
        ipFound = true;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            IO.Options options = new IO.Options();
            options.reconnection = false;
            socket = IO.socket(url, options);
            socket.connect();
            Log.d(TAG, "Socket connecting");

            // Each successful connect joins the room named by roomName at that moment.
            socket.on(Socket.EVENT_CONNECT, args -> {
                ipFound = true;
                Log.d(TAG, "Socket connected");
                emitInitStatement(roomName);
            }).on(Socket.EVENT_CONNECT_ERROR, args -> Log.d(TAG, "Socket connection error: " + args[0]));
            // The server's should_create_offer flag picks this side's role for the new peer: true
            // marks it initiator, false marks the channel ready so it waits for the remote offer.
            // For a first peer with the flag true, index 0 gets isInitiator true and
            // isChannelReady false, then onTryToStart receives the id and 0.
            socket.on("addPeer", args -> {
                JSONObject data = (JSONObject) args[0];
                Log.d(TAG, "Signaling server said to add peer:" + data);
                try {
                    String id = data.getString("peer_id");
                    peers.add(id);
                    isInitiator.add(false);
                    isChannelReady.add(false);
                    isStarted.add(false);

                    int i = peers.indexOf(id);
                    if (i == -1) return;

                    Log.d(TAG, "should_create_offer: " + data.getBoolean("should_create_offer"));
                    if (data.getBoolean("should_create_offer")) {
                        isInitiator.set(i, true);
                    } else {
                        isChannelReady.set(i, true);
                    }
                    if (this.callback != null) {
                        callback.onTryToStart(id, i);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }).on(Socket.EVENT_DISCONNECT, args -> {
                Log.d(TAG, "Disconnected from signaling server : " + args);
            }).on("removePeer", args -> {
                JSONObject data = (JSONObject) args[0];
                Log.d(TAG, "Signaling server said to remove peer:" + data);
                try {
                    String id = data.getString("peer_id");
                    int i = peers.indexOf(id);
                    if (i == -1) return;

                    peers.remove(id);
                    isInitiator.set(i, false);
                    isChannelReady.set(i, false);
                    isStarted.set(i, false);

                    isInitiator.remove(i);
                    isChannelReady.remove(i);
                    isStarted.remove(i);

                    this.callback.onPeerRemoved(id, i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }).on("sessionDescription", args -> {
                JSONObject data = (JSONObject) args[0];
                try {
                    String peer_id = data.getString("peer_id");
                    JSONObject sessionDescription = data.getJSONObject("session_description");

                    int i = peers.indexOf(peer_id);
                    if (i == -1) return;

                    if (sessionDescription.getString("type").equals("offer")) {
                        if (!isInitiator.get(i) && !isStarted.get(i))
                            this.callback.onTryToStart(peer_id, i);

                        this.callback.onOfferReceived(data, i);
                    }
                    if (sessionDescription.getString("type").equals("answer")) {
                        this.callback.onAnswerReceived(data, i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }).on("iceCandidate", args -> {
                // The whole payload, not just the candidate object, is handed to the callback
                // along with the peer's index.
                JSONObject data = (JSONObject) args[0];
                Log.d(TAG, "connectToSignallingServer: receiving candidates");
                try {
                    String peer_id = data.getString("peer_id");
                    int i = peers.indexOf(peer_id);
                    if (i == -1) return;

                    // Throws if the candidate payload is missing
                    data.getJSONObject("ice_candidate");
                    this.callback.onIceCandidateReceived(data, i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }).on("created", args -> callback.onCreatedRoom()).on("full", args -> Log.d(TAG, "full call() called with: args = [" + Arrays.toString(args) + "]")).on("join", args -> {
                Log.d(TAG, "join call() called with: args = [" + Arrays.toString(args) + "]");
                callback.onNewPeerJoined();
            }).on("joined", args -> {
                Log.d(TAG, "joined call() called with: args = [" + Arrays.toString(args) + "]");
                callback.onJoinedRoom();
            }).on("log", args -> Log.d(TAG, "log call() called with: args = [" + Arrays.toString(args) + "]")).on("bye", args -> {
                // The first argument is cast to a String and always reported with index 0,
                // whichever peer hung up.
                callback.onRemoteHangUp((String) args[0], 0);
            }).on("message", args -> Log.d(TAG, "message call() called with: args = [" + Arrays.toString(args) + "]"));
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends {"channel": room, "userdata": {...}} as the "join" event that asks the server to admit
     * this client to the room.
     */
    private void emitInitStatement(String message) {
        Log.d(TAG, "emitInitStatement() called with: event = [create or join], message = [" + message + "]");
        JSONObject jsonObject = new JSONObject();
        JSONObject userData = new JSONObject();
        try {
            jsonObject.put("channel", message);
            userData.put("whatever-you-want-here", "stuff");
            jsonObject.put("userdata", userData);
            socket.emit("join", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a raw string on the "message" channel; incoming "message" events are only logged.
     */
    public void emitMessage(String message) {
        Log.d(TAG, "emitMessage() called with: message = [" + message + "]");
        socket.emit("message", message);
    }

    /**
     * Sends relayICECandidate with {"peer_id": id, "ice_candidate": {"sdpMLineIndex", "id" (the
     * sdpMid), "candidate"}}. Unlike emitMessage, the id is not checked against peers, and any
     * exception is printed rather than thrown.
     */
    public void emitIceCandidate(IceCandidate iceCandidate, String id) {
        try {
            JSONObject object = new JSONObject();
            JSONObject message = new JSONObject();
            message.put("peer_id", id);
            object.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
            object.put("id", iceCandidate.sdpMid);
            object.put("candidate", iceCandidate.sdp);
            message.put("ice_candidate", object);
            socket.emit("relayICECandidate", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "bye" goes out before disconnecting so it is sent while the connection is still open.
     */
    public void close() {
        socket.emit("bye", roomName);
        socket.disconnect();
        socket.close();
    }

    /**
     * Schedules a wake-up broadcast to CallRejectionReceiver 30 seconds from now (30 * 1000 ms on
     * the elapsed-realtime clock). Request code 0 with FLAG_UPDATE_CURRENT reuses one
     * PendingIntent, so a repeat call replaces the pending alarm instead of adding a second one.
     */
    private void notificationAutoCancelAlarm() {
        final AlarmManager mAlarmManager = (AlarmManager) GlobalApplication.context.getSystemService(Context.ALARM_SERVICE);

        final Intent intent = new Intent(GlobalApplication.context, CallRejectionReceiver.class);

        PendingIntent pIntent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pIntent = PendingIntent.getBroadcast(GlobalApplication.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getBroadcast(GlobalApplication.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30 * 1000, pIntent);
    }

    /**
     * Takes the package name from the default FirebaseApp's context, so Firebase must already be
     * initialised or getInstance throws.
     */
    static String getPackageName() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.getApplicationContext().getPackageName();
    }

    /**
     * Loads a text resource and, on API 25 and above, colours its full length with the given
     * colour resource; older versions get the uncoloured text.
     */
    private Spannable getActionText(Integer stringRes, Integer colorRes) {
        Spannable spannable = new SpannableString(ContextUtils.getApplicationContext().getText(stringRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            spannable.setSpan(new ForegroundColorSpan(ContextUtils.getApplicationContext().getColor(colorRes)), 0, spannable.length(), 0);
        }
        return spannable;
    }

    /**
     * Per-peer methods receive i, the peer's current position in the parallel lists kept by this
     * client.
     */
    public interface SignalingInterface {
        void onRemoteHangUp(String msg, int i);

        void onOfferReceived(JSONObject data, int i);

        void onAnswerReceived(JSONObject data, int i);

        void onIceCandidateReceived(JSONObject data, int i);

        void onTryToStart(String id, int i);

        void onCreatedRoom();

        void onJoinedRoom();

        void onDisconnect();

        void onNewPeerJoined();

        void onPeerRemoved(String id, int i);

        void onBellPressed(Socket socket);

        void onConnect(String s);
    }

}
