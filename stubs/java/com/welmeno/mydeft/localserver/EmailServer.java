package com.welmeno.mydeft.localserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the e-mail API (URL.EmailVerificationURL) that mails sign-up and profile-login
 * codes: POST /api-email (form fields email, code) and POST /api-email-template (field email, the
 * welcome mail). Nothing is mailed: each mail it would send is kept, and mails() gives them. The
 * answer is the JSON the app parses: {"status": "200", "message": ...}, or status 400 without an
 * address.
 */
public class EmailServer implements LocalServer.RouteSet {

    public static final class Mail {
        public final String to;
        /** The verification code, or null for the welcome mail. */
        public final String code;

        Mail(String to, String code) {
            this.to = to;
            this.code = code;
        }
    }

    private final List<Mail> mails = new ArrayList<>();

    @Override
    public void addTo(LocalServer server) {
        server.route("/api-email", request -> send(request, true));
        server.route("/api-email-template", request -> send(request, false));
    }

    private LocalServer.Response send(LocalServer.Request request, boolean withCode) throws Exception {
        if (!"POST".equals(request.method)) return LocalServer.Response.text(405, "POST only");
        String to = request.form.get("email");
        String code = withCode ? request.form.get("code") : null;
        JSONObject answer = new JSONObject();
        if (to == null || to.isEmpty() || (withCode && (code == null || code.isEmpty()))) {
            return LocalServer.Response.json(answer.put("status", "400").put("message", withCode ? "email and code are required" : "email is required").toString());
        }
        synchronized (mails) {
            mails.add(new Mail(to, code));
        }
        return LocalServer.Response.json(answer.put("status", "200").put("message", "mail sent to " + to).toString());
    }

    public List<Mail> mails() {
        synchronized (mails) {
            return new ArrayList<>(mails);
        }
    }
}
