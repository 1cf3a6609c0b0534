/*
 * Lets the user change a device's lock PIN, which is stored in Firebase at
 * devices/<hardwareId>/lockPassword. onCreate reads hardwareId from the intent and builds the
 * views and a non-cancelable progress dialog. The update button's click handler first checks on
 * the device that the new and confirm fields match. Only then does it read the device node once
 * and compare the stored lockPassword with the current-PIN field. Only if those are equal does it
 * write the confirm field's text. The button is unclickable while a request runs and is re-enabled
 * on each reported failure; success closes the screen.
 */
package com.welmeno.mydeft.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.math.BigInteger;
import java.security.MessageDigest;

public class LockPinChangeActivity extends AppCompatActivity {
    /**
     * Key of the device node that is read and written. It is only set from the intent extra;
     * without the extra it stays null, and the concatenation ""+hardwareId below turns that into
     * the child key "null".
     */
    private String hardwareId;
    private EditText  currentLockPinEt, newLockPinEt, confirmLockPinEt;
    private Button updateBtn;
    /**
     * Progress dialog built in initView. showDialog and hideDialog check isShowing, so calling
     * either one twice in a row does nothing extra.
     */
    private SimpleArcDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pin_change);

        // Both null checks must pass before the extra is copied; otherwise hardwareId keeps its
        // default.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("hardwareId") != null) {
                hardwareId = getIntent().getStringExtra("hardwareId");

            }
        }

        initView();
        GlobalApplication.getInstance().setToolbar(LockPinChangeActivity.this, "Pin change ", "");

    }

    /**
     * The null check covers calls made before initView has built the dialog, or after initView
     * failed early.
     */
    private void showDialog() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Also called from onDestroy and from the catch in initView, so the dialog may not exist or
     * may already be hidden.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private String encryptPassword(String password) {
            String md5 = "";
            try {
                MessageDigest crypt = MessageDigest.getInstance("MD5");
                crypt.reset();
                crypt.update(password.getBytes());
                byte[] digest = crypt.digest();
                BigInteger bigInt = new BigInteger(1,digest);
                md5 = bigInt.toString(16);
                // Zero pad to the full 32 hex chars.
                while(md5.length() < 32 ){
                    md5 = "0"+md5;
                }
            }
            catch(Exception e) {
                throw new RuntimeException(e);
            }
            return md5;
    }

    /**
     * Binds the fields, configures the dialog and installs the click handler. The whole body sits
     * in one try, so any exception during setup only dismisses the dialog.
     */
    private void initView(){
        try {
            currentLockPinEt = findViewById(R.id.current_pin_et);
            newLockPinEt = findViewById(R.id.new_pin_et);
            confirmLockPinEt = findViewById(R.id.confirm_pin_et);
            updateBtn = findViewById(R.id.update_btn);


            dialog = new SimpleArcDialog(this);
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            configuration.setText("Breathe ...");
            configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(configuration);
            dialog.setCanceledOnTouchOutside(false);
            // With both flags off, neither back nor an outside tap closes the dialog; only
            // hideDialog does.
            dialog.setCancelable(false);



            updateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Showing progress and disabling the button before validating keeps a second
                    // tap from starting a parallel request. Each failure branch below makes the
                    // button clickable again.
                    showDialog();
                    updateBtn.setClickable(false);

                    // This check runs on the device, so no database read happens unless the new
                    // and confirm texts are equal.
                    if(confirmPinValidate()){

                        // A single-value listener fires once with the current snapshot of the
                        // device node and is not called again on later changes.
                        GlobalApplication.firebaseRef.child("devices").child(""+hardwareId).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()){
                                    if (dataSnapshot.child("lockPassword").exists()){
                                        String lockPassword = dataSnapshot.child("lockPassword").getValue(String.class);


                                        // Plain string equality. For example, stored "1234" with
                                        // typed "1234" leads to the write; typed "1243" leads to
                                        // the mismatch toast.
                                        if (lockPassword.equals(""+currentLockPinEt.getText().toString())){
                                            // Writes the confirm field, which validation has
                                            // already shown equals the new field. The completion
                                            // listener hides the dialog whether the write succeeds
                                            // or fails.
                                            GlobalApplication.firebaseRef.child("devices").child(""+hardwareId).child("lockPassword").setValue(""+confirmLockPinEt.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    hideDialog();
                                                    if (task.isSuccessful()){
                                                        Toast.makeText(LockPinChangeActivity.this, "change pin successfully  !!", Toast.LENGTH_SHORT).show();
                                                        // Closes the screen only after the server confirms
                                                        // the write.
                                                        finish();
                                                    } else {
                                                        updateBtn.setClickable(true);
                                                        Toast.makeText(LockPinChangeActivity.this, "try again !!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }else {
                                            hideDialog();
                                            updateBtn.setClickable(true);
                                            Toast.makeText(LockPinChangeActivity.this, "current password does not match with existing password !!", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });

                    } else {
                            hideDialog();
                            updateBtn.setClickable(true);
                        Toast.makeText(LockPinChangeActivity.this, "Confirm password does not match !!", Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }catch (Exception e){
            hideDialog();
        }
    }
    /**
     * Returns true only when both texts are non-null and equal as strings, so two empty fields
     * also count as a match. If an exception occurs, its message is toasted, the button is
     * re-enabled, and false is returned.
     */
    private boolean confirmPinValidate() {
        boolean valied = false;
        try {
            if (newLockPinEt.getText() != null && confirmLockPinEt.getText() != null) {
                if (newLockPinEt.getText().toString().equals(confirmLockPinEt.getText().toString())) {
                    valied = true;
                }
            }
        }catch (Exception e){
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            updateBtn.setClickable(true);

        }
        return valied;
    }
    /**
     * finish() follows the default back handling, so the activity is closed in either case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * The toolbar home arrow is routed through onBackPressed. Returning true for every item marks
     * every menu selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Dismisses the dialog so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialog();
    }
}
