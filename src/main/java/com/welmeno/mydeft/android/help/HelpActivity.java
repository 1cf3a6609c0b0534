/*
 * Shows a help screen whose four entries lead to a phone call, the product manual, the technical
 * sheet and the support screen. On creation it points a Realtime Database reference at the
 * helpContact node and keeps a value listener on it. contactNumber therefore starts at its
 * built-in default and is replaced whenever the database holds a non-empty number. Below Android M
 * calls go straight to the dialer. From M on, the CALL_PHONE permission is checked first and, if
 * missing, requested, with the dial issued from the permission result. The listener is detached in
 * onDestroy.
 */
package com.welmeno.mydeft.android.help;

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

import androidx.annotation.NonNull;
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

    private Context context;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts on results
     * carrying this same value.
     */
    private int CALL_PERMISSION_CODE = 23;
    private TextView supportTV;
    /**
     * Number used for dialing until the database listener delivers a non-empty contactNumber; it
     * is also the value written by registerHelpContactToFirebase.
     */
    private String contactNumber = "5550100100";
    private DatabaseReference helpContactRef = null;
    /**
     * Kept so onDestroy can detach the exact listener that getContactFromfirebase registered.
     */
    private ValueEventListener helpContactValueEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_manual);
        // The reference must exist before getContactFromfirebase runs, since that method returns
        // without listening when helpContactRef is null.
        initHelpContactRef();
        getContactFromfirebase();
        try {
            // context is set here and later used by the permission check and the toasts, so those
            // depend on this block having run.
            context = this;
            TextView contactTV = findViewById(R.id.call);
            TextView productManualTV = findViewById(R.id.p_manual_tv);
            supportTV = findViewById(R.id.support_tv);
            TextView technicalSheetTV = findViewById(R.id.p_sheet_tv);

            contactTV.setOnClickListener(this);
            productManualTV.setOnClickListener(this);
            supportTV.setOnClickListener(this);
            technicalSheetTV.setOnClickListener(this);
            GlobalApplication.getInstance().setToolbar(HelpActivity.this, " Help ", "");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Overwrites the helpContact node with the current contactNumber and a fixed contact name; it
     * returns without writing if the reference has not been built yet.
     */
    private void registerHelpContactToFirebase() {
        if (helpContactRef == null)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("contactNumber", contactNumber);
        map.put("contactPersonName", "Alex Sample");
        helpContactRef.setValue(map);
    }

    private void initHelpContactRef() {
        helpContactRef = GlobalApplication.firebaseRef.child("helpContact").child("Wifinity");
    }

    private void getContactFromfirebase() {
        if (helpContactRef == null)
            return;
        // addValueEventListener fires once with the current data and again on every change, until
        // it is removed in onDestroy.
        helpContactValueEvent = helpContactRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Only a present, non-null and non-empty string replaces contactNumber; a
                    // missing node, a missing child or an empty value keeps the previous number.
                    if (snapshot.hasChild("contactNumber") && snapshot.child("contactNumber").getValue(String.class) != null &&
                            !snapshot.child("contactNumber").getValue(String.class).equals("")) {
                        contactNumber = snapshot.child("contactNumber").getValue(String.class);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private boolean isPhoneCallAllowed() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCallPermission() {
        // The toast only explains the need when the system reports that a rationale should be
        // shown, for example after an earlier denial; the request is made in either case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(HelpActivity.this, Manifest.permission.CALL_PHONE)) {
            Toast.makeText(context, "CALL PHONE allows us to make a call. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(HelpActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_PERMISSION_CODE) {
            // Only one permission is requested, so the first result decides; an empty array, as
            // when the request is interrupted, is handled as a denial.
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
        // Returns true for every item, so nothing falls through to the superclass handling.
        return true;
    }

    @Override
    public void onClick(View view) {
        // The manual and technical sheet entries open the same screen; the nodeRef extra picks
        // which database node under files it lists.
        if (view.getId() == R.id.p_manual_tv) {
            moveToProductManual("productManual");
        } else if (view.getId() == R.id.call) {
            callingOperation();
        } else if (view.getId() == R.id.support_tv) {
            moveToSupport();
        } else if (view.getId() == R.id.p_sheet_tv) {
            moveToProductManual("technicalSheet");
        }
    }

    private void moveToSupport() {
        startActivity(new Intent(this, SupportActivity.class));
    }

    private void moveToProductManual(String nodeRefValue) {
        Intent intent = new Intent(HelpActivity.this, ProductManualActivity.class);
        intent.putExtra("nodeRef", nodeRefValue);
        startActivity(intent);
    }

    private void callingOperation() {
        // Runtime permissions are only checked from Marshmallow on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is already held the number is opened right away; otherwise the
            // dial waits for onRequestPermissionsResult after the user answers.
            if (isPhoneCallAllowed()) {
                Toast.makeText(context, "You already have the permission", Toast.LENGTH_LONG).show();

                Intent dialintent = new Intent(Intent.ACTION_VIEW);
                dialintent.setData(Uri.parse("tel:" + contactNumber));
                startActivity(dialintent);
            } else {
                requestCallPermission();
            }


        } else {
            // Below M, permissions are granted at install time, so the dialer is opened without a
            // check.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + contactNumber));
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops snapshot callbacks from updating this destroyed activity;
        // both fields are then cleared so no reference to the node is kept.
        if (helpContactValueEvent != null && helpContactRef != null) {
            helpContactRef.removeEventListener(helpContactValueEvent);
        }
        helpContactValueEvent = null;
        helpContactRef = null;
    }
}
