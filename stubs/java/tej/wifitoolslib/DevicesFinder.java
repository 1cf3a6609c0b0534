package tej.wifitoolslib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import tej.wifitoolslib.interfaces.OnDeviceFindListener;
import tej.wifitoolslib.models.DeviceItem;

/**
 * Stand-in for AndroidWiFiTools' LAN scanner (not served). The real one walks the phone's whole
 * subnet; this one only checks the hosts that the system property "mydeft.lan.hosts" names (comma
 * separated; 127.0.0.1 in tests and at the start; unset, nothing), so no other address is ever
 * contacted. Callbacks come on the main thread.
 */
public class DevicesFinder {

    private final OnDeviceFindListener listener;
    private int timeout = 1000;

    public DevicesFinder(Context context, OnDeviceFindListener listener) {
        this.listener = listener;
    }

    public DevicesFinder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            List<DeviceItem> found = new ArrayList<>();
            for (String host : scanHosts()) {
                try {
                    if (InetAddress.getByName(host).isReachable(timeout)) {
                        DeviceItem item = new DeviceItem(host);
                        found.add(item);
                        main.post(() -> listener.onDeviceFound(item));
                    }
                } catch (Exception e) {
                    // an unknown or unreachable host is not a device
                }
            }
            main.post(() -> listener.onComplete(found));
        }).start();
    }

    private static List<String> scanHosts() {
        List<String> hosts = new ArrayList<>();
        for (String host : System.getProperty("mydeft.lan.hosts", "").split(",")) {
            if (!host.trim().isEmpty()) {
                hosts.add(host.trim());
            }
        }
        return hosts;
    }
}
