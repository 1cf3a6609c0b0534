package com.welmeno.mydeft.localserver;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the SMS code service (2factor's API, a sign-in service, not rebuilt) that
 * SendOtp and the profile screen call. GET /API/V1/<key>/SMS/<number>/AUTOGEN[/<template>] makes a
 * six-digit code for the number and answers {"Status":"Success","Details":<session>}; no SMS is
 * sent: codeFor(number) gives the code the phone would get. GET /API/V1/<key>/SMS/VERIFY/<session>/<code>
 * answers Success when the code is the session's, else Error.
 */
public class SmsCodeServer implements LocalServer.RouteSet {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codeBySession = new HashMap<>();
    private final Map<String, String> codeByNumber = new HashMap<>();

    @Override
    public void addTo(LocalServer server) {
        server.route("/API/V1/", request -> {
            String[] parts = request.path.split("/");
            // "", API, V1, <key>, SMS, ...
            JSONObject answer = new JSONObject();
            synchronized (this) {
                if (parts.length >= 7 && "SMS".equals(parts[4]) && "AUTOGEN".equals(parts[6])) {
                    String number = parts[5];
                    String code = String.format("%06d", random.nextInt(1000000));
                    String session = Long.toHexString(random.nextLong());
                    codeBySession.put(session, code);
                    codeByNumber.put(number, code);
                    return LocalServer.Response.json(answer.put("Status", "Success").put("Details", session).toString());
                }
                if (parts.length == 8 && "SMS".equals(parts[4]) && "VERIFY".equals(parts[5])) {
                    boolean match = parts[7].equals(codeBySession.get(parts[6]));
                    return LocalServer.Response.json(answer.put("Status", match ? "Success" : "Error")
                            .put("Details", match ? "OTP Matched" : "OTP Mismatch").toString());
                }
            }
            return LocalServer.Response.json(answer.put("Status", "Error").put("Details", "Invalid request").toString());
        });
    }

    /** The last code made for a number as the app sends it (e.g. "+919876543210"). */
    public synchronized String codeFor(String number) {
        return codeByNumber.get(number);
    }
}
