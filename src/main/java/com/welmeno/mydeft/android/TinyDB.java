/*
 * Stores each string list as one preference string: putListString joins the items with SEPARATOR
 * and getListString splits on it again, so items must not contain the separator.
 */
package com.welmeno.mydeft.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** String lists kept in the default shared preferences, joined with a separator that names never hold. */
public class TinyDB {
    private static final String SEPARATOR = "\u201a\u2017\u201a";
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putListString(String key, ArrayList<String> list) {
        // apply() writes to disk asynchronously, but reads through these preferences see the new
        // value at once.
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, list)).apply();
    }

    public ArrayList<String> getListString(String key) {
        String joined = preferences.getString(key, "");
        // An absent key and a saved empty list both read back as an empty list; so does a saved
        // list holding one empty string.
        if (joined.isEmpty()) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(TextUtils.split(joined, SEPARATOR)));
    }
}
