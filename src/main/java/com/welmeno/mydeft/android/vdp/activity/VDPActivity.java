/*
 * Lists the signed-in user's door phones through a Firebase-backed recycler adapter and streams
 * one device at a time into the row that asked for it. startStream ends any earlier session, then
 * creates a fresh EglBase, SignallingClient and RtcService, which the inherited signalling
 * callbacks use; stopStream undoes all of them. A null signallingClient is the mark that no stream
 * is running. The first remote stream of a session is kept in remoteStream, and the pause, mute
 * and full-screen controls act on its tracks. onStop, onNextClick and a remote hang-up each end
 * the session.
 */
package com.welmeno.mydeft.android.vdp.activity;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.DataReferences.VDPReference;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.databinding.ActivityVdpactivityBinding;
import com.welmeno.mydeft.android.vdp.VDPUrls;
import com.welmeno.mydeft.android.vdp.WebrtcConnection.SignallingClient;
import com.welmeno.mydeft.android.vdp.adapters.VDPDevicesAdapter;
import com.welmeno.mydeft.android.vdp.model.VDPDeviceModel;
import com.welmeno.mydeft.android.vdp.rtc.RtcService;

import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * The signed-in user's door phones (vdpDevices whose uid is the user's) with their online state.
 * Play on a row watches that device's live stream in the row; the row's buttons pause, mute, show
 * it full screen or move on to the next device.
 */
public class VDPActivity extends SignallingActivity implements VDPDevicesAdapter.OnClickListener {

    private ActivityVdpactivityBinding binding;
    /**
     * Stays null when onCreate got no query, which is why onStart and onStop check it before use.
     */
    private VDPDevicesAdapter adapter;
    /**
     * Made anew by each startStream and released by stopStream; fullScreenStreaming initialises
     * the full-screen renderer on its context.
     */
    private EglBase eglBase;
    /**
     * Renderer of the row being streamed; onRemoteStream uses it both as the video sink and to
     * find that row's controls.
     */
    private SurfaceViewRenderer streamView;
    /**
     * First remote stream of the current session; it is null before one arrives and after
     * stopStream, and then the media controls do nothing.
     */
    private MediaStream remoteStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVdpactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.msgTv.setVisibility(View.GONE);
        binding.fullScreenFrame.setVisibility(View.GONE);

