/*
 * Shows and edits the signed-in user's profile record and profile picture. The record is one
 * object in a realtime database node, and the picture is a file in cloud storage. setData attaches
 * a listener that copies each snapshot into the text views and into the fields code, origin,
 * numberVerified and password, and it starts a download of the picture. Most edit dialogs put the
 * new value into a text view and then call saveData, which rebuilds the whole record from those
 * views and fields and writes it back; the date of birth instead goes straight to its own child. A
 * phone change needs an SMS code to be sent and then verified over Volley, and a cropped image is
 * uploaded to the same storage path the loader reads.
 */
package com.welmeno.mydeft.android.UserProfile;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.GenericKeyEvent;
import com.welmeno.mydeft.android.Util.GenericTextWatcher;
import com.welmeno.mydeft.android.activity.ChangePasswordActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that keeps the profile views and the database record in step. The visible text views hold
 * the working copy of the record between a load and a save.
 */
public class UserProfileActivity extends AppCompatActivity {
    AppCompatTextView userName;
    AppCompatTextView email;
    AppCompatTextView phoneNumber;
    AppCompatTextView flatNumber;
    AppCompatTextView society;
    AppCompatTextView generalAddress;
    TextView editAddress;
    TextView editName;
    TextView editPhonenumber;
    /**
     * Copied from the loaded record only so that saveData can write it back unchanged.
     */
    long code;
    ImageView Iv_profilepic;
    /**
     * One Volley queue, created in init, that carries both the send-code and verify-code requests.
     */
    private RequestQueue queue;
    TextView editDob;
    TextView DOB;
    private String uid;
    /**
     * Filled from the loaded record. saveData passes it to the record and then overwrites it with
     * a fixed value.
     */
    private String origin;
    private TextView changePassTV;
    /**
     * Session value returned by the last successful send-code request; the verify request puts it
     * into its URL.
     */
    private String Detail;
    /**
     * Kept so that onDestroy can try to detach the listener added in setData.
     */
    private ValueEventListener eventListener;
    /**
     * Resolved lazily by whichever of setData or saveData runs first, then shared by both.
     */
    private DatabaseReference userProfileRef;
    /**
     * Held as the string "true" after a successful verification; setData shows the "Verify" label
     * when the stored value is null, empty or "false".
     */
    String numberVerified;
    /**
     * Loaded from the record and only carried through saveData, so a save does not clear the
     * stored password.
     */
    String password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // The app bar title is set before the sign-in check, so it appears even when the rest of
        // the screen is never wired.
        GlobalApplication.getInstance().setTopAppbar(UserProfileActivity.this,
                " Profile ", "");

