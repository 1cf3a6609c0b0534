// Stand-in for Firebase Realtime Database (not served by the registry): see FirebaseDatabase.java.
// The value a transaction handler reads and replaces.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MutableData {
    private final String key;
    Object node;

    MutableData(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public Object getValue() {
        return Values.toPlain(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Values.toClass(node, valueType);
    }

    public void setValue(@Nullable Object value) {
        node = Values.toNode(value);
    }

    @NonNull
    @Override
    public String toString() {
        return "MutableData { key = " + key + ", value = " + getValue() + " }";
    }
}
