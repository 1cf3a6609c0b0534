/*
 * Plays one missed-call video full-screen in landscape. onCreate reads a MissedCallModel from the
 * "vdp_missed_Call" entry of the "vdp_missed_bundle" bundle extra and takes its play URL.
 * initVedioView feeds that URL to the VideoView with a MediaController, and playback starts and
 * the spinner hides only after the video is prepared.
 */
package com.welmeno.mydeft.android.vdp.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.vdp.model.MissedCallModel;

public class VDPViewMissedCallActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener,
        CheckInternetConnections.InternetConnectionListener {

    private Snackbar offlineModeSnackBar;
    private VideoView videoView;
    private ProgressBar progressBar;
    /**
     * Stays null when there is no intent or the model has no URL; the screen then keeps the
     * spinner and never plays anything.
     */
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdpview_missed_call);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent() != null) {
            // The model travels as a Serializable inside a nested bundle, so the sending screen
            // must use these exact bundle and key names.
            MissedCallModel missedCallModel = (MissedCallModel) getIntent().getBundleExtra("vdp_missed_bundle").getSerializable("vdp_missed_Call");
            videoUrl = missedCallModel.getMissedPlayUrl();
        }

        // Views are looked up before the URL check so the spinner and video view exist even when
        // nothing will play.
        initView();

        if (videoUrl == null) {
            return;
        }

        initVedioView();
    }

    private void initVedioView() {

        Uri videoSourceUri = Uri.parse(videoUrl);
        // With a remote URL the video streams and is prepared in the background; start is deferred
        // to the prepared listener below.
        videoView.setVideoURI(videoSourceUri);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        //设置视频控制器
        mediaController.setMediaPlayer(videoView);
        //设置android系统的视频控制器
        videoView.setMediaController(mediaController);

        videoView.requestFocus();
        //当加载好视频的时候的监听
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
            progressBar.setVisibility(View.GONE);
        });
    }

    private void initView() {

        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Sets the toolbar title and creates the offline snackbar on the root layout;
     * internetConnectionStatus does nothing until this has run, because of its null checks.
     */
    private void initToolBar() {

        GlobalApplication.getInstance().setToolbar(VDPViewMissedCallActivity.this, " Missed calls ", "");

        RelativeLayout rl = findViewById(R.id.rl);
        offlineModeSnackBar = OffLineModeSnackbarListener.getSnackbar(rl, "No internet connection");
    }

    @Override
    public void internetConnectionStatus(boolean status) {
        if (status) {
            if (offlineModeSnackBar != null) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null) {
                offlineModeSnackBar.show();
            }
        }
    }

    @Override
    public void tabConnectionStatus(boolean status) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts as back; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
