package com.welmeno.mydeft.android.URL;

public class EmailVerificationURL {
    private String ip = "203.0.113.10";
    private String port = "3002";
    private String emailParameter = "email";
    private String codeParameter = "code";

    private String getBaseUrl() {
        return ServerSettings.url("http://" + ip + ":" + port + "/api-email");
    }

    /**
     * Returns only the endpoint. The query parameter names are exposed separately through
     * getEmailParameter and getCodeParameter.
     */
    public String getEmailVerificationUrl() {
        return getBaseUrl();
    }

    public String getEmailParameter() {
        return emailParameter;
    }

    public String getCodeParameter() {
        return codeParameter;
    }
}
