/*
 * Runs one signalling session for the life of the screen: onCreate reads the intent and builds the
 * view model, and startCall then creates the EglBase, SignallingClient and RtcService that
 * SignallingActivity's callbacks use. The first peer whose stream arrives becomes the main peer
 * and is shown on the large renderer. Streams of other peers go to VDPConfCallAdapter. When the
 * main peer leaves, the main slot is cleared, so the next stream to arrive takes it. Clicks act on
 * mainStream's tracks, on the device configuration through the view model, or on the layout.
 * callClosed keeps endCall and onDestroy from closing the session twice.
 */
package com.welmeno.mydeft.android.vdp.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.VDPReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.firebaseKeyConstants.VDPKeys;
import com.welmeno.mydeft.android.vdp.CustomSurfaceViewRenderer;
import com.welmeno.mydeft.android.vdp.VDPConfCallPeerModel;
import com.welmeno.mydeft.android.vdp.VDPFeatureViewAdapter;
import com.welmeno.mydeft.android.vdp.VDPVideoGalleryActivity;
import com.welmeno.mydeft.android.vdp.WebrtcConnection.SignallingClient;
import com.welmeno.mydeft.android.vdp.adapters.VDPConfCallAdapter;
import com.welmeno.mydeft.android.vdp.model.VDPDeviceModel;
import com.welmeno.mydeft.android.vdp.repository.VDPDatabaseRepository;
import com.welmeno.mydeft.android.vdp.rtc.RtcService;

import java.util.ArrayList;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * Answers (extra "activity_view_type" = Constant.VDP_CALL_VIEW, from the call notification) or
 * watches (VDP_STREAM_VIEW) the door phone "hardwareId". It joins the signalling room named after
 * the device, answers the offers of its peers and shows the first peer's video; later peers (other
 * viewers) appear in the conference list. Night vision and face detection are switched from the
 * chips, snapshots are saved to the gallery.
 */
public class VDPStreamViewActivity extends SignallingActivity implements View.OnClickListener {

    /**
     * Read from the intent; it names the SignallingClient and is the device used for the call
     * status, the commands and the menu screens.
     */
    public String hardwareId;
    public RecyclerView confCallRV;
    /**
     * Main renderer; snapshots, rotation and face detection all work on it.
     */
    private CustomSurfaceViewRenderer surfaceView;
    private ImageView rectSurfaceView;
    private TextView streamViewCountTV;
    private Chip nightVisionChip;
    private View loadingBox;
    private EglBase eglBase;
    /**
     * Built in onCreate before startCall, because startCall reads the signalling server address
     * from it.
     */
    private VdpStreamViewModel viewModel;
    /**
     * Latest configuration from the observer, which may be null; toggleNightVision does nothing
     * without it.
     */
    private VDPDeviceModel deviceModel;
    private VDPConfCallAdapter confCallAdapter;
    /**
     * The list handed to VDPConfCallAdapter; onPeerRemoved searches it by peer id to find the
     * positions to remove.
     */
    private final ArrayList<VDPConfCallPeerModel> confCallPeers = new ArrayList<>();
    /**
     * Null before the first stream arrives and after the main peer leaves; while it is null, the
     * next arriving stream becomes the main one.
     */
    private String mainPeerId;
    private MediaStream mainStream;
    /**
     * micOn starts false, so the first mic click turns the mic on; callClosed is set once and
     * never cleared.
     */
    private boolean micOn, muted, paused, fullScreen, callClosed;

