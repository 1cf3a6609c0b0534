package com.welmeno.mydeft.android.vdp;

import com.welmeno.mydeft.android.URL.ServerSettings;

public class VDPAPI {
    /**
     * Null in gives null out; otherwise the id is appended as given, without escaping.
     */
    public static String getMissedCallUrl(String hardwareId){
        if (hardwareId==null) return null;
        return ServerSettings.url("http://203.0.113.10:3200/getAllFiles/"+hardwareId);
    }
}