        Query query = VDPReference.getVDPDeviceQueryByUid(FirebaseAuth.getInstance().getUid());
        // Without a query no adapter is set, so the list stays empty and the adapter-guarded
        // lifecycle calls are skipped.
        if (query == null) return;
        FirebaseRecyclerOptions<VDPDeviceModel> options = new FirebaseRecyclerOptions.Builder<VDPDeviceModel>()
                .setQuery(query, VDPDeviceModel.class)
                .build();
        adapter = new VDPDevicesAdapter(this, options, this);
        binding.vdpRv.setLayoutManager(new LinearLayoutManager(this));
        binding.vdpRv.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter follows the query only between onStart and onStop, paired with stopListening
        // below.
        if (adapter != null) adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adapter != null) adapter.stopListening();
        // Leaving the screen also ends any stream, closing its peer connections and releasing its
        // EglBase.
        stopStream();
    }

    /** Called by the adapter after each change of the device list. */
    public void notifyDataloading() {
        // An empty result shows the message: a count of 0 gives VISIBLE, a count of 3 gives GONE.
        binding.msgTv.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Joins the device's signalling room and shows its video in the row's renderer. */
    public void startStream(SurfaceViewRenderer videoView, String hardwareId) {
        // Ends any earlier session first, so pressing play on a second row drops the first row's
        // peers and EglBase before new ones are made.
        stopStream();
        streamView = videoView;
        eglBase = EglBase.create();
        signallingClient = new SignallingClient(hardwareId);
        // rtcService is assigned before init connects the socket, so callbacks that arrive after
        // init find both fields of the new session set.
        rtcService = new RtcService(getApplicationContext(), eglBase.getEglBaseContext(), signallingClient);
        rtcService.startStream(videoView);
        signallingClient.init(this, ServerSettings.url(VDPUrls.SIGNALING_SERVER_URL), false);
    }

    private void stopStream() {
        // A null client means nothing is running, so repeated calls, such as onStop after a
        // hang-up, do nothing.
        if (signallingClient == null) return;
        closeSignalling();
        // Clearing the client here makes the signalling handlers still queued on the UI thread
        // skip this closed session.
        signallingClient = null;
        remoteStream = null;
        // Released last, after the peer connections that render through it are closed.
        eglBase.release();
    }

    @Override
    protected void onRemoteStream(String peerId, MediaStream stream) {
        // Only the first stream of a session is kept; streams from later peers are ignored, and so
        // is a stream that arrives when no row renderer is set.
        if (remoteStream != null || streamView == null) return;
        remoteStream = stream;
        if (!stream.videoTracks.isEmpty()) stream.videoTracks.get(0).addSink(streamView);
        // findContainingItemView returns null when the renderer is no longer inside a child of the
        // list, and then the row's controls can't be updated.
        View row = binding.vdpRv.findContainingItemView(streamView);
        if (row == null) return;
        row.findViewById(R.id.loader_iv).setVisibility(View.GONE);
        for (int id : new int[]{R.id.sound_iv, R.id.action_iv, R.id.fullscreen_iv, R.id.next_iv})
            row.findViewById(id).setVisibility(View.VISIBLE);
    }

    public void pauseVideo() {
        // Disabling the tracks leaves the peer connection open, so playVideo can enable them
        // again; with no stream, both calls do nothing.
        if (remoteStream != null) for (VideoTrack track : remoteStream.videoTracks) track.setEnabled(false);
    }

    public void playVideo() {
        if (remoteStream != null) for (VideoTrack track : remoteStream.videoTracks) track.setEnabled(true);
    }

    public void muteVideo() {
        // Same as pausing, but for the audio tracks.
        if (remoteStream != null) for (AudioTrack track : remoteStream.audioTracks) track.setEnabled(false);
    }

    public void unMuteVideo() {
        if (remoteStream != null) for (AudioTrack track : remoteStream.audioTracks) track.setEnabled(true);
    }

    public void fullScreenStreaming() {
        // Needs a stream that has at least one video track.
        if (remoteStream == null || remoteStream.videoTracks.isEmpty()) return;
        // The full-screen renderer is initialised here each time and released in onBackPressed, so
        // these two calls stay paired.
        binding.fullScreenStreamSurfaceView.init(eglBase.getEglBaseContext(), null);
        // This is a second sink; the row's renderer keeps receiving frames as well.
        remoteStream.videoTracks.get(0).addSink(binding.fullScreenStreamSurfaceView);
        binding.fullScreenFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen view and only leaves the screen when that view is
        // hidden.
        if (binding.fullScreenFrame.getVisibility() == View.VISIBLE) {
            if (remoteStream != null && !remoteStream.videoTracks.isEmpty())
                remoteStream.videoTracks.get(0).removeSink(binding.fullScreenStreamSurfaceView);
            binding.fullScreenStreamSurfaceView.release();
            binding.fullScreenFrame.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /** Stops the current stream and scrolls to the device after hardwareId. */
    @Override
    public void onNextClick(String hardwareId) {
        // Finds the row whose getId equals hardwareId and scrolls one row past it, clamped to the
        // last row: with 5 rows and a match at 4, min(5, 4) keeps the list at 4. With no match,
        // the list does not scroll.
        stopStream();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (hardwareId.equals(adapter.getItem(i).getId())) {
                binding.vdpRv.smoothScrollToPosition(Math.min(i + 1, adapter.getItemCount() - 1));
                return;
            }
        }
    }

    @Override
    public void onPeerRemoved(String id, int i) {
        runOnUiThread(() -> {
            // Peer removals that come after stopStream are ignored.
            if (signallingClient != null) rtcService.removePeer(id);
        });
    }

    @Override
    public void onRemoteHangUp(String msg, int i) {
        // A remote hang-up ends the whole session on the UI thread, the same way onStop does.
        runOnUiThread(this::stopStream);
    }
}
