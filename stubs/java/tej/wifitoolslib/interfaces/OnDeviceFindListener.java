package tej.wifitoolslib.interfaces;

import java.util.List;

import tej.wifitoolslib.models.DeviceItem;

/** Stand-in (AndroidWiFiTools is not served): progress of a DevicesFinder scan. */
public interface OnDeviceFindListener {
    void onStart();

    void onDeviceFound(DeviceItem deviceItem);

    void onComplete(List<DeviceItem> deviceItems);

    void onFailed(int errorCode);
}
