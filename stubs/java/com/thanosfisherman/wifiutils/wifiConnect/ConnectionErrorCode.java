package com.thanosfisherman.wifiutils.wifiConnect;

/** Stand-in (the WifiUtils library is not served): why a connection attempt failed. */
public enum ConnectionErrorCode {
    DID_NOT_FIND_NETWORK_BY_SCANNING,
    COULD_NOT_CONNECT,
    USER_CANCELLED,
    TIMEOUT_OCCURRED
}
