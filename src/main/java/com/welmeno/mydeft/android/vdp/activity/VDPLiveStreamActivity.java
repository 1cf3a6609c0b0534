/*
 * Shows a device's live stream inside a WebView and records in Firebase that the call was
 * received. onCreate clears notification id 0, takes the "hardwareId" extra to build the stream
 * URL, then initView wires the buttons, sets up the WebView and loads the URL, and
 * updateFirebaseCallStatus writes "Received" to the device's call-status key. Browser permission
 * requests, such as camera or microphone, are granted only when they come from the same scheme,
 * host and port as the stream URL.
 */
package com.welmeno.mydeft.android.vdp.activity;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.VDPReference;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.URL.ServerSettings;
import com.welmeno.mydeft.android.firebaseKeyConstants.VDPKeys;

public class VDPLiveStreamActivity extends AppCompatActivity implements View.OnClickListener {

    WebView webView;
    ImageView callEndBtnIV, refreshBtnIV,lockBtnIV;
    String url;
    /**
     * Used only if the activity has no intent; otherwise it is replaced by the extra, which is
     * null when that extra is absent.
     */
    String hardwareId = "V001681794898243";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdplive_stream);
        Log.d("VDPLiveStreamActivity", "Inside VDPLiveStreamActivity");

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Dismisses any notification that was posted with id 0, such as the one that may have
        // opened this screen.
        notificationManager.cancel(0);

        if (getIntent() != null) {
            hardwareId = getIntent().getStringExtra("hardwareId");
            // When the extra is absent, the type defaults to VDP_STREAM_VIEW.
            int type = getIntent().getIntExtra("activity_view_type", Constant.VDP_STREAM_VIEW);
            if (type == Constant.VDP_CALL_VIEW){
                url = ServerSettings.url("https://"+"192.168.199"+":8080/"+hardwareId);
            }else {
                url = ServerSettings.url("https://"+"192.168.199"+":8080/"+hardwareId);
            }
        }

        initView();

        updateFirebaseCallStatus();
    }

    /**
     * Sets the device's call-status child, named by VDPKeys, to "Received"; if no device reference
     * can be built for the id, nothing is written.
     */
    private void updateFirebaseCallStatus() {

        DatabaseReference deviceRef = VDPReference.getVDPDeviceRef(hardwareId);
        VDPKeys vdpKeys = new VDPKeys();
        if (deviceRef == null){
            return;
        }
        deviceRef.child(vdpKeys.getCALL_STATUS_KEY()).setValue("Received");
    }

    private void initView() {

        webView = findViewById(R.id.webView);
        callEndBtnIV = findViewById(R.id.endcallBtn);
        refreshBtnIV = findViewById(R.id.refreshWeb);
        lockBtnIV = findViewById(R.id.unlockDoorBtn);

        callEndBtnIV.setOnClickListener(this);
        refreshBtnIV.setOnClickListener(this);
        lockBtnIV.setOnClickListener(this);

        // Without this handler the page could not get camera or microphone access; requests from
        // any other origin are refused.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (isStreamOrigin(request.getOrigin())) {
                    request.grant(request.getResources()); // 打开浏览器的视频和音频传输功能
                } else {
                    request.deny();
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the stream's media start playing without the user first tapping the page.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        loadStream();
    }

    private void loadStream() {

        webView.loadUrl(url);
    }

    /**
     * Matches scheme, host and port exactly. Uri.getPort returns -1 when no port is written, so an
     * origin with no port never matches a stream URL that names port 8080, and a null url makes
     * every request fail.
     */
    private boolean isStreamOrigin(Uri origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri streamUri = Uri.parse(url);
        return TextUtils.equals(origin.getScheme(), streamUri.getScheme())
                && TextUtils.equals(origin.getHost(), streamUri.getHost())
                && origin.getPort() == streamUri.getPort();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading a blank page stops the stream and its media before the view reference is
        // dropped.
        webView.loadUrl("about:blank");
        webView = null;
    }

    @Override
    public void onClick(View v) {

        // End-call closes the screen, refresh reloads the current page, and unlock does nothing.
        if (v.getId() == R.id.endcallBtn){
            finish();
        }else if(v.getId() == R.id.refreshWeb) {
            webView.reload();
        } else if (v.getId() == R.id.unlockDoorBtn) {
            // the unlock button has no action
        }

    }
}
