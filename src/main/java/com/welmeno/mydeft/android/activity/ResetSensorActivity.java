/*
 * Guides the user through re-provisioning a controller's Wi-Fi credentials, and also lets them
 * rename the controller and open the lock PIN screen. In online mode, the app clears three
 * acknowledgement flags under routerDetails/<id>. A MessageRunnable then writes one command string
 * per second to the device's message node, and checkResponse listens until all three flags come
 * back true before saving the SSID and password. In offline mode, a WebView loads the controller's
 * local page, and a background thread fetches the same URL so its text can be matched to hint
 * dialogs. Static handlers, runnables and the listener are shared between the activity, the nested
 * runnables and onDestroy, which cancels and detaches them.
 */
package com.welmeno.mydeft.android.activity;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.AuthenticationDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements AuthInterface so that the AuthenticationDialog opened from the lock PIN card can
 * report its outcome through doAuth.
 */
public class ResetSensorActivity extends AppCompatActivity implements AuthenticationDialog.AuthInterface {
    private MaterialToolbar toolbar;
    private CardView webViewCV, msgCV, nameCV, onlineModeCV,offlineModeCV;
    private ChipGroup resetModeChipGroup;
    /**
     * Posts the five-second RouterRunnable timeouts; the no-argument Handler binds to the looper
     * of the thread that first loads this class.
     */
    private static Handler dialogHandler = new Handler();
    private Context context;
    private Chip offlineResetChip, onlineResetChip;
    private TextInputLayout ssidTIL, passTIL;
    private Button sendBtn, reloadBtn, resetBtn;
    /**
     * Holds the MessageRunnable started by changeSsidAndPasswordByCommand, so that MessageRunnable
     * itself and onDestroy can remove its pending posts.
     */
    private static Runnable runnable = null;
    /**
     * Drives the one-second steps of MessageRunnable; it is shared by all instances because it is
     * static.
     */
    final static Handler handler = new Handler();
    private ProgressDialog progressDialog;
    private String hardwareId, controllerType;
    private WebView webView;
    /**
     * Flips on every loadWebView call; the reset button label is rewritten only on calls made
     * while it is true, which is every second call.
     */
    private boolean isConnectClick = false;
    private String controllerName;
    /**
     * These four statics are shared by the listener attached in checkResponse, RouterRunnable and
     * onDestroy, so any of them can detach or cancel the others' work.
     */
    private static ValueEventListener routerDataListener;
    private static DatabaseReference routerDataRef;
    private static RouterRunnable routerRunnable;
    /**
     * Reset to false when checkResponse starts listening and set true only when all three
     * acknowledgement flags are seen; RouterRunnable reads it to decide whether to show "Not
     * Done".
     */
    private static boolean isDone;
    private TextView deviceNameTitle, deviceNameTV, step4Tv, step4NoTV;
    private ImageView deviceNameEditIV;
    private String TAG = "ResetSensorActivity";
    /**
     * Instruction texts filled in onCreate; step2 and step3 carry bold markup and are passed
     * through Html.fromHtml.
     */
    private String step1 = "";
    private String step2 = "";
    private String step3 = "";
    private String step4 = "";

