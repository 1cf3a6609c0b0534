package com.welmeno.mydeft.android.model;

/**
 * The registration of a controller at productRegistration/<hardwareId>; uid is its owner.
 */
public class ProductRegistrationDetails {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
