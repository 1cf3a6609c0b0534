package com.welmeno.mydeft.localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the door phone's servers, which cannot be had: the signalling server the app
 * reaches with Socket.IO (Engine.IO 4 over HTTP long-polling under /socket.io/) and the files API
 * that lists a door phone's recorded missed calls (/getAllFiles/<hardwareId>).
 * <p>
 * Signalling: a client emits "join" {channel}; each member already in the room is told "addPeer"
 * {peer_id: newcomer, should_create_offer: true} and the newcomer gets "addPeer" {peer_id: member,
 * should_create_offer: false}: the door phone, which is in its room first, makes the offers.
 * "relaySessionDescription" and "relayICECandidate" {peer_id, ...} reach that peer as
 * "sessionDescription" / "iceCandidate" with peer_id set to the sender; "bye" is passed to the
 * rest of the room with the sender's id, and leaving tells them "removePeer".
 * <p>
 * Files: the door phone uploads a recording with POST /files/<hardwareId>/<name>?timestamp=<ms>;
 * the list gives each one's Filename, Url, Thumbnail and Timestamp, and GET /files/... serves it.
 */
public class VdpServer implements LocalServer.RouteSet {
    private static final String SEPARATOR = "\u001e";
    private static final long PING_INTERVAL_MS = 25000, PING_TIMEOUT_MS = 20000;

    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, List<Session>> rooms = new LinkedHashMap<>();
    private final Map<String, Map<String, JSONObject>> files = new LinkedHashMap<>();
    private final Map<String, String> fileContents = new LinkedHashMap<>();
    private String origin;

    private static final class Session {
        final String sid = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        final LinkedBlockingQueue<String> outgoing = new LinkedBlockingQueue<>();
        String room;
        volatile long lastSeen = System.currentTimeMillis();
    }

    @Override
    public void addTo(LocalServer server) {
        origin = server.origin();
        server.route("/socket.io/", this::engineIo);
        server.route("/getAllFiles/", request -> LocalServer.Response.json(listFiles(request.path.substring("/getAllFiles/".length()))));
        server.route("/files/", this::file);
    }

    /** Members of a signalling room, by their peer ids. */
    public synchronized List<String> roomMembers(String room) {
        List<String> ids = new ArrayList<>();
        for (Session session : rooms.getOrDefault(room, new ArrayList<>())) ids.add(session.sid);
        return ids;
    }

    // ---- Engine.IO 4 long-polling ----

