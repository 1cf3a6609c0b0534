// Stand-in for Firebase Realtime Database (not served by the registry): see FirebaseDatabase.java.
// A location in the in-memory tree. Writes apply at once (later reads see them, as with the
// client's local cache); their listeners' events and the returned Task complete on the main Looper.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    static List<String> parse(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (part.matches(".*[.#$\\[\\]].*") && !(out.isEmpty() && part.equals(".info"))) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            out.add(part);
        }
        return Collections.unmodifiableList(out);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(database, parse(path, pathString));
    }

    /** A child with a new key: time-ordered (8 characters of milliseconds) then 12 random ones. */
    @NonNull
    public DatabaseReference push() {
        char[] id = new char[20];
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            boolean sameTime = now == lastPushTime;
            lastPushTime = now;
            for (int i = 7; i >= 0; i--) {
                id[i] = PUSH_CHARS.charAt((int) (now % 64));
                now /= 64;
            }
            if (!sameTime) {
                for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
            } else {
                int i = 11;
                while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
                if (i >= 0) lastRandom[i]++;
            }
            for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return child(new String(id));
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference(database, Collections.emptyList());
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        return write(Collections.singletonList(path), Collections.singletonList(Values.toNode(value)));
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Told when a write is done: a null error on success. */
    public interface CompletionListener {
        void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref);
    }

    public void removeValue(@Nullable CompletionListener listener) {
        removeValue().addOnCompleteListener(task -> {
            if (listener != null) {
                listener.onComplete(task.isSuccessful() ? null : DatabaseError.fromException(task.getException()), this);
            }
        });
    }

    /** Each key is a path below this location; a null value deletes it. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        List<List<String>> paths = new ArrayList<>();
        List<Object> nodes = new ArrayList<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            paths.add(parse(path, e.getKey()));
            nodes.add(Values.toNode(e.getValue()));
        }
        for (List<String> a : paths) {
            for (List<String> b : paths) {
                // Only a strict ancestor is rejected here: two keys that parse to one path, such
                // as "a" and "/a/", are both written and the later in map order wins, whereas the
                // real client rejects equal paths too.
                if (a != b && b.size() > a.size() && b.subList(0, a.size()).equals(a)) {
                    throw new DatabaseException("Path '" + String.join("/", b) + "' is an ancestor of or equal to another path in the update");
                }
            }
        }
        return write(paths, nodes);
    }

    private Task<Void> write(List<List<String>> paths, List<Object> nodes) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        database.tree.write(paths, nodes);
        database.tree.post(() -> source.setResult(null));
        return source.getTask();
    }

    /** Runs the handler on the main Looper with the current value and commits what it returns. */
    public void runTransaction(@NonNull Transaction.Handler handler) {
        database.tree.post(() -> {
            MutableData data = new MutableData(getKey(), database.tree.read(path));
            Transaction.Result result;
            try {
                // doTransaction runs exactly once here, on the current in-memory value, whereas
                // the real client may call it several times, the first time possibly with a
                // locally cached value that can be null.
                result = handler.doTransaction(data);
            } catch (RuntimeException e) {
                handler.onComplete(DatabaseError.fromException(e), false, null);
                return;
            }
            if (result.isSuccess()) {
                database.tree.write(Collections.singletonList(path), Collections.singletonList(result.data.node));
            }
            handler.onComplete(null, result.isSuccess(), new DataSnapshot(this, database.tree.read(path)));
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).database == database && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // This gives the database's name followed by the path, such as "default/users/a", not the
        // https URL the real client returns.
        return database.url + "/" + String.join("/", path);
    }
}
