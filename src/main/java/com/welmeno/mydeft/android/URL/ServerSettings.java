package com.welmeno.mydeft.android.URL;

/**
 * The one setting for the fixed addresses the code names (its servers and the controller's
 * set-up page): each such address is read through url(). Unset, the address is used as the code
 * gives it. The system property "mydeft.server" (e.g. -Dmydeft.server=http://127.0.0.1:8089)
 * replaces the scheme, host and port of every such address and keeps its path and query; tests
 * and the start set it to the local server.
 */
public class ServerSettings {
    public static final String PROPERTY = "mydeft.server";

    public static String url(String address) {
        String origin = System.getProperty(PROPERTY);
        if (origin == null || origin.isEmpty()) return address;
        int hostStart = address.indexOf("://");
        int pathStart = address.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        String pathAndQuery = pathStart < 0 ? "/" : address.substring(pathStart);
        return (origin.endsWith("/") ? origin.substring(0, origin.length() - 1) : origin) + pathAndQuery;
    }

    public static final String LAN_PORT_PROPERTY = "mydeft.lan.port";

    /**
     * The port of the controllers' own WebSocket servers on the home network (offline mode): the
     * port the code gives, unless the system property "mydeft.lan.port" names another.
     */
    public static int lanPort(int port) {
        return Integer.getInteger(LAN_PORT_PROPERTY, port);
    }
}
