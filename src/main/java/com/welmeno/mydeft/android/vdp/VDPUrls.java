/*
 * Holds the signaling server address and builds port-8080 HTTP base URLs from a host.
 */
package com.welmeno.mydeft.android.vdp;

import com.welmeno.mydeft.android.URL.ServerSettings;

public class VDPUrls {
    public static String SIGNALING_SERVER_URL = ServerSettings.url("https://signal.example/");
    public static String getUrlFromIP(String ip){
        return "http://"+ip+":8080/";
    }

}
