// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by the
// registry). A working in-memory database, one per URL: a JSON-like tree (maps, Long, Double,
// Boolean, String) with paths, push ids, set/update/remove, get, transactions, queries, and value
// and child listeners whose events come on the main Looper after each change. Nothing is synced
// with a server: ".info/connected" is always true. The default database starts empty, or from the
// JSON file (the database's export form) named by the system property "firebase.database.json".
// The databases belong to the running Application: a new one (each Robolectric test) starts afresh.
package com.google.firebase.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.StandIns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    public static final String SEED_PROPERTY = "firebase.database.json";
    private static final String DEFAULT_URL = "default";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static Context owner;

    final String url;
    final Tree tree;

    private FirebaseDatabase(String url, Object root) {
        this.url = url;
        this.tree = new Tree(root);
    }

    @NonNull
    public static FirebaseDatabase getInstance() {
        return getInstance(DEFAULT_URL);
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance(@NonNull String url) {
        Context app = StandIns.initApp();
        if (app != owner) {
            INSTANCES.clear();
            owner = app;
        }
        FirebaseDatabase db = INSTANCES.get(url);
        if (db == null) {
            String seed = DEFAULT_URL.equals(url) ? System.getProperty(SEED_PROPERTY) : null;
            db = new FirebaseDatabase(url, seed == null || seed.isEmpty() ? null : load(seed));
            INSTANCES.put(url, db);
        }
        return db;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, DatabaseReference.parse(Collections.emptyList(), path));
    }

    private static Object load(String file) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
            return Values.toNode(fromJson(text.startsWith("[") ? new JSONArray(text) : new JSONObject(text)));
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Cannot load " + SEED_PROPERTY + "=" + file + ": " + e.getMessage(), e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(fromJson(((JSONArray) json).get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