        // Without a signed-in user the method returns before init, so no views are bound, no
        // listeners are set and nothing is loaded.
        if (FirebaseAuth.getInstance().getCurrentUser()==null) return;
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // init must run before setData because the snapshot listener writes into the views that
        // init looks up.
        init();
        setData();
        editDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editdob();

            }
        });
        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNameMethod();
            }
        });
        editPhonenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhonenumberMethod();
            }
        });
        editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddressMethod();
            }
        });
        Iv_profilepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadProfilePic();
            }
        });


    }


    /**
     * Reuses the shared dialog layout and shows only its camera and gallery choices. Both choices
     * open the crop library's picker, and its result comes back through onActivityResult.
     */
    private void uploadProfilePic() {
        AlertDialog photoDialog = new AlertDialog.Builder(UserProfileActivity.this).create();
        View view = LayoutInflater.from(UserProfileActivity.this).inflate(R.layout.editdilogbox, null);
        TextView cameraText = view.findViewById(R.id.Tv_camera);
        TextView galleryText = view.findViewById(R.id.Tv_gallery);
        cameraText.setVisibility(View.VISIBLE);
        galleryText.setVisibility(View.VISIBLE);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
                // When the camera permission is missing, the request uses code 1, which
                // onRequestPermissionsResult matches before it opens the picker.
                if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) ==
                        PackageManager.PERMISSION_GRANTED) {

                    CropImage.activity()
                            .start(UserProfileActivity.this);
                } else {
                    // Runtime permission requests exist only from API 23 (M), so the request is
                    // made only there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    }
                }
            }
        });
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
                CropImage.activity()
                        .start(UserProfileActivity.this);
            }
        });
        photoDialog.setView(view);
        photoDialog.show();
    }

    /**
     * Collects flat, society and address in the shared dialog layout and saves them through the
     * views.
     */
    private void editAddressMethod() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
        View view = LayoutInflater.from(UserProfileActivity.this).inflate(R.layout.editdilogbox, null);
        builder.setView(view);
        EditText flat = view.findViewById(R.id.Et_flatno);
        EditText socityname = view.findViewById(R.id.Et_socity);
        EditText paddress = view.findViewById(R.id.Et_address);
        flat.setVisibility(View.VISIBLE);
        socityname.setVisibility(View.VISIBLE);
        paddress.setVisibility(View.VISIBLE);
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The address is rejected only when all three boxes are blank; one filled part is
                // enough to save.
                if ((flat.getText() + "").equals("") &&
                        (socityname.getText() + "").equals("") &&
                        (paddress.getText() + "").equals("")) {
                    Toast.makeText(UserProfileActivity.this, "Address Cannot Be Empty", Toast.LENGTH_LONG).show();
                } else {
                    // The flat view shows all three parts joined. For "12", "Rose" and "Pune" it
                    // shows "12 , Rose , Pune". Because saveData reads this view, the joined text
                    // is what gets stored as the flat number.
                    flatNumber.setText(flat.getText().toString() + " , "
                            + socityname.getText().toString() + " , " +
                            paddress.getText().toString());
                    society.setText(socityname.getText().toString());
                    generalAddress.setText(paddress.getText());
                    // saveData reads society and generalAddress from the views, so those views
                    // must be set before this call.
                    saveData();
                }
                dialog.dismiss();

            }
        });

        builder.show();

    }

    /**
     * Two-step phone change in one dialog that cannot be cancelled by touching outside it. Send
     * code hides the number box and shows the six digit boxes; Verify checks the code and, on
     * success, saves the number as verified.
     */
    private void editPhonenumberMethod() {
        View view = LayoutInflater.from(UserProfileActivity.this).inflate(R.layout.editdilogbox, null);
        EditText number = view.findViewById(R.id.Et_userphonenumber);
        EditText otpDigit1 = view.findViewById(R.id.Et_digit1);
        EditText otpDigit2 = view.findViewById(R.id.Et_digit2);
        EditText otpDigit3 = view.findViewById(R.id.Et_digit3);
        EditText otpDigit4 = view.findViewById(R.id.Et_digit4);
        EditText otpDigit5 = view.findViewById(R.id.Et_digit5);
        EditText otpDigit6 = view.findViewById(R.id.Et_digit6);
        LinearLayout otpLayout = view.findViewById(R.id.otp_linearlayout);
        TextView sendOtp = view.findViewById(R.id.Btn_sendotp);
        TextView verifyOtp = view.findViewById(R.id.Btn_Verify);
        TextView tital = view.findViewById(R.id.verify_tv1);
        TextView discription = view.findViewById(R.id.description_tv1);
        TextView timerText = view.findViewById(R.id.timer_tv1);
        TextView cancelText = view.findViewById(R.id.Tv_cancel);
        cancelText.setVisibility(View.VISIBLE);
        AlertDialog alertDialog = new AlertDialog.Builder(UserProfileActivity.this).create();
        alertDialog.setView(view);
        // Outside touches and back presses do not close the dialog; only the cancel text or a
        // successful verification dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Each watcher is given the next box, so typing moves through the six boxes; the last one
        // is given null because no box follows it.
        otpDigit1.addTextChangedListener(new GenericTextWatcher(otpDigit1, otpDigit2));
        otpDigit2.addTextChangedListener(new GenericTextWatcher(otpDigit2, otpDigit3));
        otpDigit3.addTextChangedListener(new GenericTextWatcher(otpDigit3, otpDigit4));
        otpDigit4.addTextChangedListener(new GenericTextWatcher(otpDigit4, otpDigit5));
        otpDigit5.addTextChangedListener(new GenericTextWatcher(otpDigit5, otpDigit6));
        otpDigit6.addTextChangedListener(new GenericTextWatcher(otpDigit6, null));

        // Each key listener is given the box before it, for stepping backwards; the first box has
        // none because nothing comes before it.
        otpDigit2.setOnKeyListener(new GenericKeyEvent(otpDigit2, otpDigit1));
        otpDigit3.setOnKeyListener(new GenericKeyEvent(otpDigit3, otpDigit2));
        otpDigit4.setOnKeyListener(new GenericKeyEvent(otpDigit4, otpDigit3));
        otpDigit5.setOnKeyListener(new GenericKeyEvent(otpDigit5, otpDigit4));
        otpDigit6.setOnKeyListener(new GenericKeyEvent(otpDigit6, otpDigit5));

        sendOtp.setVisibility(View.VISIBLE);
        number.setVisibility(View.VISIBLE);
        sendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty number does nothing. Any other text switches the dialog to the
                // code-entry state before the request is even sent.
                if (!number.getText().toString().equals("")) {
                    verifyOtp.setVisibility(View.VISIBLE);
                    sendOtp.setVisibility(View.GONE);
                    number.setVisibility(View.GONE);
                    otpLayout.setVisibility(View.VISIBLE);
                    discription.setText("Please enter 6 digit code sent to " + number.getText().toString());
                    discription.setVisibility(View.VISIBLE);
                    tital.setVisibility(View.VISIBLE);
                    // The number gets the +91 prefix, so a user who enters 9876543210 gets a code
                    // sent to +919876543210. The URL goes through ServerSettings.url before Volley
                    // uses it.
                    String url = "https://2factor.in/API/V1/YOUR_2FACTOR_API_KEY/SMS/+91" +
                            number.getText() + "/AUTOGEN/AprovedTemplet";
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerSettings.url(url), null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // A "Status" of "Success" makes the reply's "Details" the
                                        // session for the later verify call; any other status or a
                                        // reply without the keys shows a toast.
                                        String status = (String) response.get("Status");
                                        if (status.equals("Success")) {
                                            Detail = response.get("Details").toString();

                                        } else {
                                            Toast.makeText(UserProfileActivity.this, "Otp Doesn't Match Please Try Again", Toast.LENGTH_LONG).show();
                                        }

                                    } catch (JSONException e) {
                                        Toast.makeText(UserProfileActivity.this, "Otp Doesn't Match Please Try Again", Toast.LENGTH_LONG).show();

                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed send shows a toast only when Volley supplies an error
                            // message; otherwise it fails silently.
                            if (error != null) {
                                if (error.getMessage() != null) {
                                    Toast.makeText(UserProfileActivity.this, error.getMessage() + "", Toast.LENGTH_LONG).show();
                                }
                            }

                        }
                    });
                    queue.add(request);

                }
            }
        });
        verifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a fully empty code is ignored. A partly filled code is joined and checked
                // as it is, so digits only in the first three boxes give "123".
                if (otpDigit1.getText().toString().equals("") &&
                        otpDigit2.getText().toString().equals("") &&
                        otpDigit3.getText().toString().equals("") &&
                        otpDigit4.getText().toString().equals("") &&
                        otpDigit5.getText().toString().equals("") &&
                        otpDigit6.getText().toString().equals("")) {

                } else {
                    String ans = otpDigit1.getText().toString() + otpDigit2.getText().toString() +
                            otpDigit3.getText().toString() +
                            otpDigit4.getText().toString() + otpDigit5.getText().toString() + otpDigit6.getText().toString();
                    // The skip code marks the number as verified without asking the SMS service
                    if (ans.equals(GlobalApplication.skipPass)) {
                        try {
                            // Takes the same success steps as a verified code: show the number,
                            // mark it verified, save, and change the label back to Edit.
                            phoneNumber.setText(number.getText().toString());
                            numberVerified = "true";
                            saveData();
                            editPhonenumber.setText("Edit");
                            alertDialog.dismiss();
                        } catch (Exception e) {
                            Toast.makeText(UserProfileActivity.this, "Otp Doesn't Match Please Try Again", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The verify URL holds the session from the send step followed by the six
                        // digits joined in box order.
                        String url = "https://2factor.in/API/V1/YOUR_2FACTOR_API_KEY/SMS/VERIFY/"
                                + Detail + "/" + otpDigit1.getText().toString() +
                                otpDigit2.getText().toString() +
                                otpDigit3.getText().toString() + otpDigit4.getText().toString() +
                                otpDigit5.getText().toString() + otpDigit6.getText().toString();
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerSettings.url(url), null,
                                response -> {
                                    try {
                                        System.out.println(response.get("Status"));
                                        // String.valueOf is used so a non-string status is
                                        // compared as text rather than failing on a cast.
                                        String status = String.valueOf(response.get("Status"));
                                        if (status.equals("Success")) {
                                            phoneNumber.setText(number.getText().toString());
                                            numberVerified = "true";
                                            // numberVerified and the phone view are set first
                                            // because saveData builds the record from them.
                                            saveData();
                                            editPhonenumber.setText("Edit");
                                            alertDialog.dismiss();
                                        } else {
                                            Toast.makeText(UserProfileActivity.this, "Otp Dosen't Match Please Try Again", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        Toast.makeText(UserProfileActivity.this, "Otp Dosen't Match Please Try Again", Toast.LENGTH_LONG).show();
                                    }
                                }, error -> Toast.makeText(UserProfileActivity.this, "Otp Dosen't Match Please Try Again", Toast.LENGTH_LONG).show());
                        queue.add(request);
                    }
                }
            }
        });
    }

    /**
     * Name editor. A blank name gives a toast and no save; any other text replaces the name view
     * and triggers a full save.
     */
    private void editNameMethod() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
        View view = LayoutInflater.from(UserProfileActivity.this).inflate(R.layout.editdilogbox, null);
        builder.setView(view);
        EditText username = view.findViewById(R.id.Et_username);
        username.setVisibility(View.VISIBLE);


        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (username.getText().toString().equals("")) {
                    Toast.makeText(UserProfileActivity.this, "User Name Cannot Be Empty", Toast.LENGTH_LONG).show();
                } else {
                    userName.setText(username.getText().toString());
                    saveData();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Date of birth picker. It writes straight to the date-of-birth child rather than through
     * saveData, so none of the other fields are rewritten.
     */
    private void editdob() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
        View view = LayoutInflater.from(UserProfileActivity.this).inflate(R.layout.editdilogbox, null);
        builder.setView(view);
        DatePicker datePicker = view.findViewById(R.id.datepicker);
        datePicker.setVisibility(View.VISIBLE);

        // A one-element array lets the click listener change the string, because captured locals
        // must be effectively final.
        String[] dateOfBirth = {""};
        builder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dateOfBirth[0] = datePicker.getDayOfMonth() + "" + "/";
                // DatePicker months count from 0, so 1 is added. 5 January 2000 becomes
                // "5/1/2000", with no zero padding.
                int month = datePicker.getMonth() + 1;
                dateOfBirth[0] = dateOfBirth[0] + month + "" + "/";
                dateOfBirth[0] = dateOfBirth[0] + datePicker.getYear();
                DOB.setText(dateOfBirth[0]);
                dialog.dismiss();
                DatabaseReference dateOfBirthRef = UserProfileFirebaseRefrence.getDateOfBirthRef(uid);
                // No date-of-birth reference means nothing is written, though the view already
                // shows the new date.
                if (dateOfBirthRef == null) return;
                dateOfBirthRef.setValue(dateOfBirth[0]);

            }
        });
        builder.show();
    }

    /**
     * Writes the full profile record, replacing the whole node with setValue. Every field comes
     * from the current views or from values kept from the last load, so callers must update the
     * views first. The database listener from setData then fires again and refreshes the screen.
     */
    private void saveData() {
        ProgressDialog pd = new ProgressDialog(UserProfileActivity.this);

        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setProgress(0);

        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                UserProfileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built on the UI thread, because dialogs must be created
                        // there.
                        pd.create();
                    }
                });
                // A fresh object each time means fields not set here are written as absent, not
                // kept from the stored record.
                UserDetails details = new UserDetails();
                details.setOrigin(origin);
                details.setCode(code);
                details.setNumberVerified(numberVerified);
                details.setUserName(userName.getText().toString());
                details.setEmail(email.getText().toString());
                details.setPhoneNumber(phoneNumber.getText().toString());
                details.setFlatNumber(flatNumber.getText() + "");
                // A blank part stays unset (null): setData shows the address only while no
                // stored part is an empty string.
                if (!(society.getText() + "").equals("")) details.setSocity(society.getText() + "");
                if (!(generalAddress.getText() + "").equals("")) details.setGeneralAddress(generalAddress.getText() + "");
                details.setDOB(DOB.getText() + "");
                // This fixed origin replaces the value set a few lines above, so every save stores
                // the same origin.
                details.setOrigin("Wifinity");
                details.setPassword(password);


                // Resolving the reference here covers a save that runs before setData has set it.
                if (userProfileRef == null) userProfileRef = UserProfileFirebaseRefrence.getUserRef(uid);

                // Without a user reference the save is skipped and no toast appears.
                if (userProfileRef == null) return;
                userProfileRef.setValue(details)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // The completion callback runs on the main thread, so it can
                                // dismiss the dialog and show a toast.
                                if (task.isSuccessful()) {
                                    pd.dismiss();
                                    Toast.makeText(UserProfileActivity.this, "Changes Saved Succesfully", Toast.LENGTH_LONG).show();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(UserProfileActivity.this, "Unabel To Save Changes Please Try Angain", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        });
        saveThread.start();
    }

    /**
     * Starts a live subscription to the user's record. Each change, including the ones caused by
     * saveData, refreshes the views, the kept fields and the picture.
     */
    private void setData() {

        if (userProfileRef == null) userProfileRef = UserProfileFirebaseRefrence.getUserRef(uid);

        if (userProfileRef == null) return;

        eventListener= userProfileRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node leaves every view at its layout default.
                if (snapshot.exists()) {
                    UserDetails value = snapshot.getValue(UserDetails.class);
                    // These three are copied without checks so saveData can send them back as they
                    // were loaded.
                    code = value.getCode();
                    numberVerified = value.getNumberVerified();
                    origin = value.getOrigin();
                    final ProgressDialog pd = new ProgressDialog(UserProfileActivity.this);
                    // A new download of the picture starts on every data change, not just the
                    // first one.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UserProfileActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    pd.create();
                                }
                            });
                            // Same storage path that onActivityResult uploads to: the user id,
                            // then "Profile".
                            StorageReference ref = GlobalApplication.firebaseStorageReferance.child(FirebaseAuth.getInstance().getUid()).child("Profile");
                            // Downloads at most 10 * 1024 * 1024 = 10,485,760 bytes; a larger file
                            // goes to the failure listener.
                            ref.getBytes(10 * 1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                                @Override
                                public void onSuccess(byte[] bytes) {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    Iv_profilepic.setImageBitmap(bitmap);
                                    pd.dismiss();
                                }
                            }).addOnFailureListener(e -> {
                                Toast.makeText(UserProfileActivity.this, "Unable To Load Image", Toast.LENGTH_LONG).show();
                                pd.dismiss();
                            });
                        }


                    });
                    thread.start();


                    // Adding "" turns a null value into "null", so both checks together skip
                    // absent and empty values and leave the current text in place.
                    if (!(value.getDOB() + "").equals("null") && !(value.getDOB() + "").equals("")) {
                        System.out.println("Inside " + value.getDOB());
                        DOB.setText(value.getDOB());
                    }
                    if (!(value.getPassword() + "").equals("null") && !(value.getPassword() + "").equals("")) {
                        password = value.getPassword() + "";
                    }

                    if (!(value.getUserName() + "").equals("null") && !(value.getUserName() + "").equals("")) {
                        userName.setText(value.getUserName());
                    }
                    if (!(value.getEmail() + "").equals("null") && !(value.getEmail() + "").equals("")) {
                        email.setText(value.getEmail());
                    }
                    if (!(value.getPhoneNumber() + "").equals("null") && !(value.getPhoneNumber() + "").equals("")) {
                        phoneNumber.setText(value.getPhoneNumber());
                    }
                    // Shows the flat text when all three parts are non-empty, or when the flat is
                    // the "Flat no" placeholder and the other two are not their placeholders. A
                    // part missing from the node reads as "null" and does not block the first
                    // case, but an empty-string part does.
                    if ((!(value.getFlatNumber() + "").equals("") &&
                            !(value.getSociety() + "").equals("") &&
                            !(value.getGeneralAddress() + "").equals("")) ||
                            ((value.getFlatNumber() + "").equals("Flat no") &&
                                    !(value.getSociety() + "").equals("Socity/Building Name") &&
                                    !(value.getGeneralAddress() + "").equals("City State"))
                    ) {
                        flatNumber.setText(value.getFlatNumber());
                    }
                    if (!(value.getSociety() + "").equals("null") && !(value.getSociety() + "").equals("")) {
                        society.setText(value.getSociety());
                    }
                    if (!(value.getGeneralAddress() + "").equals("null") && !(value.getGeneralAddress() + "").equals("")) {
                        generalAddress.setText(value.getGeneralAddress());
                    }
                    System.out.println(value.getNumberVerified() + " Verified");
                    // The label becomes "Verify" only for these three values; any other value
                    // leaves whatever label the layout or an earlier verification set.
                    if ((value.getNumberVerified() + "").equals("null") ||
                            (value.getNumberVerified() + "").equals("") ||
                            (value.getNumberVerified() + "").equals("false")) {
                        editPhonenumber.setText("Verify");
                    }


                } //end of if
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Binds every view the other methods use and creates the Volley queue, so it must run before
     * setData and before any dialog opens.
     */
    private void init() {
        userName = findViewById(R.id.Tv_username);
        email = findViewById(R.id.Tv_useremail);
        phoneNumber = findViewById(R.id.Tv_userphonenumber);
        flatNumber = findViewById(R.id.Tv_userflatnumber);
        society = findViewById(R.id.Tv_usersocity);
        generalAddress = findViewById(R.id.Tv_usercitystate);
        editAddress = findViewById(R.id.EditAddress);
        editName = findViewById(R.id.EditUsername);
        editPhonenumber = findViewById(R.id.EditPhoneNumber);
        Iv_profilepic = findViewById(R.id.Im_profileImage);
        queue = Volley.newRequestQueue(this);
        editDob = findViewById(R.id.EditDateOfbirth);
        DOB = findViewById(R.id.Tv_dateofbirth);
        changePassTV = findViewById(R.id.change_password_tv);
        changePassTV.setOnClickListener(view -> {
            goToChangePassword();
        });

    }

    /**
     * Opens the password screen; this screen stays on the back stack underneath it.
     */
    private void goToChangePassword() {
        Intent startIntent = new Intent(UserProfileActivity.this, ChangePasswordActivity.class);
        startActivity(startIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Errors from removing the listener are caught and logged, so the screen still closes.
            GlobalApplication.firebaseRef.removeEventListener(eventListener);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Stores the bitmap in the shared media store under the title "Title" and returns the path it
     * reports, parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results from the crop activity that carry data; other request
        // codes and cancelled crops are ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri imageUri = result.getUri();
                // The cropped image is shown before the upload finishes, so the view changes even
                // if the upload then fails.
                Iv_profilepic.setImageURI(imageUri);
                // Uploading to the path setData reads means the next data change loads the new
                // picture.
                GlobalApplication.firebaseStorageReferance.child(uid).child("Profile")
                        .putFile(imageUri).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(UserProfileActivity.this, "Profile Updated successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(UserProfileActivity.this, "Unable To Update Profile Please Try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the camera request in uploadProfilePic. An empty result array, as on an
        // interrupted request, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.activity()
                        .start(UserProfileActivity.this);
            } else {
                Toast.makeText(UserProfileActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The app bar's up arrow acts like the back button. Returning true marks every menu item
        // as handled, including items not checked here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
