// Stand-in for Firebase Realtime Database (not served by the registry): see FirebaseDatabase.java.
// An immutable copy of the data at a location (or a query's matching children, in query order).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        DatabaseReference childRef = ref.child(path);
        Object n = node;
        for (String part : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            n = n instanceof Map ? ((Map<?, ?>) n).get(part) : null;
        }
        return new DataSnapshot(childRef, n);
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    /**
     * An empty map counts as present here, while in Firebase a node with neither a value nor
     * children does not exist.
     */
    public boolean exists() {
        return node != null;
    }

    @Nullable
    public Object getValue() {
        return Values.toPlain(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Values.toClass(node, valueType);
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    @NonNull
    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
