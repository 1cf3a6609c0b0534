/*
 * Stores objects as Gson JSON strings in a named SharedPreferences file, defaulting to
 * "DEFT_object_prefs". Writes go through one Editor made in the constructor, so putObject and
 * clearObject are not visible or saved until commit(), while deleteKey commits by itself.
 * getComplexPreferences builds a new instance on every call and stores it in the static field,
 * replacing any earlier one. The static helpers each use a new instance on "DEFT_object_prefs" in
 * private mode, and the write helpers commit before returning.
 */
package com.welmeno.mydeft.android.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeno.mydeft.android.model.UserDetails;
import com.welmeno.mydeft.android.model.UserNotificationDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class ComplexPreferences {

    private static ComplexPreferences complexPreferences;
    private  SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private static Gson GSON = new Gson();
    Type typeOfObject = new TypeToken<Object>(){}.getType();

    /**
     * A null or empty name falls back to the shared default file.
     */
    private ComplexPreferences(Context context, String namePreferences, int mode) {
        if(namePreferences == null || namePreferences.equals("")){
            namePreferences = "DEFT_object_prefs";
        }
        this.context = context;
        this.preferences = context.getSharedPreferences(namePreferences, mode);
        this.editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context,
                                                           String namePreferences, int mode){
        complexPreferences =  new ComplexPreferences(context, namePreferences, mode);
        return complexPreferences;
    }

    /**
     * Returns the stored key names in no set order. If reading fails, the error goes to
     * Crashlytics and the keys gathered so far are returned.
     */
    public  ArrayList getAllKeys() {
        ArrayList keys = new ArrayList<>();
        try {
            Map<String, ?> all = preferences.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                keys.add(entry.getKey());
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return keys;
    }

    /**
     * Save the object in the preferences.
     * @param key the key of the object
     * @param object the object to save
     * @throws java.lang.IllegalArgumentException
     *                  The object is null or the key is empty
     */
    public void putObject(String key, Object object){
        if(object == null){
            throw new IllegalArgumentException("object is null");
        }

        if(key == null || key.equals("")){
            throw new IllegalArgumentException("key is empty or null");
        }

        // Only the JSON text is stored, so reading it back needs the class passed to getObject.
        editor.putString(key, GSON.toJson(object));

    }

    public void commit(){
        editor.commit();
    }

    public void clearObject(){
        editor.clear();

    }

    /**
     * Returns null when the key is absent. A Gson failure is logged to Crashlytics and rethrown as
     * IllegalArgumentException.
     */
    public <T> T getObject(String key, Class<T> objectClass){
        String json = preferences.getString(key, null);
        if(json == null){
            return null;
        }else{
            try{
                return GSON.fromJson(json, objectClass);
            }catch(Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                throw new IllegalArgumentException("Object storaged with key "
                        + key + " is instanceof other class");
            }
        }
    }

    /**
     * Commits on its own, which also saves anything staged earlier through this instance's editor.
     */
    public void deleteKey(String key) {
        try {
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Throws IllegalArgumentException for a null object or an empty key before anything is
     * committed.
     */
    public static void setNotitficationDetails(String key, UserNotificationDetails notificationDetails, Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", Context.MODE_PRIVATE);

        complexPreferences.putObject(key,notificationDetails);
        complexPreferences.commit();

    }

    public static UserNotificationDetails getNotificationObj(Context context,String key) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", Context.MODE_PRIVATE);
        return complexPreferences.getObject(key, UserNotificationDetails.class);
    }

    public static void setUserDetails(String key, UserDetails userDetails, Context context) {

        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", Context.MODE_PRIVATE);
        complexPreferences.putObject(key,userDetails);
        complexPreferences.commit();

    }

    public static UserDetails getUserDetails(Context context, String key) {

        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", Context.MODE_PRIVATE);
        return complexPreferences.getObject(key, UserDetails.class);
    }

    /**
     * Clears every entry in "DEFT_object_prefs", not only the user details, so notification
     * details saved by the helpers above go too.
     */
    public static void clearCurrentUser(Context context) {

        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", Context.MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();

      }

}
