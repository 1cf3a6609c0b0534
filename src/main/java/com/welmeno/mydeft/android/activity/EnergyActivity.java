/*
 * Shows a room's energy page in a WebView. The URL is built by EnergyURL from the signed-in user's
 * uid and the room id passed in the intent under GlobalApplication.SELECTED_ROOM_ID. A loading
 * dialog appears at the start of onCreate and is dismissed when the page finishes or fails to
 * load. While the activity is resumed, it is registered with the shared connectivity checker,
 * which enables or disables the layout and shows or hides an indefinite offline snackbar.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.URL.EnergyURL;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class EnergyActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {

    private Context context;
    private String uid;
    private String roomId;
    private SimpleArcDialog dialog;
    private LinearLayout linearLayout;
    private Snackbar offlineModeSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy);
        initDialog();
        context = this;
        // Without a signed-in user this returns before the views and toolbar are set up. The
        // dialog is already showing and closes only when the user cancels it.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Intent intent = getIntent();
        if (intent != null)
            roomId = intent.getStringExtra(GlobalApplication.SELECTED_ROOM_ID);
        initView();
        GlobalApplication.getInstance().setToolbar(context, " Energy ", roomId);
    }

    private void initDialog() {
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // Cancelable by an outside touch or by back, so the user can close it if the page never
        // reports back.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        showDialog();
    }

    private void showDialog() {
        if (dialog == null) return;
        if (!dialog.isShowing())
            dialog.show();
    }

    private void dismissDialog() {
        if (dialog == null) return;
        if (dialog.isShowing())
            dialog.dismiss();
    }

    private void initView() {
        linearLayout = findViewById(R.id.linearLayout);
        // Created once here; internetConnectionStatus only shows or dismisses it.
        offlineModeSnackBar = Snackbar.make(linearLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
        renderWebView();
    }

    private void renderWebView() {
        String url;
        WebView webView = findViewById(R.id.webview);
        url = EnergyURL.getEnergyURL(uid, roomId);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissDialog();
            }
        });
    }

    @Override
    public void internetConnectionStatus(boolean status) {
        // Matches the layout's enabled state to connectivity, then shows the snackbar only when
        // offline and not already shown.
        OffLineModeSnackbarListener.disableEnableView(status, linearLayout);
        if (status) {
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown())
                offlineModeSnackBar.dismiss();
        } else if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown())
            offlineModeSnackBar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so status updates do not reach a
        // paused screen.
        GlobalApplication.checkInternetConnections.addListener(EnergyActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(EnergyActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, and every item is reported as handled by returning
        // true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
