/*
 * Signs the current user into a web page shown in a WebView. onCreate shows a loading dialog,
 * reads the room id from the launching intent and builds the toolbar. fetchUrlData then listens on
 * a database node for the user's stored value, and renderWebView builds the address from the
 * account email and that value. The dialog is hidden on each path that ends the load: no user,
 * missing node, cancelled read, null address, load error or finished page. Between onResume and
 * onPause the activity receives connectivity changes, and onDestroy detaches the database
 * listener.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.PersonalDetailsReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.URL.AICoreURL;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;

public class AICoreActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {
    private Context context;
    private String roomId;
    private String uid;
    private LoadingDialog loadingDialog;
    /**
     * Kept together with passVEL so that onDestroy can remove exactly the listener that
     * fetchUrlData attached.
     */
    private DatabaseReference passRef;
    private String mPassword;

    private ValueEventListener passVEL;
    private Snackbar offlineModeSnackBar;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aicore);

        context = this;
        loadingDialog = new LoadingDialog(this);
        showDialog();
        // With no signed-in user the method stops here, so uid, roomId, the views and the toolbar
        // are never set up.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            dismissDialog();
            return;
        }
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Intent i = getIntent();
        if (i != null) {
            roomId = i.getStringExtra(GlobalApplication.SELECTED_ROOM_ID);
        }
        initView();
        GlobalApplication.getInstance().setToolbar(context, "AI C.O.R.E ", roomId);
    }

    /**
     * The null check matters because onDestroy clears loadingDialog while database or WebView
     * callbacks may still arrive afterwards.
     */
    private void showDialog(){
        if (loadingDialog == null){
            return;
        }
        loadingDialog.showDialog();
    }

    private void dismissDialog(){
        if (loadingDialog == null){
            return;
        }
        loadingDialog.dismissDialog();
    }

    private void initView() {
        linearLayout = findViewById(R.id.linearLayout);
        // The snackbar is created once and reused; LENGTH_INDEFINITE keeps it on screen until
        // internetConnectionStatus dismisses it.
        offlineModeSnackBar = Snackbar.make(linearLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
        fetchUrlData();
    }

    private void fetchUrlData() {
        passRef = PersonalDetailsReference.getPasswordKeyRef(uid);
        if (passRef == null) {
            dismissDialog();
            return;
        }
        // addValueEventListener fires on every change, not once, so each new stored value calls
        // renderWebView again and reloads the page without showing the dialog again.
        passVEL = passRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node ends the load here: the dialog is hidden, a toast is shown and
                // the WebView is never loaded.
                if (snapshot.exists()) {
                    mPassword = snapshot.getValue(String.class);
                    renderWebView();
                    return;
                }
                dismissDialog();
                Toast.makeText(context, "Something wrong in db relogin again !! ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                dismissDialog();
            }
        });
    }

    private void renderWebView() {
        WebView browser = findViewById(R.id.webview);
        String url = AICoreURL.getAICoreURL(FirebaseAuth.getInstance().getCurrentUser().getEmail(), mPassword);
        // A null address from AICoreURL means nothing is loaded, so the dialog must be hidden here
        // or it would stay up.
        if (url == null) {
            Toast.makeText(context, "Something wrong to fetch data !!", Toast.LENGTH_SHORT).show();
            dismissDialog();
            return;
        }
        // JavaScript is switched on before loadUrl so the page's scripts can run.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.loadUrl(url);
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error hides the dialog, leaving whatever the WebView shows for the
                // failure.
                dismissDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding the dialog here ends the normal success path.
                dismissDialog();
            }
        });
    }


    @Override
    public void internetConnectionStatus(boolean connected) {
        // Enabling or disabling the layout happens on every status change, while the isShown
        // checks below keep the snackbar from being shown or dismissed twice.
        OffLineModeSnackbarListener.disableEnableView(connected, linearLayout);
        if (connected) {
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause means status changes reach this activity only
        // while it is in the foreground.
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's home button behaves like back; true is returned for every item, so all
        // menu selections are treated as handled here.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        if (passVEL != null && passRef != null) {
            passRef.removeEventListener(passVEL);
        }
        // Clearing these after the listener is removed turns later showDialog and dismissDialog
        // calls into no-ops.
        loadingDialog = null;
        passVEL = null;
        passRef = null;
    }
}
