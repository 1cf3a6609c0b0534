package com.welmeno.mydeft.android.URL;

public class EmailVerificationURL {
    private String ip = "203.0.113.10";
    private String port = "3002";
    private String parameter1 = "email";
    private String parameter2 = "code";

    private String getBaseUrl() {
        return ServerSettings.url("http://" + ip + ":" + port + "/api-email");
    }

    /**
     * Returns only the endpoint. The query parameter names are exposed separately through
     * getParameter1 and getParameter2.
     */
    public String getEmailVerificationUrl() {
        return getBaseUrl();
    }

    public String getParameter1() {
        return parameter1;
    }

    public String getParameter2() {
        return parameter2;
    }
}
