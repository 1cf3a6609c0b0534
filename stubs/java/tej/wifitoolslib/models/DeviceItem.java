package tej.wifitoolslib.models;

/** Stand-in (AndroidWiFiTools is not served): a host that answered a DevicesFinder scan. */
public class DeviceItem {
    private final String ipAddress;

    public DeviceItem(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