    @Override
    public void doAuth(Boolean accept, Object object) {
        if (accept) {
            Intent intent = new Intent(context, LockPinChangeActivity.class);
            intent.putExtra("hardwareId", hardwareId);
            startActivity(intent);
        } else {
            Toast.makeText(context, "Wrong password !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Timeout posted by checkResponse five seconds after each existing snapshot. It holds the
     * dialog weakly so the pending post does not keep it reachable.
     */
    private static class RouterRunnable implements Runnable {
        private final WeakReference<ProgressDialog> progressDialogWeakReference;

        public RouterRunnable(ProgressDialog progressDialog) {
            progressDialogWeakReference = new WeakReference<ProgressDialog>(progressDialog);
        }

        @Override
        public void run() {
            // Acts only while the dialog is still showing, meaning the success path in
            // checkResponse has not already dismissed it. It then stops listening and reports
            // failure unless isDone was set.
            if (progressDialogWeakReference != null && progressDialogWeakReference.get().isShowing()) {
                progressDialogWeakReference.get().dismiss();
                routerDataRef.removeEventListener(routerDataListener);
                if (!isDone)
                    Toast.makeText(GlobalApplication.context, "Not Done", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the command sequence over the shared handler, one step per tick, with c counting
     * ticks. For ssid "home" the second tick writes "Whome0F1", and for password "pw12" the third
     * writes "Xpw120F1".
     */
    private static class MessageRunnable implements Runnable {
        private final DatabaseReference topicRef;
        private final WeakReference<ProgressDialog> progressDialogWeakReference;
        private final String hardwareID;
        private final String ssid;
        private final String password;
        private int c = 0;

        public MessageRunnable(ProgressDialog progressDialog, String ssid, String password, String hardwareID) {
            this.ssid = ssid;
            this.password = password;
            progressDialogWeakReference = new WeakReference<ProgressDialog>(progressDialog);
            this.hardwareID = hardwareID;
            // Every command is written to the same node,
            // messages/<hardwareID>/applianceData/message, so each write replaces the previous
            // value.
            topicRef = GlobalApplication.firebaseRef.child("messages").child(hardwareID + "").child("applianceData").child("message");
        }

        // sends the Y, W (ssid) and X (password) commands one per second, then waits for the router's acknowledgement
        @Override
        public void run() {
            if (c == 0) {
                topicRef.setValue("Y0120F");
            }
            if (c == 1) {
                String msg = "W" + ssid + "0F1";
                topicRef.setValue(msg);
            }
            if (c == 2) {
                String msg = "X" + password + "0F1";
                topicRef.setValue(msg);
            }
            // Written on every tick, including the fourth, and always after that tick's command,
            // so the node ends each tick holding "aa".
            topicRef.setValue("aa");

            // The fourth tick (c is 3) comes about four seconds after the send click. It cancels
            // pending posts of the shared runnable and hands the same SSID, password and dialog to
            // checkResponse.
            if (c == 3 && runnable != null) {
                handler.removeCallbacks(runnable);
                checkResponse(hardwareID, progressDialogWeakReference.get(), ssid, password);
            } else {
                // On the first three ticks, c advances and the same instance is reposted one
                // second later.
                c = c + 1;
                handler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Starts a persistent value listener on routerDetails/<hardwareID> and stores it and its
     * reference in statics so they can be detached later. Any exception during setup is caught
     * without being reported.
     */
    private static void checkResponse(final String hardwareID, final ProgressDialog progressDialog, final String ssid, final String password) {
        try {
            isDone = false;
            DatabaseReference topicRef = GlobalApplication.firebaseRef.child("routerDetails");
            routerDataRef = topicRef.child(hardwareID + "");
            routerDataListener = routerDataRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        // Each existing snapshot posts a fresh five-second timeout and replaces
                        // routerRunnable. Later removeCallbacks calls target the most recent
                        // timeout.
                        routerRunnable = new RouterRunnable(progressDialog);
                        dialogHandler.postDelayed(routerRunnable, 5000);
                        // A flag counts as acknowledged only when the child exists and reads as
                        // Boolean true; a missing, null or non-boolean value leaves it false.
                        boolean w = false, x = false, y = false;
                        if (dataSnapshot.hasChild("wCommand")) {
                            w = Boolean.TRUE.equals(dataSnapshot.child("wCommand").getValue(Boolean.class));
                        }
                        if (dataSnapshot.hasChild("xCommand")) {
                            x = Boolean.TRUE.equals(dataSnapshot.child("xCommand").getValue(Boolean.class));
                        }
                        if (dataSnapshot.hasChild("yCommand")) {
                            y = Boolean.TRUE.equals(dataSnapshot.child("yCommand").getValue(Boolean.class));
                        }
                        // All three flags must be true. For example, w and x true with y false
                        // does nothing, and the code waits for the next change or the timeout.
                        if (w && x && y) {
                            isDone = true;
                            Toast.makeText(GlobalApplication.context, "Done Sucussesfully !!", Toast.LENGTH_SHORT).show();
                            Map map = new HashMap();
                            map.put("password", password);
                            map.put("ssid", ssid);
                            // Saves the pair under routerDetails/<id>/temp before the
                            // device-specific SSID and password nodes are written.
                            routerDataRef.child("temp").setValue(map);
                            Log.i("fcm", "save ssid to temp");
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            DatabaseReference ssidRef = null;
                            DatabaseReference passwordRef = null;

                            // Hardware ids beginning with "V" use the vdp device references;
                            // getKeyEditDialog applies the same prefix rule when choosing the
                            // "vdpDevices" node.
                            if(hardwareID.startsWith("V")) {
                                ssidRef = DevicesReference.vdpDeviceSsidRef(hardwareID+ "");
                                passwordRef = DevicesReference.vdpDevicesPasswordRef(hardwareID+ "");
                            }else {
                                ssidRef = DevicesReference.deviceSsidRef(hardwareID + "");
                                passwordRef = DevicesReference.devicePasswordRef(hardwareID + "");
                            }
                            Log.i("fcm", "hardwareId : " + hardwareID);
                            Log.i("fcm", "ssid : " + ssidRef + "  ssid :" + ssid);
                            Log.i("fcm", "password : " + passwordRef);

                            // Both branches stop listening and cancel the latest timeout, so the
                            // success path acts on the first full acknowledgement only.
                            if (ssidRef != null && passwordRef != null) {
                                ssidRef.setValue(ssid);
                                passwordRef.setValue(password);
                                routerDataRef.removeEventListener(routerDataListener);
                                dialogHandler.removeCallbacks(routerRunnable);
                            } else {
                                routerDataRef.removeEventListener(routerDataListener);
                                dialogHandler.removeCallbacks(routerRunnable);
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_sensor);
        context = this;
        // Reads the controller type, id and display name passed by the launching screen; the rest
        // of onCreate reads controllerType directly.
        Intent intent = getIntent();
        if (intent != null) {
            controllerType = intent.getStringExtra("controllerType");
            hardwareId = intent.getStringExtra("hardwareId");
            controllerName = intent.getStringExtra("controllerName");
        }

        // The lock PIN card appears only for "Lock" or "Gate Controller", matched
        // case-insensitively.
        if (controllerType.equalsIgnoreCase("Lock") || controllerType.equalsIgnoreCase("Gate Controller")) {
            findViewById(R.id.lock_pin_cv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lock_pin_cv).setVisibility(View.GONE);
        }

        // VDP controllers, matched case-sensitively here, lose the offline chip and so can be
        // reset only in online mode.
        if (controllerType.equals("VDP"))
            findViewById(R.id.offline_mode_chip).setVisibility(View.GONE);

        // Passes this activity as the AuthInterface, so the dialog's result comes back through
        // doAuth.
        findViewById(R.id.lock_pin_cv).setOnClickListener(view -> new AuthenticationDialog(this, "Room Setting").show());

        sendBtn = findViewById(R.id.send);
        ssidTIL = findViewById(R.id.ssidwrapper);
        ssidTIL.setHint("SSID");
        passTIL = findViewById(R.id.passWrapper);
        passTIL.setHint("Password");

        // Each field shows an error while it is empty and clears it once it holds text; the same
        // rule applies to the password field below.
        ssidTIL.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ssidTIL.getEditText().length() < 1) {
                    ssidTIL.setError("enter ssid !!");
                } else {
                    ssidTIL.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passTIL.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (passTIL.getEditText().length() < 1) {
                    passTIL.setError("enter password !!");
                } else {
                    passTIL.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        deviceNameTitle = findViewById(R.id.name_tv);
        deviceNameTV = findViewById(R.id.name_value);
        deviceNameEditIV = findViewById(R.id.edit);

        deviceNameTitle.setText(controllerType + " controller name ");
        deviceNameTV.setText(controllerName + "");

        // Builds a new rename dialog on each click, prefilled with the current controllerName.
        deviceNameEditIV.setOnClickListener(view -> {
            getKeyEditDialog().show();
        });


        step1 = "Restart the controller";
        // Puts the hardwareId in bold, because the hotspot name the user must join starts with it.
        step2 = "Connect your wifi to the hotspot starting with <b>" + hardwareId + "</b> and enter password <b>12345678</b> when prompted";
        step3 = "In the Lumora application, when prompted, enter SSID and PASSWORD of the router of the available WiFi network, and click on <b>submit</b>";
        step4 = "Click on submit";

        TextView step1TV = findViewById(R.id.ml_tv);
        TextView step3TV = findViewById(R.id.step3_tv);
        TextView step2TV = findViewById(R.id.step2_tv);
        step4Tv = findViewById(R.id.step4_tv);
        step4NoTV = findViewById(R.id.step6);

        webViewCV = findViewById(R.id.webview_card);
        msgCV = findViewById(R.id.msg_card);
        nameCV = findViewById(R.id.name_cv);
        onlineModeCV = findViewById(R.id.ssid_cardView);
        offlineModeCV = findViewById(R.id.offline_mode_cv);
        resetModeChipGroup = findViewById(R.id.reset_modes_chip);
        // Both the web view card and the message card start hidden. The name card is hidden only
        // for "IR" controllers.
        webViewCV.setVisibility(View.GONE);
        msgCV.setVisibility(View.GONE);
        if (controllerType.equals("IR")) {
            nameCV.setVisibility(View.GONE);
        } else {
            nameCV.setVisibility(View.VISIBLE);
        }
        reloadBtn = findViewById(R.id.reload_btn);


        step1TV.setText(step1);
        step2TV.setText(Html.fromHtml(step2));
        step3TV.setText(Html.fromHtml(step3));
        step4Tv.setText(step4);
        // Step 4 and its number stay hidden until the device page reports success in loadWebView.
        step4NoTV.setVisibility(View.GONE);
        step4Tv.setVisibility(View.GONE);


        // This runs in onCreate, where the field is still null, so each activity instance creates
        // one cancelable dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Breathe ...");
            progressDialog.setCancelable(true);
        }

        resetBtn = findViewById(R.id.reset);
        webView = findViewById(R.id.webview);
        // Shows the progress dialog and reloads the page; loadWebView's background fetch dismisses
        // the dialog.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null && !isFinishing())
                    progressDialog.show();
                loadWebView();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSsidAndPasswordByCommand();
            }
        });
        // The reset button is single-use. It disables and hides itself, then reveals the web view
        // and the reload button before the first page load.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBtn.setEnabled(false);
                resetBtn.setVisibility(View.GONE);
                webViewCV.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
                    progressDialog.show();
                reloadBtn.setVisibility(View.VISIBLE);
                loadWebView();
            }
        });

        // The first checked chip decides the mode, and an empty selection is ignored. Online mode
        // hides the web, offline and message cards. Offline mode shows the web and offline cards
        // but leaves the message card as it was.
        resetModeChipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if(checkedIds.size() == 0) return;
            if (checkedIds.get(0) == R.id.online_mode_chip) {
                webViewCV.setVisibility(View.GONE);
                offlineModeCV.setVisibility(View.GONE);
                msgCV.setVisibility(View.GONE);
                onlineModeCV.setVisibility(View.VISIBLE);
            } else if (checkedIds.get(0) == R.id.offline_mode_chip) {
                webViewCV.setVisibility(View.VISIBLE);
                offlineModeCV.setVisibility(View.VISIBLE);
                onlineModeCV.setVisibility(View.GONE);
            }
        });

        // Selects online mode as the default before the toolbar is set up.
        Chip defaultChip = findViewById(R.id.online_mode_chip);
        defaultChip.setChecked(true);
        toolbar = findViewById(R.id.topAppBar);
        setToolbar("Reset " + controllerType);
    }

    /**
     * Installs the toolbar as the action bar with an up arrow; onOptionsItemSelected handles the
     * tap.
     */
    private void setToolbar(String title) {

        toolbar.setTitle(title);
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    /**
     * Loads the device page into the WebView with JavaScript on, and installs a client whose
     * onPageStarted triggers a separate text fetch of the same URL. Exceptions are only logged.
     */
    private void loadWebView() {
        try {
            if (isConnectClick) {
                resetBtn.setText(" RESET SENSOR ");
            }
            isConnectClick = !isConnectClick;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(ServerSettings.url("http://192.168.4.1/"));

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);


                    // The page text is read with a separate HttpURLConnection on a new thread,
                    // because Android forbids network calls on the main thread. A new thread is
                    // started for every page start.
                    Thread getConnection = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            URL pageUrl = null;
                            HttpURLConnection connection = null;
                            try {
                                pageUrl = new URL(url);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            try {
                                connection = (HttpURLConnection) pageUrl.openConnection();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
                                String lines = "";
                                String line = "";
                                // readLine drops line terminators, so each line is re-joined with
                                // "\n"; the contains checks below work on this joined text.
                                while ((line = bufferReader.readLine()) != null) {
                                    lines += line + "\n";
                                }
                                final String pageText = lines;

                                // Dialogs, views and toasts must be touched on the UI thread, so
                                // the result is handed back with runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // The first matching phrase wins. A page containing both
                                        // "0.0" and "CONNECTED" shows the reset-controller
                                        // message, because "0.0" is tested earlier. A
                                        // configuration page only ends the progress dialog.
                                        if (pageText.contains("StandAlone Configuration")) {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                        } else if (pageText.contains("192.168.")) {
                                            reloadBtn.setText("Reload Page");
                                            reloadBtn.setVisibility(View.VISIBLE);
                                            reloadBtn.setEnabled(true);
                                            Dialog dialog = getMessageDialog("Connection Issue ", "please turn off router to which " + controllerType + " controller connected,click reload page!! ");
                                            dialog.show();
                                        } else if (pageText.contains("0.0")) {
                                            reloadBtn.setText("Reload Page");
                                            reloadBtn.setVisibility(View.VISIBLE);
                                            reloadBtn.setEnabled(true);
                                            Dialog dialog = getMessageDialog("Connection Issue ", "Reset the " + controllerType + " controller,click reload page!! ");
                                            dialog.show();
                                        } else if (pageText.contains("Successfully Configured")) {
                                            Toast.makeText(ResetSensorActivity.this, "Successfully Done", Toast.LENGTH_SHORT).show();
                                            msgCV.setVisibility(View.VISIBLE);
                                            step4Tv.setVisibility(View.VISIBLE);
                                        } else if (pageText.contains("This site can't be reached") || pageText.contains("Web page ") || pageText.contains("page not")) {
                                            reloadBtn.setText("Reload Page");
                                            reloadBtn.setVisibility(View.VISIBLE);
                                            reloadBtn.setEnabled(true);
                                            Dialog dialog = getMessageDialog("Connection Issue ", "please Connect to " + hardwareId + " WiFi, click reload !! ");
                                            dialog.show();
                                        } else if (pageText.contains("ALL READY CONNECTED") || pageText.contains("CONNECTED")) {
                                            reloadBtn.setText("Reload Page");
                                            reloadBtn.setVisibility(View.VISIBLE);
                                            reloadBtn.setEnabled(true);
                                            Dialog dialog = getMessageDialog("Alert Message ", "please restart to Lumora " + hardwareId + " controller, click reload !! ");
                                            dialog.show();
                                        }

                                    }
                                });


                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the connection whether or not the body was read.
                                connection.disconnect();
                            }

                        }
                    });

                    getConnection.start();

                    Log.d(TAG, "msg : " + view.getContentDescription());

                }

                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

            });

        } catch (Exception e) {
            Log.d(TAG, "exception : " + e.getMessage());
        }
    }

    /**
     * Builds the rename dialog. Save writes the name to <db>/<id>/name and, when the write
     * completes, either keeps the new name or restores the old text. Either way, both dialogs
     * close.
     */
    private Dialog getKeyEditDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rename_device, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Resizes the dialog window when the soft keyboard appears, so the save and cancel buttons
        // stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EditText editText = view.findViewById(R.id.nameEt);
        TextView save = view.findViewById(R.id.save_tv);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        TextView titleTV = view.findViewById(R.id.name_tv);
        titleTV.setText("Enter " + controllerType + " controller name");
        editText.setText(controllerName + "");


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.length() > 0) {
                    editText.setError(null);
                } else {
                    editText.setError("Enter " + controllerType + " controller name");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        save.setOnClickListener(v -> {

            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
                progressDialog.show();

            // An empty name writes nothing: it only closes the progress dialog and leaves the
            // rename dialog open.
            if (editText.getText() != null && !editText.getText().toString().equals("")) {
                String db = "devices";
                if(hardwareId.startsWith("V"))
                    db = "vdpDevices";
                GlobalApplication.firebaseRef.child(db).child(hardwareId + "").child("name").setValue(editText.getText() + "").addOnCompleteListener(task -> {
                    if (task != null && task.isSuccessful()) {
                        controllerName = editText.getText().toString();
                        deviceNameTV.setText(controllerName + "");
                    } else {
                        editText.setText(controllerName + "");
                    }
                    dialog.dismiss();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                });
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        });

        cancel.setOnClickListener(v -> {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            dialog.dismiss();
        });
        return dialog;
    }


    /**
     * Uses the platform AlertDialog. The "ok" button has an empty listener, so pressing it only
     * closes the dialog, and a null title or message is shown as the text "null".
     */
    public Dialog getMessageDialog(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title + "");
        builder.setMessage(message + "");
        builder.setNeutralButton("ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        return builder.create();
    }

    /**
     * Finishes the activity explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The up arrow behaves like back; true is returned for every item, so no menu item is passed
     * on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Validates the entered SSID and password and, if both pass, starts MessageRunnable one second
     * later. The three acknowledgement flags are reset to false first, even when validation then
     * fails, so only fresh acknowledgements can satisfy checkResponse.
     */
    private void changeSsidAndPasswordByCommand() {
        try {

            DatabaseReference routerDetailsRef = GlobalApplication.firebaseRef.child("routerDetails").child(hardwareId + "");
            routerDetailsRef.child("wCommand").setValue(false);
            routerDetailsRef.child("xCommand").setValue(false);
            routerDetailsRef.child("yCommand").setValue(false);


            // Trimming removes leading and trailing spaces, so only interior spaces are left for
            // hasSpace to reject.
            String ssid = ssidTIL.getEditText().getText().toString().trim();
            String password = passTIL.getEditText().getText().toString().trim();

            if (ssid != null && !ssid.equals("")) {
                if (password != null && !password.equals("") && !hasSpace(password)) {
                    if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
                        progressDialog.show();
                    ssidTIL.setErrorEnabled(false);
                    passTIL.setErrorEnabled(false);
                    passTIL.setEnabled(true);
                    ssidTIL.setEnabled(true);

                    // Kept in the static field so that MessageRunnable's fourth tick and onDestroy
                    // can cancel its pending posts.
                    runnable = new MessageRunnable(progressDialog, ssid, password, hardwareId);
                    handler.postDelayed(runnable, 1000);
                } else {
                    passTIL.setError("Invalid password ");
                    passTIL.setEnabled(true);
                }
            } else {
                ssidTIL.setError("Invalid SSID ");
                ssidTIL.setEnabled(true);
            }
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "changeSsidAndPasswordByCommand() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("dialog ---- ", e.getMessage() + "");
        }
    }

    /**
     * Returns true when the password starts with a space or contains a space followed by a
     * non-space. For "ab cd", i = 2 finds ' ' then 'c'. For "ab  cd", i = 2 sees two spaces, and i
     * = 3 then finds ' ' followed by 'c'.
     */
    boolean hasSpace(String password) {
        int i = 0;
        for (i = 0; i < password.length(); i++) {
            char c = password.charAt(0);
            if (c == ' ') {
                return true;
            }else {
                // Callers pass a trimmed string, so a space is never the last character and
                // charAt(i + 1) stays within range.
                if(password.charAt(i) == ' ' && password.charAt(i+1) != ' ') return true;
            }
        }
        return false;
    }

    /**
     * Drops references to the dialog and context, cancels any pending timeout and command posts on
     * the static handlers, and detaches the router listener. It then nulls the router statics, so
     * a later instance starts without them.
     */
    @Override
    protected void onDestroy() {
        Log.d("dialog ---- ", "distroyee");
        if (progressDialog != null) {
            progressDialog = null;
        }
        if (context != null) {
            context = null;
        }
        if (dialogHandler != null && routerRunnable != null) {
            dialogHandler.removeCallbacks(routerRunnable);
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (routerDataRef != null && routerDataListener != null) {
            routerDataRef.removeEventListener(routerDataListener);
        }

        if (routerDataRef != null) {
            routerDataRef = null;
        }
        if (routerDataListener != null) {
            routerDataListener = null;
        }
        super.onDestroy();
    }
}
