package standin.controller;

import com.welmeno.mydeft.localserver.LocalServer;

/**
 * Plain stand-in for a controller's own set-up page (a device, not rebuilt; on the real one it is
 * http://192.168.4.1/setting on the controller's hotspot): GET /setting?ssid=…&pass=… stores the
 * home router's details and answers as the controller does.
 */
public final class SetupPage implements LocalServer.RouteSet {
    /** The router details the page got last, null before. */
    public volatile String ssid, pass;

    @Override
    public void addTo(LocalServer server) {
        server.route("/setting", request -> {
            String newSsid = request.query.get("ssid");
            String newPass = request.query.get("pass");
            if (newSsid == null || newSsid.isEmpty() || newPass == null || newPass.isEmpty()) {
                return LocalServer.Response.json("{\"Error\":\"ssid and pass are required\"}");
            }
            ssid = newSsid;
            pass = newPass;
            return LocalServer.Response.json("{\"Success\":\"StandAlone is Successfully Configured\"}");
        });
    }
}
