/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the session descriptions and candidates the signalling exchanges. Offers and answers are
 * plain SDP text built from the local tracks and the remote description's media lines; setting a
 * remote description that sends media reports one remote stream with those tracks (which carry no
 * frames); setting the local description gathers one loopback host candidate per media line.
 */
public class PeerConnection {
    public enum TcpCandidatePolicy { ENABLED, DISABLED }
    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }
    public enum KeyType { RSA, ECDSA }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public static class IceServer {
        public final List<String> urls;

        public IceServer(List<String> urls) {
            this.urls = urls;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public boolean enableCpuOveruseDetection = true;
        public int iceBackupCandidatePairPingInterval;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onRenegotiationNeeded();
    }

    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription, remoteDescription;
    private MediaStream remoteStream;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public List<IceCandidate> getRemoteCandidates() { return remoteCandidates; }

    public void addTrack(MediaStreamTrack track) {
        if (track != null) localTracks.add(track);
    }

    public boolean addStream(MediaStream stream) {
        if (stream == null) return false;
        localTracks.addAll(stream.audioTracks);
        localTracks.addAll(stream.videoTracks);
        return true;
    }

    private boolean sends(String kind) {
        for (MediaStreamTrack track : localTracks) if (track.kind().equals(kind)) return true;
        return false;
    }

    private static String header() {
        return "v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";
    }

    private static String media(String kind, int mid, String direction) {
        return "m=" + kind + " 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:" + mid + "\r\na=" + direction + "\r\n";
    }

    /** The media lines of an SDP text as {kind, direction}. */
    private static List<String[]> mediaLines(String sdp) {
        List<String[]> lines = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) lines.add(new String[]{line.substring(2).split(" ")[0], "sendrecv"});
            else if (!lines.isEmpty() && line.matches("a=(sendrecv|sendonly|recvonly|inactive)"))
                lines.get(lines.size() - 1)[1] = line.substring(2);
        }
        return lines;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder(header());
        int mid = 0;
        for (String kind : new String[]{MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND}) {
            boolean send = sends(kind);
            boolean receive = constraints != null && constraints.isTrue(kind.equals("audio") ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
            if (send || receive) sdp.append(media(kind, mid++, send && receive ? "sendrecv" : send ? "sendonly" : "recvonly"));
        }
        // The offer reaches the observer on the caller's thread before createOffer returns,
        // whereas in WebRTC the offer is made asynchronously and onCreateSuccess arrives later on
        // another thread, so callbacks here run earlier than they would with the library.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription with an offer");
            return;
        }
        StringBuilder sdp = new StringBuilder(header());
        int mid = 0;
        for (String[] line : mediaLines(remoteDescription.description)) {
            boolean receive = line[1].equals("sendrecv") || line[1].equals("sendonly");
            boolean send = sends(line[0]) && (line[1].equals("sendrecv") || line[1].equals("recvonly"));
            sdp.append(media(line[0], mid++, send && receive ? "sendrecv" : send ? "sendonly" : receive ? "recvonly" : "inactive"));
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed) { sdpObserver.onSetFailure("closed"); return; }
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        List<String[]> lines = mediaLines(sdp.description);
        for (int i = 0; i < lines.size(); i++)
            observer.onIceCandidate(new IceCandidate(String.valueOf(i), i, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed) { sdpObserver.onSetFailure("closed"); return; }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        if (remoteStream != null) return;
        MediaStream stream = new MediaStream("remote");
        for (String[] line : mediaLines(sdp.description)) {
            if (!line[1].equals("sendrecv") && !line[1].equals("sendonly")) continue;
            if (line[0].equals(MediaStreamTrack.AUDIO_TRACK_KIND)) stream.addTrack(new AudioTrack("remote-audio"));
            if (line[0].equals(MediaStreamTrack.VIDEO_TRACK_KIND)) stream.addTrack(new VideoTrack("remote-video"));
        }
        if (stream.audioTracks.isEmpty() && stream.videoTracks.isEmpty()) return;
        remoteStream = stream;
        observer.onAddStream(stream);
    }

    /** Candidates are taken once a remote description is set; the first one connects. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null || candidate == null) return false;
        remoteCandidates.add(candidate);
        // The first remote candidate moves the connection straight to CONNECTED, with no CHECKING
        // state and no connectivity check, whereas WebRTC reports CONNECTED only after ICE checks
        // succeed.
        if (remoteCandidates.size() == 1 && localDescription != null)
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        return true;
    }

    public void close() {
        if (closed) return;
        closed = true;
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onSignalingChange(SignalingState.CLOSED);
        if (remoteStream != null) observer.onRemoveStream(remoteStream);
    }

    public void dispose() {
        close();
    }
}
