package com.welmeno.mydeft.android.model;

/**
 * A remembered sign-in, kept by ComplexPreferences (Gson) in "DEFT_object_prefs" under key, which
 * is "user" followed by its index ("user0", "user1" ...). Not UserProfile.UserDetails.
 */
public class UserDetails {

    private String userName;
    private String password;
    private String uid;
    private String key;

    public UserDetails(String userName, String password, String uid, String key) {
        this.userName = userName;
        this.password = password;
        this.uid = uid;
        this.key = key;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getKey() {
        return key;
    }
}
