/*
 * Runs a phone verification screen: it asks an SMS service over HTTP to send a code to the number
 * passed in the intent, keeps the session id that comes back, and checks the six typed digits
 * against that session. Both calls go through one Volley queue and answer on callbacks, so
 * otpSessionId is whatever the latest successful send stored. A verified code marks the signed-in
 * user's Firebase profile and closes the screen; failures only show a toast.
 */
package com.welmeno.mydeft.android.MobileVerification;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.UserProfile.UserProfileFirebaseKey;
import com.welmeno.mydeft.android.UserProfile.UserProfileFirebaseRefrence;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOtp extends AppCompatActivity {

    RequestQueue queue;

    TextView discription, otp,number;
    AppCompatButton verifyotp;
    AppCompatButton resend;
    EditText otp1,otp2,otp3,otp4,otp5,otp6;
    String otpSessionId,enteredOtp,Url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);

        // The queue must exist before sendOtp() runs below, since that method adds its request to
        // it.
        queue = Volley.newRequestQueue(this);

        // init() needs the layout already set, because findViewById searches the content view
        // given to setContentView.
        init();

        String phoneNumber;
        // A missing extra gives null from getStringExtra, and the concatenation below then writes
        // the text null into the number.
        if (getIntent() != null)
            phoneNumber = getIntent().getStringExtra("Phonenumber");
        else phoneNumber = "";

        // The number follows a fixed +91 prefix, so extra 9876543210 makes the path end in
        // /SMS/+919876543210/AUTOGEN.
        Url= ServerSettings.url("https://2factor.in/API/V1/YOUR_2FACTOR_API_KEY/SMS/+91"+phoneNumber+"/AUTOGEN");
        sendOtp();
        getIntent();

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Verify Ckicked");
                sendOtp();
            }
        });

        verifyotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every one of the six boxes must hold text, and their contents are joined in
                // order, so boxes 4, 0, 7, 1, 9, 2 give 407192.
                if(!otp1.getText().toString().isEmpty() && !otp2.getText().toString().isEmpty() && !otp3.getText().toString().isEmpty() && !otp4.getText().toString().isEmpty() &&  !otp5.getText().toString().isEmpty() && !otp6.getText().toString().isEmpty()){
                    enteredOtp = otp1.getText().toString() + otp2.getText().toString() + otp3.getText().toString() + otp4.getText().toString() + otp5.getText().toString() + otp6.getText().toString();
                    verifyOtp(enteredOtp);
                }
                else{
                    Toast.makeText(SendOtp.this,"Please Enter Valid OTP", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Sets the heading text and binds the buttons and the six digit boxes that the click handlers
     * read.
     */
    private void init() {
        number = (TextView) findViewById(R.id.verify_tv);
        number.setText("Verify Your Number");

        resend = (AppCompatButton) findViewById(R.id.resend_btn);
        verifyotp=(AppCompatButton) findViewById(R.id.confirm_code_btn);
        otp1 = (EditText) findViewById(R.id.digit1_et);
        otp2 = (EditText) findViewById(R.id.digit2_et);
        otp3 = (EditText) findViewById(R.id.digit3_et);
        otp4 = (EditText) findViewById(R.id.digit4_et);
        otp5 = (EditText) findViewById(R.id.digit5_et);
        otp6 = (EditText) findViewById(R.id.digit6_et);
    }

    /** Asks for a code for the number (again, when "resend" is clicked). */
    private void sendOtp(){
        // Volley delivers both callbacks on the main thread, so they can show toasts and set the
        // field directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, Url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing Status or Details key throws JSONException, which is only
                            // printed. Any status other than "Success" shows a toast and leaves
                            // otpSessionId unchanged.
                            if (((String) response.get("Status")).equals("Success")) {
                                System.out.println("Insise");
                                // The session that verifyOtp checks the typed code against.
                                otpSessionId = response.get("Details").toString();
                            }
                            else
                                Toast.makeText(SendOtp.this, "Otp Dosen't Match Please Try Again", Toast.LENGTH_LONG).show();
                        } catch(JSONException e){e.printStackTrace();}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SendOtp.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Each call adds a fresh request, so after several resends whichever successful reply
        // arrives last decides otpSessionId.
        queue.add(jsObjRequest);
    }

    /** Checks the typed code against the session; a match is stored as the profile screen stores a verified number. */
    private void verifyOtp(String otpreceved){
        // Until a send has succeeded, otpSessionId is still null and goes into the path as that
        // text.
        String url = ServerSettings.url("https://2factor.in/API/V1/YOUR_2FACTOR_API_KEY/SMS/VERIFY/" + otpSessionId + "/" + otpreceved);
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // optString returns an empty string for a missing key, so a reply without Status
            // counts as a mismatch instead of throwing.
            if ("Success".equals(response.optString("Status"))) {
                // With no user reference nothing is written, but the screen still closes below.
                DatabaseReference user = UserProfileFirebaseRefrence.getUserRef(FirebaseAuth.getInstance().getUid());
                if (user != null) {
                    // The number is read again from the intent rather than from a stored field,
                    // and the flag is saved as the string true.
                    user.child("phoneNumber").setValue(getIntent().getStringExtra("Phonenumber"));
                    user.child(UserProfileFirebaseKey.MOBILE_NUMBER_VERIFICATION_KEY).setValue("true");
                }
                finish();
            } else
                Toast.makeText(SendOtp.this, "Otp Dosen't Match Please Try Again", Toast.LENGTH_LONG).show();
        }, error -> Toast.makeText(SendOtp.this, "Otp Dosen't Match Please Try Again", Toast.LENGTH_LONG).show()));
    }

}
