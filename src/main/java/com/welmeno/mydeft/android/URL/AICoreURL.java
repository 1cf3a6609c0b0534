package com.welmeno.mydeft.android.URL;

/**
 * url for aicore
 */

public class AICoreURL {

    private static String baseURL = "http://core.smarthome.example/core/";

    /**
     *
     * @param category {String/null} category of url.
     * @param action {String/null} action to perform.
     * @return {string} built url, or null if category or action is null.
     */
    public static String getAICoreURL(String category, String action) {
        String url = null;

        if(category != null && action != null) {
            // baseURL already ends in "/", so ("lights", "on") gives baseURL + "lights/on".
            url = ServerSettings.url(baseURL + category + "/" + action);
        }

        return url;
    }
}
