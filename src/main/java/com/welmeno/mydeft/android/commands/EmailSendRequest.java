/*
 * Builds a Volley POST request that sends an email address and a verification code as form
 * parameters, under key names the caller chooses. The passed Context is also the response and
 * error callback, so it must implement both Response.Listener<String> and Response.ErrorListener,
 * or the constructor's casts fail.
 */
package com.welmeno.mydeft.android.commands;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class EmailSendRequest extends StringRequest {

    private final String email;
    private final String verificationCode;
    private final String emailKey;
    private final String codeKey;

    public EmailSendRequest(Context context, String url, String email, String verificationcode, String emailkey, String codekey) {
        super(Method.POST, url, (Response.Listener<String>) context, (Response.ErrorListener) context);
        this.email = email;
        this.verificationCode = verificationcode;
        this.emailKey = emailkey;
        this.codeKey = codekey;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // If emailKey equals codeKey, the second put overwrites the email entry.
        params.put(emailKey, email);
        params.put(codeKey, verificationCode);
        return params;
    }
}
