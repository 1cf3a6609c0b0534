package com.welmeno.mydeft.localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the read side of the log server ("standAlonelog"), which cannot be had: the
 * notifications the cloud sent a user (motion events of a sensor, energy, device off-line,
 * scheduler, temperature alerts) and the energy each appliance and room used. Entries come in
 * through notify() and addApplianceEnergy()/addRoomEnergy(); the app reads them with
 * GET /standAlonelog/getNotification?uid&notificationType[&hardwareId][&from&to]&count (page
 * count, newest first, PAGE_SIZE a page) and GET /standAlonelog/getApplianceWiseEnergy and
 * getRoomWiseEnergy?uid&fromDate=yyyy-M-d-HH:mm:ss (entries of that day and later). The energy
 * report page (URL.EnergyURL, GET /energy/<uid>/<roomId>) is made from the same room entries.
 */
public class NotificationLogServer implements LocalServer.RouteSet {
    public static final int PAGE_SIZE = 20;

    private static final class Notification {
        final String uid, type, hardwareId, message;
        final long time;

        Notification(String uid, String type, String hardwareId, long time, String message) {
            this.uid = uid;
            this.type = type;
            this.hardwareId = hardwareId;
            this.time = time;
            this.message = message;
        }
    }

    private final List<Notification> notifications = new ArrayList<>();
    private final List<JSONObject> applianceEnergy = new ArrayList<>();
    private final List<JSONObject> roomEnergy = new ArrayList<>();

    public synchronized void notify(String uid, String type, String hardwareId, long time, String message) {
        notifications.add(new Notification(uid, type, hardwareId, time, message));
    }

    /** datetime is "yyyy-MM-dd-HH:mm:ss", as the app compares it; duration in hours, energy in units. */
    public synchronized void addApplianceEnergy(String uid, int applianceId, String applianceName, String datetime,
                                                double duration, double energy, String roomId, String hardwareId) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("uid", uid);
        entry.put("applianceId", applianceId);
        entry.put("applianceName", applianceName);
        entry.put("datetime", datetime);
        entry.put("duration", duration);
        entry.put("energy", energy);
        entry.put("roomId", roomId);
        entry.put("hardwareId", hardwareId);
        applianceEnergy.add(new JSONObject(entry));
    }

    public synchronized void addRoomEnergy(String uid, String roomId, String datetime, double energy) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("uid", uid);
        entry.put("roomId", roomId);
        entry.put("datetime", datetime);
        entry.put("energy", energy);
        roomEnergy.add(new JSONObject(entry));
    }

    public synchronized void clear() {
        notifications.clear();
        applianceEnergy.clear();
        roomEnergy.clear();
    }

    @Override
    public void addTo(LocalServer server) {
        server.route("/standAlonelog/getNotification", this::notifications);
        server.route("/standAlonelog/getApplianceWiseEnergy", request -> energy(request, applianceEnergy));
        server.route("/standAlonelog/getRoomWiseEnergy", request -> energy(request, roomEnergy));
        server.route("/energy/", this::energyPage);
    }

    /** The report page of a room: its energy by day and the total. */
    private synchronized LocalServer.Response energyPage(LocalServer.Request request) throws Exception {
        // parts[0] is the uid and parts[1] the room id; any count of path segments other than two
        // gives a 404.
        String[] parts = request.path.substring("/energy/".length()).split("/");
        if (parts.length != 2) return LocalServer.Response.text(404, "expected /energy/<uid>/<roomId>");
        StringBuilder rows = new StringBuilder();
        double total = 0;
        for (JSONObject entry : roomEnergy) {
            if (!entry.getString("uid").equals(parts[0]) || !entry.getString("roomId").equals(parts[1])) continue;
            total += entry.getDouble("energy");
            rows.append("<tr><td>").append(entry.getString("datetime")).append("</td><td>")
                    .append(entry.getDouble("energy")).append("</td></tr>");
        }
        String html = "<html><body><h3>Energy used</h3><table>" + rows + "</table><p>Total: " + total
                + " units</p></body></html>";
        return new LocalServer.Response(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private synchronized LocalServer.Response notifications(LocalServer.Request request) throws Exception {
        Map<String, String> q = request.query;
        String uid = q.get("uid"), type = q.get("notificationType"), hardwareId = q.get("hardwareId");
        if (uid == null || type == null) return LocalServer.Response.text(400, "uid and notificationType are required");
        // from and to bound the time inclusively and default to the whole long range; count is a
        // zero-based page index, so count=2 gives the sorted matches at indices 40 to 59.
        long from = q.containsKey("from") ? Long.parseLong(q.get("from")) : Long.MIN_VALUE;
        long to = q.containsKey("to") ? Long.parseLong(q.get("to")) : Long.MAX_VALUE;
        int page = q.containsKey("count") ? Integer.parseInt(q.get("count")) : 0;
        List<Notification> found = new ArrayList<>();
        for (Notification n : notifications) {
            if (n.uid.equals(uid) && n.type.equals(type) && n.time >= from && n.time <= to
                    && (hardwareId == null || hardwareId.equals(n.hardwareId))) found.add(n);
        }
        // Comparing b before a reverses the time order, so the newest notification comes first.
        found.sort((a, b) -> Long.compare(b.time, a.time));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray answer = new JSONArray();
        for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            answer.put(new JSONObject().put("datetime", iso.format(new Date(found.get(i).time))).put("message", found.get(i).message));
        }
        return LocalServer.Response.json(answer.toString());
    }

    private synchronized LocalServer.Response energy(LocalServer.Request request, List<JSONObject> entries) throws Exception {
        String uid = request.query.get("uid"), fromDate = request.query.get("fromDate");
        if (uid == null || fromDate == null) return LocalServer.Response.text(400, "uid and fromDate are required");
        String[] ymd = fromDate.split("-");
        // Pads month and day to two digits so that comparing strings against the first ten
        // characters of datetime orders entries by day; the time part of fromDate is ignored.
        String from = String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        JSONArray answer = new JSONArray();
        for (JSONObject entry : entries) {
            if (entry.getString("uid").equals(uid) && entry.getString("datetime").substring(0, 10).compareTo(from) >= 0) {
                // Copies through toString so that removing uid leaves the stored entry intact.
                JSONObject copy = new JSONObject(entry.toString());
                copy.remove("uid");
                answer.put(copy);
            }
        }
        return LocalServer.Response.json(answer.toString());
    }
}
