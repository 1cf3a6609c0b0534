/*
 * Holds one mutable string of connected devices, set by the constructor and then read or replaced
 * through its accessors.
 */
package com.welmeno.mydeft.android.model.offline;

public class OfflineMode {
    private String ConnectedDevices;

    public OfflineMode(String connectedDevices) {
        ConnectedDevices = connectedDevices;
    }

    public String getConnectedDevices() {
        return ConnectedDevices;
    }

    public void setConnectedDevices(String connectedDevices) {
        ConnectedDevices = connectedDevices;
    }
}
