package com.welmeno.mydeft.android.firebaseKeyConstants;

/** Database nodes of the support complaints. */
public class ComplaintKeys {
    public static final String COMPLAINTS_ROOT_KEY = "complaints";
    public static final String COMPLAINTS_TYPES_ROOT_KEY = "complaintTypes";
}