    private LocalServer.Response engineIo(LocalServer.Request request) throws Exception {
        String sid = request.query.get("sid");
        if (sid == null) return open();
        Session session;
        synchronized (this) {
            session = sessions.get(sid);
        }
        if (session == null) return LocalServer.Response.text(400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
        session.lastSeen = System.currentTimeMillis();
        if (request.method.equals("POST")) {
            for (String packet : request.body.split(SEPARATOR)) receive(session, packet);
            return LocalServer.Response.text(200, "ok");
        }
        // A poll waits for the next packets; with none within the ping interval it carries a ping.
        String first = session.outgoing.poll(PING_INTERVAL_MS, TimeUnit.MILLISECONDS);
        StringBuilder payload = new StringBuilder(first == null ? "2" : first);
        for (String next; (next = session.outgoing.poll()) != null; ) payload.append(SEPARATOR).append(next);
        return LocalServer.Response.text(200, payload.toString());
    }

    private synchronized LocalServer.Response open() throws JSONException {
        Session session = new Session();
        sessions.put(session.sid, session);
        JSONObject handshake = new JSONObject().put("sid", session.sid).put("upgrades", new JSONArray())
                .put("pingInterval", PING_INTERVAL_MS).put("pingTimeout", PING_TIMEOUT_MS).put("maxPayload", 1000000);
        return LocalServer.Response.text(200, "0" + handshake);
    }

    private synchronized void receive(Session session, String packet) throws JSONException {
        if (packet.isEmpty()) return;
        char type = packet.charAt(0);
        if (type == '1') {
            close(session);
        } else if (type == '4' && packet.length() > 1) {
            char ioType = packet.charAt(1);
            if (ioType == '0') session.outgoing.add("40" + new JSONObject().put("sid", session.sid));
            else if (ioType == '1') leave(session);
            else if (ioType == '2') {
                int start = packet.indexOf('[');
                if (start > 0) event(session, new JSONArray(packet.substring(start)));
            }
        }
    }

    private void send(Session to, String event, Object data) {
        to.outgoing.add("42" + new JSONArray().put(event).put(data));
    }

    private void event(Session from, JSONArray event) throws JSONException {
        String name = event.getString(0);
        Object data = event.length() > 1 ? event.get(1) : JSONObject.NULL;
        switch (name) {
            case "join":
                join(from, ((JSONObject) data).getString("channel"));
                break;
            case "relaySessionDescription":
                relay(from, (JSONObject) data, "sessionDescription", "session_description");
                break;
            case "relayICECandidate":
                relay(from, (JSONObject) data, "iceCandidate", "ice_candidate");
                break;
            case "bye":
                for (Session other : others(from)) send(other, "bye", from.sid);
                break;
            case "message":
                for (Session other : others(from)) send(other, "message", data);
                break;
            default:
                break;
        }
    }

    private void join(Session session, String room) throws JSONException {
        dropStale();
        leave(session);
        List<Session> members = rooms.computeIfAbsent(room, r -> new ArrayList<>());
        for (Session member : members) {
            send(member, "addPeer", new JSONObject().put("peer_id", session.sid).put("should_create_offer", true));
            send(session, "addPeer", new JSONObject().put("peer_id", member.sid).put("should_create_offer", false));
        }
        members.add(session);
        session.room = room;
    }

    private void relay(Session from, JSONObject data, String event, String key) throws JSONException {
        Session to = sessions.get(data.getString("peer_id"));
        if (to == null) return;
        send(to, event, new JSONObject().put("peer_id", from.sid).put(key, data.get(key)));
    }

    private List<Session> others(Session session) {
        List<Session> others = new ArrayList<>(rooms.getOrDefault(session.room, new ArrayList<>()));
        others.remove(session);
        return others;
    }

    private void leave(Session session) throws JSONException {
        if (session.room == null) return;
        for (Session other : others(session)) send(other, "removePeer", new JSONObject().put("peer_id", session.sid));
        rooms.get(session.room).remove(session);
        session.room = null;
    }

    private void close(Session session) throws JSONException {
        leave(session);
        sessions.remove(session.sid);
    }

    /** Clients gone without closing (no poll within a ping interval and timeout) leave their rooms. */
    private void dropStale() throws JSONException {
        long now = System.currentTimeMillis();
        for (Session session : new ArrayList<>(sessions.values()))
            if (now - session.lastSeen > PING_INTERVAL_MS + PING_TIMEOUT_MS) close(session);
    }

    // ---- Files API ----

    private synchronized String listFiles(String hardwareId) {
        return new JSONObject(files.getOrDefault(hardwareId, new LinkedHashMap<>())).toString();
    }

    private synchronized LocalServer.Response file(LocalServer.Request request) throws JSONException {
        String[] parts = request.path.substring("/files/".length()).split("/", 2);
        if (parts.length < 2 || parts[1].isEmpty()) return LocalServer.Response.text(404, "no file");
        if (request.method.equals("POST")) {
            String url = origin + request.path;
            long timestamp = request.query.containsKey("timestamp") ? Long.parseLong(request.query.get("timestamp")) : System.currentTimeMillis();
            JSONObject entry = new JSONObject().put("Filename", parts[1]).put("Url", url).put("Thumbnail", url).put("Timestamp", timestamp);
            files.computeIfAbsent(parts[0], h -> new LinkedHashMap<>()).put(parts[1], entry);
            fileContents.put(request.path, request.body);
            return LocalServer.Response.json(entry.toString());
        }
        String content = fileContents.get(request.path);
        return content == null ? LocalServer.Response.text(404, "no file")
                : new LocalServer.Response(200, "application/octet-stream", content.getBytes(StandardCharsets.UTF_8));
    }
}
