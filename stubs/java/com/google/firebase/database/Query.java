// Stand-in for Firebase Realtime Database (not served by the registry): see FirebaseDatabase.java.
// A location plus an optional ordering, range and limit, computed on the in-memory data. Values
// order as the database orders them: null, false, true, numbers, strings, then objects; ties by key.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private static final Object NONE = new Object();

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;   // null: by key; otherwise the child whose value orders
    private final Object start, end; // NONE: open
    private final String startKey;
    private final int limitFirst;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, NONE, NONE, null, 0);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderBy, Object start, Object end, String startKey, int limitFirst) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
        this.startKey = startKey;
        this.limitFirst = limitFirst;
    }

    private boolean isPlain() {
        return orderBy == null && start == NONE && end == NONE && limitFirst == 0;
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    @NonNull
    public Query orderByChild(@NonNull String child) {
        // A second orderBy call simply replaces the first here, whereas the real client throws
        // when an orderBy call is combined with another.
        return new Query(database, path, child, start, end, startKey, limitFirst);
    }

    @NonNull
    public Query equalTo(String value) {
        // Calling equalTo after startAt just overwrites the range here, whereas the real client
        // throws when equalTo and startAt are combined.
        return range(value, value, null);
    }

    @NonNull
    public Query equalTo(boolean value) {
        return range(value, value, null);
    }

    @NonNull
    public Query startAt(String value, String key) {
        return range(value, end, key);
    }

    private Query range(Object from, Object to, String key) {
        return new Query(database, path, orderBy, from, to, key, limitFirst);
    }

    @NonNull
    public Query limitToFirst(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        // A limit that is already set is replaced here, whereas the real client throws when a
        // limit is set twice.
        return new Query(database, path, orderBy, start, end, startKey, limit);
    }

    // ---- listening ------------------------------------------------------------------------------

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        // This stub never calls onCancelled because it has no security rules, whereas the real
        // client calls it when the server refuses the listen.
        database.tree.add(this, listener, false);
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.tree.add(this, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.tree.addSingle(this, listener);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.tree.remove(this, listener, false);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.tree.remove(this, listener, true);
    }

    @NonNull
    public Task<DataSnapshot> get() {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        DataSnapshot snapshot = snapshot(view(database.tree.read(path)));
        database.tree.post(() -> source.setResult(snapshot));
        return source.getTask();
    }

    // ---- the query's result -----------------------------------------------------------------------

    DataSnapshot snapshot(Object view) {
        return new DataSnapshot(getRef(), view);
    }

    /** The node at this location, or for a query its matching children in query order. */
    Object view(Object node) {
        if (isPlain() || !(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) e;
            Object v = sortValue(entry);
            if (start != NONE && compare(v, entry.getKey(), start, startKey) < 0) continue;
            if (end != NONE && compare(v, entry.getKey(), end, null) > 0) continue;
            entries.add(entry);
        }
        entries.sort((a, b) -> compare(sortValue(a), a.getKey(), sortValue(b), b.getKey()));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            if (limitFirst > 0 && out.size() == limitFirst) break;
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private Object sortValue(Map.Entry<String, Object> entry) {
        if (orderBy == null) return entry.getKey();
        Object v = entry.getValue();
        for (String part : orderBy.split("/")) v = v instanceof Map ? ((Map<?, ?>) v).get(part) : null;
        return v;
    }

    /** Compares (value, key) pairs; a null key on the right side compares as the smallest key. */
    private int compare(Object a, String keyA, Object b, String keyB) {
        int c;
        if (orderBy == null) {
            return Values.KEY_ORDER.compare(keyA, (String) b);
        }
        c = Integer.compare(rank(a), rank(b));
        if (c == 0) {
            if (a instanceof Boolean) c = Boolean.compare((Boolean) a, (Boolean) b);
            else if (a instanceof Number) c = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            else if (a instanceof String) c = ((String) a).compareTo((String) b);
        }
        if (c != 0 || keyB == null) return c;
        return Values.KEY_ORDER.compare(keyA, keyB);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }
}
