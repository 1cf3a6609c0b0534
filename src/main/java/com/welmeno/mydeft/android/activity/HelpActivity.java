/*
 * Shows a help screen from which the user can phone a support contact or open the product-manual
 * list. On creation it points a database reference at a fixed help-contact node and writes the
 * current default number and a name there. It then attaches a listener that replaces contactNumber
 * whenever the node holds a non-empty number. Tapping the call view dials contactNumber, going
 * through a runtime CALL_PHONE request on API 23 and up, and the permission callback dials once
 * access is granted. The reference must be set before the write and the listener, because both
 * return early while it is null.
 */
package com.welmeno.mydeft.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and used for the permission check, toasts and the manual
     * intent.
     */
    private Context context;
    //to allow phone call
    private int CALL_PERMISSION_CODE = 23;
    /**
     * Default number, dialed until the database listener delivers a non-empty value; it is read at
     * call time, so each call uses the latest value.
     */
    private String contactNumber = "5550100100";
    private DatabaseReference helpContactRef = null;
    /**
     * Kept so that onDestroy can detach this listener from the same reference.
     */
    private ValueEventListener helpContactValueEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_manual);
        // Order matters here: both of the following calls do nothing if the reference is still
        // null.
        initHelpContactRef();
        registerHelpContactToFirebase();
        getContactFromfirebase();
        try {
            // Assigned before any click can happen, so the click and permission handlers that read
            // context see the activity.
            context = this;
            TextView call = (TextView) findViewById(R.id.call);
            TextView pManual_tv = (TextView) findViewById(R.id.p_manual_tv);
            call.setOnClickListener(this);
            pManual_tv.setOnClickListener(this);
            //set custom toolbar
            GlobalApplication.getInstance().setToolbar(this, " Help ", "");
        } catch (Exception e) {
            // A failure while wiring the views or the toolbar is recorded instead of crashing the
            // screen; the database work above runs outside this guard.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * setValue with a map replaces the whole node, so the node ends up holding exactly these two
     * children.
     */
    private void registerHelpContactToFirebase() {
        if (helpContactRef == null) return;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("contactNumber", contactNumber);
        hashMap.put("contactPersonName", "Alex Carter");
        helpContactRef.setValue(hashMap);
    }

    private void initHelpContactRef() {
        helpContactRef = GlobalApplication.firebaseRef
                .child("helpContact")
                .child("Wifinity");
    }

    private void getContactFromfirebase() {
        if (helpContactRef == null) return;
        // The listener fires once with the current node contents and again on each change; a
        // missing node, a missing child, or a null or empty string leaves contactNumber unchanged.
        helpContactValueEvent = helpContactRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    if (snapshot.hasChild("contactNumber"))
                        if (snapshot.child("contactNumber").getValue(String.class) != null) {
                            if (!snapshot.child("contactNumber").getValue(String.class).equals("")) {
                                contactNumber = snapshot.child("contactNumber").getValue(String.class);
                            }
                        }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    private boolean isPhoneCallAllowed() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    //Requests the call permission, showing a rationale when needed
    private void requestCallPermission() {
        // This returns true after an earlier denial, so the toast appears before repeat prompts
        // but not before the first one.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            Toast.makeText(context, "CALL PHONE allows us to make a call. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }
        // The result comes back with code 23.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
    }

    // to allow phone call
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CALL_PERMISSION_CODE) {
            // An empty result array means the request was interrupted, so it is handled as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission granted now you can make a call", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + contactNumber));
                startActivity(intent);
            } else {
                Toast.makeText(context, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu event falls through to default handling; only
        // the home button does anything.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call:
                callingOperation();
                break;
            case R.id.p_manual_tv:
                moveToProductManual();
                break;
        }
    }

    private void moveToProductManual() {
        Intent productManualIntent = new Intent(context, ProductManualActivity.class);
        startActivity(productManualIntent);
    }

    private void callingOperation() {
        // Below API 23 permissions are granted at install time, so the dialer opens directly
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //We are calling this method to check the permission status
            if (isPhoneCallAllowed()) {
                Toast.makeText(context, "You already have the permission", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:" + contactNumber));
                startActivity(intent);
            } else {
                //If the app does not have the permission, ask for it
                requestCallPermission();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + contactNumber));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops callbacks from writing into a destroyed activity; clearing both
        // fields afterwards drops the references.
        if (helpContactValueEvent != null && helpContactRef != null)
            helpContactRef.removeEventListener(helpContactValueEvent);
        helpContactValueEvent = null;
        helpContactRef = null;
    }
}
