/*
 * Lets the signed-in Firebase user change their password. Tapping submit shows a loading dialog
 * and runs savePassword. It checks the three text fields, reauthenticates with the current
 * password, and then updates the password. Each outcome is reported through getInfoDialog, and
 * only a successful update makes that dialog's Ok button log the user out.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.Util.LogoutImplementation;

import java.util.Objects;

/**
 * This class is used to change the password of the user
 **/
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the activity itself; used to build dialogs and cast back to Activity to finish the
     * screen.
     */
    private Context context;
    private final String TAG = ChangePasswordActivity.class.getSimpleName();
    private TextInputLayout currentPasswordTIL, newPasswordTIL, confirmNewPasswordTIL;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        context = this;
        // Created before the signed-in check so it exists even when setup stops early.
        loadingDialog = new LoadingDialog(context);
        // With no signed-in user, setup ends here, so the toolbar is not set, the fields stay null
        // and the submit button gets no listener.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }
        GlobalApplication.getInstance().setToolbar(ChangePasswordActivity.this, " Change Password ", "");
        initView();
    }

    private void initView() {
        AppCompatButton submitBtn = findViewById(R.id.submit_btn);
        currentPasswordTIL = findViewById(R.id.current_login_password_til);
        newPasswordTIL = findViewById(R.id.new_login_password_til);
        confirmNewPasswordTIL = findViewById(R.id.confirm_new_login_password_til);
        //clickListener
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The loader is shown before any checks, so every branch of savePassword has to
            // dismiss it.
            case R.id.submit_btn:
                loadingDialog.showDialog();
                savePassword();
                break;
        }
    }

    private void savePassword() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // String.valueOf turns the Editable into plain text, so an empty field compares equal to
        // "".
        String cPassword = String.valueOf(currentPasswordTIL.getEditText().getText());
        String nPassword = String.valueOf(newPasswordTIL.getEditText().getText());
        String cnPassword = String.valueOf(confirmNewPasswordTIL.getEditText().getText());
        // Checks run in order: current password, then both new fields filled, then length, then
        // match; the first one that fails dismisses the loader and shows its message without
        // calling Firebase.
        if (!cPassword.equals("")) {
            if (!nPassword.equals("") && !cnPassword.equals("")) {
                // Accepts six or more characters: "abcdef" passes and "abcde" is rejected.
                if (nPassword.length() >= 6) {
                    if (nPassword.equals(cnPassword)) {
                        // updatePassword needs a recent sign-in, so a credential is built from the
                        // account's email and the typed current password and used to
                        // reauthenticate first.
                        AuthCredential cred = EmailAuthProvider.getCredential(user.getEmail(), cPassword);
                        user.reauthenticate(cred).addOnCompleteListener(task -> {
                            // The loader closes as soon as reauthentication finishes, whether or
                            // not it succeeded, before the update call starts.
                            if (loadingDialog != null) {
                                loadingDialog.dismissDialog();
                            }
                            if (task.isSuccessful()) {
                                user.updatePassword(nPassword).addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        // Passing true makes Ok log the user out, so the next
                                        // sign-in uses the new password.
                                        getInfoDialog("Password Updated, login again.", true).show();
                                    } else {
                                        getInfoDialog("Password not updated please try again.", false).show();
                                        ((Activity) context).finish();
                                    }
                                });
                            } else {
                                // A failed reauthentication is only logged; no dialog is shown.
                                Log.d(TAG, "Error auth failed");
                            }
                        });
                    } else {
                        loadingDialog.dismissDialog();
                        // On a mismatch both new-password fields are cleared so the user types
                        // them again; the current password stays.
                        newPasswordTIL.getEditText().setText("");
                        Objects.requireNonNull(confirmNewPasswordTIL.getEditText()).setText("");
                        getInfoDialog("New password and confirm password does not match, retry again", false).show();
                    }
                } else {
                    loadingDialog.dismissDialog();
                    getInfoDialog("Password length must be more than 6.", false).show();
                }
            } else {
                loadingDialog.dismissDialog();
                getInfoDialog("New password OR Confirm password is empty please enter.", false).show();
            }
        } else {
            loadingDialog.dismissDialog();
            getInfoDialog("Enter current password.", false).show();
        }
    }


    //If password is reset then a dialog will be shown for logout to the user
    private Dialog getInfoDialog(String message, boolean logoutOnOk) {
        // Builds the dialog without showing it, so callers must call show(); with cancelable off,
        // only Ok closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> {
            if (logoutOnOk) {
                LogoutImplementation logoutImplementation = new LogoutImplementation(context);
                logoutImplementation.logout(false);
            }
        });
        return alertDialogBuilder.create();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //Toolbar back button clicked
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow acts like the system back button; true is returned for
            // every item.
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