    /**
     * Overridden by the subclass to inflate a different layout with the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.activity_vdpstream_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding that is returned goes unused; views are looked up by id in initView.
        DataBindingUtil.setContentView(this, getLayoutId());

        // The incoming call notification is done with once the screen opens.
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(0);

        hardwareId = getIntent().getStringExtra("hardwareId");
        // Defaults to the stream view; onTryToStart passes this inherited field when it creates
        // each peer connection.
        viewType = getIntent().getIntExtra("activity_view_type", Constant.VDP_STREAM_VIEW);
        // A missing id ends the screen before the running flag is set or any connection is made.
        if (hardwareId == null) {
            Toast.makeText(this, "hardwareId null", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Set here and cleared in onDestroy.
        GlobalApplication.isVDPCallRunning = true;
        GlobalApplication.getInstance().setToolbar(this, " Door phone ", "");
        initView();

        // ViewModelProvider keeps the instance across recreation, for example when the full-screen
        // button changes orientation; the factory runs only when no instance is stored.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) VdpStreamViewModel_Factory.create(VDPDatabaseRepository::new).get();
            }
        }).get(VdpStreamViewModel.class);
        // setDeviceData runs on every change of the device record for as long as the screen is
        // alive.
        viewModel.getVdpConfiguration(hardwareId).observe(this, this::setDeviceData);

        if (viewType == Constant.VDP_CALL_VIEW) {
            // Answering a call marks the device's call status before the session starts.
            updateCallStatus("Received");
        }
        // Comes after the view model is set up, since startCall reads the server address from it.
        startCall();
    }

    private void initView() {
        surfaceView = findViewById(R.id.vdp_surfaceview);
        rectSurfaceView = findViewById(R.id.rect_surfaceview);
        streamViewCountTV = findViewById(R.id.stream_view_countTV);
        nightVisionChip = findViewById(R.id.night_vision_mode);
        loadingBox = findViewById(R.id.loading_box);
        confCallRV = findViewById(R.id.conf_call_rv);

        confCallAdapter = new VDPConfCallAdapter(this, confCallPeers);
        confCallRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        confCallRV.setAdapter(confCallAdapter);

        RecyclerView featureList = findViewById(R.id.feature_list);
        featureList.setLayoutManager(new LinearLayoutManager(this));
        featureList.setAdapter(new VDPFeatureViewAdapter(this));

        // One click handler serves every control; each pair of ids that shares a branch in onClick
        // does the same thing.
        for (int id : new int[]{R.id.call_end_iv, R.id.call_end_iv1, R.id.mic_iv, R.id.mute_iv, R.id.mute_iv1,
                R.id.sound_iv, R.id.image_capture_iv, R.id.image_capture_iv1, R.id.rotate_iv, R.id.stream_rotate_iv,
                R.id.night_vision_mode, R.id.face_detect_mode, R.id.pause_iv, R.id.play_iv, R.id.fullscreen_iv}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void setDeviceData(VDPDeviceModel model) {
        // Stored even when null, so a later night-vision click sends nothing.
        deviceModel = model;
        if (model == null) return;
        if (model.getName() != null && getSupportActionBar() != null) getSupportActionBar().setTitle(model.getName());
        // The chip only mirrors the stored value; toggling sends a command, and the chip changes
        // when the record does.
        nightVisionChip.setChecked(model.isNightVision());
    }

    /** Writes the call status where VDPLiveStreamActivity writes it: vdpDevices/<hw>/<CALL_STATUS_KEY>. */
    private void updateCallStatus(String status) {
        DatabaseReference deviceRef = VDPReference.getVDPDeviceRef(hardwareId);
        if (deviceRef == null) return;
        deviceRef.child(new VDPKeys().getCALL_STATUS_KEY()).setValue(status);
    }

    private void startCall() {
        // Created first, because RtcService and initVideos both render on its context.
        eglBase = EglBase.create();
        signallingClient = new SignallingClient(hardwareId);
        rtcService = new RtcService(getApplicationContext(), eglBase.getEglBaseContext(), signallingClient);
        rtcService.startStream(surfaceView);
        signallingClient.init(this, viewModel.getSignalingServerUrl(), false);
    }

    /** Called by VDPConfCallAdapter for each conference renderer. */
    public void initVideos(SurfaceViewRenderer renderer) {
        // Conference renderers share the session's EglBase with the main renderer.
        renderer.init(eglBase.getEglBaseContext(), null);
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        renderer.setTag(1);
    }

    @Override
    protected void onRemoteStream(String peerId, MediaStream stream) {
        // Any stream hides the loader, including one from a conference peer.
        loadingBox.setVisibility(View.GONE);
        // A repeat stream from the main peer replaces mainStream; a stream from any other peer
        // goes to the conference list.
        if (mainPeerId == null || mainPeerId.equals(peerId)) {
            mainPeerId = peerId;
            mainStream = stream;
            // Only the first video track is drawn.
            if (!stream.videoTracks.isEmpty()) stream.videoTracks.get(0).addSink(surfaceView);
        } else {
            confCallAdapter.setModelData(new VDPConfCallPeerModel(peerId, stream));
        }
        // The count is the size of the client's peer list; with two peers in the room it shows
        // "2".
        streamViewCountTV.setText(String.valueOf(signallingClient.peers.size()));
    }

    private void endCall() {
        closeCall();
        finish();
    }

