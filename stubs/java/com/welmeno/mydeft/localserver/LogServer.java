package com.welmeno.mydeft.localserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the log server ("standAlonelog") that GlobalApplication.logData reports the user's
 * operations to: POST /standAlonelog/addLog (form fields uid, operation, type, timestamp) keeps
 * the entry; entries() gives what was logged.
 */
public class LogServer implements LocalServer.RouteSet {

    public static final class Entry {
        public final String uid;
        public final String operation;
        public final String type;
        public final long timestamp;

        Entry(String uid, String operation, String type, long timestamp) {
            this.uid = uid;
            this.operation = operation;
            this.type = type;
            this.timestamp = timestamp;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    @Override
    public void addTo(LocalServer server) {
        server.route("/standAlonelog/addLog", request -> {
            if (!"POST".equals(request.method)) return LocalServer.Response.text(405, "POST only");
            String uid = request.form.get("uid");
            String operation = request.form.get("operation");
            String type = request.form.get("type");
            if (uid == null || operation == null || type == null) {
                return LocalServer.Response.text(400, "uid, operation and type are required");
            }
            long timestamp;
            try {
                // Long.parseLong throws NumberFormatException for a missing (null) or non-numeric
                // timestamp, so such an entry takes the server's current time instead of failing.
                timestamp = Long.parseLong(request.form.get("timestamp"));
            } catch (NumberFormatException e) {
                timestamp = System.currentTimeMillis();
            }
            synchronized (entries) {
                entries.add(new Entry(uid, operation, type, timestamp));
                return LocalServer.Response.json(new JSONObject().put("status", "logged").put("count", entries.size()).toString());
            }
        });
    }

    public List<Entry> entries() {
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }
}
