package com.welmeno.mydeft.android.vdp;

public class VDPUrls {
    public static String SIGNALING_SERVER_URL = "https://signal.example/";
    public static String getUrlFromIP(String ip){
        return "http://"+ip+":8080/";
    }

}
