// Stand-in for Firebase Realtime Database (not served by the registry): see FirebaseDatabase.java.
// The data of one FirebaseDatabase: an immutable tree replaced path by path on each write, and the
// listeners registered on it. After each write, every listener's view (the node or query result
// it watches) is computed again and compared with the last one it was given; the differences are
// delivered on the main Looper, as the client delivers events.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

final class Tree {
    /** Values under ".info": the database is always reachable. */
    private static final TreeMap<String, Object> INFO = Values.newMap();

    static {
        // Only "connected" exists under .info here, whereas the real client also serves
        // "serverTimeOffset".
        INFO.put("connected", true);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    Tree(Object root) {
        this.root = root;
    }

    static final class Registration {
        final Query query;
        final Object listener;
        final boolean child; // a ChildEventListener (an object may be both kinds)
        Map<String, Object> children; // the last view given to the listener
        boolean active = true;

        Registration(Query query, Object listener, boolean child) {
            this.query = query;
            this.listener = listener;
            this.child = child;
        }
    }

    // ---- reads ----------------------------------------------------------------------------------

    synchronized Object read(List<String> path) {
        return at(path.size() > 0 && path.get(0).equals(".info") ? INFO : root, path, path.size() > 0 && path.get(0).equals(".info") ? 1 : 0);
    }

    private static Object at(Object node, List<String> path, int from) {
        for (int i = from; i < path.size() && node != null; i++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path.get(i)) : null;
        }
        return node;
    }

    // ---- writes ---------------------------------------------------------------------------------

    /** Writes each (path, node) pair in order, then schedules the events for the change. */
    synchronized void write(List<List<String>> paths, List<Object> nodes) {
        for (List<String> p : paths) {
            if (!p.isEmpty() && p.get(0).startsWith(".")) throw new DatabaseException("Invalid write location: " + String.join("/", p));
        }
        for (int i = 0; i < paths.size(); i++) root = put(root, paths.get(i), 0, nodes.get(i));
        for (Registration r : new ArrayList<>(registrations)) fire(r, false);
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = Values.newMap();
        if (node instanceof TreeMap) map.putAll((TreeMap<String, Object>) node);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    // ---- listeners ------------------------------------------------------------------------------

    synchronized void add(Query query, Object listener, boolean child) {
        Registration r = new Registration(query, listener, child);
        registrations.add(r);
        fire(r, true);
    }

    synchronized void addSingle(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = query.snapshot(query.view(read(query.path)));
        main.post(() -> listener.onDataChange(snapshot));
    }

    synchronized void remove(Query query, Object listener, boolean child) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && r.child == child && r.query.path.equals(query.path)) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    private void fire(Registration r, boolean initial) {
        Object view = r.query.view(read(r.query.path));
        if (!r.child) {
            Object last = r.children;
            Map<String, Object> now = view instanceof Map ? asMap(view) : Collections.singletonMap("", view);
            if (!initial && Objects.equals(last, now)) return;
            r.children = now;
            DataSnapshot snapshot = r.query.snapshot(view);
            main.post(() -> {
                if (r.active) ((ValueEventListener) r.listener).onDataChange(snapshot);
            });
            return;
        }
        Map<String, Object> old = r.children == null ? Collections.emptyMap() : r.children;
        Map<String, Object> now = view instanceof Map ? asMap(view) : Collections.emptyMap();
        r.children = now;
        List<Runnable> events = childEvents(r, old, now);
        if (!events.isEmpty()) {
            main.post(() -> {
                for (Runnable e : events) if (r.active) e.run();
            });
        }
    }

    private static Map<String, Object> asMap(Object view) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) view;
        return new LinkedHashMap<>(m);
    }

    /** Removals, then additions, moves and changes in the new order, each with its previous key. */
    private static List<Runnable> childEvents(Registration r, Map<String, Object> old, Map<String, Object> now) {
        ChildEventListener l = (ChildEventListener) r.listener;
        DatabaseReference ref = r.query.getRef();
        List<Runnable> events = new ArrayList<>();
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                events.add(() -> l.onChildRemoved(s));
            }
        }
        List<String> oldKept = new ArrayList<>();
        for (String k : old.keySet()) if (now.containsKey(k)) oldKept.add(k);
        Set<String> keptSet = new HashSet<>(oldKept);
        List<String> newKept = new ArrayList<>();
        for (String k : now.keySet()) if (keptSet.contains(k)) newKept.add(k);
        String prev = null;
        // Here, added, moved and changed events are mixed child by child in the new order, whereas
        // the real client sends all removals, then all additions, then all moves, then all
        // changes.
        for (Map.Entry<String, Object> e : now.entrySet()) {
            String key = e.getKey();
            String before = prev;
            DataSnapshot s = new DataSnapshot(ref.child(key), e.getValue());
            if (!old.containsKey(key)) {
                events.add(() -> l.onChildAdded(s, before));
            } else {
                int i = newKept.indexOf(key), j = oldKept.indexOf(key);
                String newPrev = i > 0 ? newKept.get(i - 1) : null;
                String oldPrev = j > 0 ? oldKept.get(j - 1) : null;
                if (!Objects.equals(newPrev, oldPrev)) events.add(() -> l.onChildMoved(s, before));
                if (!Objects.equals(old.get(key), e.getValue())) events.add(() -> l.onChildChanged(s, before));
            }
            prev = key;
        }
        return events;
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }
}