    private void closeCall() {
        // onDestroy runs after endCall's finish, and this flag stops it from closing the
        // signalling a second time.
        if (signallingClient != null && !callClosed) {
            callClosed = true;
            closeSignalling();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving by back or by the system, when endCall was never called.
        closeCall();
        if (surfaceView != null) surfaceView.release();
        if (eglBase != null) eglBase.release();
        GlobalApplication.isVDPCallRunning = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call_end_iv || id == R.id.call_end_iv1) {
            endCall();
        } else if (id == R.id.mic_iv) {
            // Flips the flag, then applies it, so the label always matches the state just sent to
            // rtcService.
            micOn = !micOn;
            rtcService.enableMic(micOn);
            ((TextView) v).setText(micOn ? "Mic on" : "Mic off");
        } else if (id == R.id.mute_iv || id == R.id.mute_iv1 || id == R.id.sound_iv) {
            // Affects only the current mainStream.
            muted = !muted;
            if (mainStream != null) for (org.webrtc.AudioTrack track : mainStream.audioTracks) track.setEnabled(!muted);
        } else if (id == R.id.pause_iv || id == R.id.play_iv) {
            // Set from the button that was pressed rather than flipped: pause gives true and play
            // gives false, and the two buttons swap visibility.
            paused = id == R.id.pause_iv;
            if (mainStream != null) for (org.webrtc.VideoTrack track : mainStream.videoTracks) track.setEnabled(!paused);
            findViewById(R.id.pause_iv).setVisibility(paused ? View.GONE : View.VISIBLE);
            findViewById(R.id.play_iv).setVisibility(paused ? View.VISIBLE : View.GONE);
        } else if (id == R.id.image_capture_iv || id == R.id.image_capture_iv1) {
            Bitmap bitmap = surfaceView.getBitmap();
            // A null bitmap from getBitmap selects the "No video yet" message.
            Toast.makeText(this, bitmap != null ? "Snapshot saved" : "No video yet", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.rotate_iv || id == R.id.stream_rotate_iv) {
            surfaceView.setRotation(true);
            // The angle cycles 0, 90, 180, 270 and back to 0.
            surfaceView.setAngle((surfaceView.angle + 90) % 360);
        } else if (id == R.id.night_vision_mode) {
            // Which command is sent depends on the night-vision value last received in
            // deviceModel.
            viewModel.toggleNightVision(hardwareId, deviceModel);
        } else if (id == R.id.face_detect_mode) {
            // runOnUiThread makes sure the ImageView is set on the UI thread, whatever thread the
            // detector calls back on.
            surfaceView.faceDetectionFromBitmap(bitmap -> runOnUiThread(() -> rectSurfaceView.setImageBitmap(bitmap)));
        } else if (id == R.id.fullscreen_iv) {
            fullScreen = !fullScreen;
            // Landscape shows the full-screen controls and hides the call controls and the feature
            // list; portrait reverses this.
            setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            findViewById(R.id.vdp_calling_fullscreen_controller_layout).setVisibility(fullScreen ? View.VISIBLE : View.GONE);
            findViewById(R.id.vdp_call_control_layout).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            findViewById(R.id.vdp_feature_layout).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vdp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.videos_item) {
            startActivity(new Intent(this, VDPMissedCallListActivity.class).putExtra("hardwareId", hardwareId));
        } else if (item.getItemId() == R.id.gallery_img) {
            startActivity(new Intent(this, VDPVideoGalleryActivity.class));
        } else if (item.getItemId() == android.R.id.home) {
            endCall();
        }
        // Every item counts as handled, including ids that none of the branches match.
        return true;
    }

    @Override
    public void onPeerRemoved(String id, int i) {
        runOnUiThread(() -> {
            // Closes the peer, drops any conference entry with that id, and if the main peer left,
            // shows the loader so the next stream can take the main slot.
            rtcService.removePeer(id);
            for (int p = 0; p < confCallPeers.size(); p++) {
                if (id.equals(confCallPeers.get(p).getPeerId())) confCallAdapter.removeModelData(p);
            }
            if (id.equals(mainPeerId)) {
                mainPeerId = null;
                mainStream = null;
                loadingBox.setVisibility(View.VISIBLE);
            }
            // Refreshed after the removal, from the client's peer list.
            streamViewCountTV.setText(String.valueOf(signallingClient.peers.size()));
        });
    }

    @Override
    public void onRemoteHangUp(String msg, int i) {
        // A remote hang-up closes the session and leaves the screen.
        runOnUiThread(this::endCall);
    }
}
