package com.welmeno.mydeft.android.URL;

/**
 *  this class generates urls related to energy.
 */

public class EnergyURL {
    private static String baseURL = "http://energy.smarthome.example/energy/";

    /**
     *
     * @param category {string} category of url
     * @param parameter {string} parameter to be passed for the category
     * @return {string} created url
     */
    public static String getEnergyURL(String category, String parameter) {
        // Arguments are joined as given, with no encoding: ("daily", "42") gives baseURL +
        // "daily/42".
        return ServerSettings.url(baseURL + category + "/" + parameter);

    }
}
