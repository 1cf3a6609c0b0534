/*
 * Builds a Volley POST request with one form parameter: the email address under the caller's key
 * name. The Context passed in must implement both Volley listener interfaces, because the
 * constructor casts it to each one.
 */
package com.welmeno.mydeft.android.commands;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SendWelcomeEmail extends StringRequest {
    private final String email;
    private final String emailKey;

    public SendWelcomeEmail(Context context, String url, String email, String emailkey) {
        super(Method.POST, url, (Response.Listener<String>) context, (Response.ErrorListener) context);
        this.email = email;
        this.emailKey = emailkey;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(emailKey,email);
        return params;
    }
}
