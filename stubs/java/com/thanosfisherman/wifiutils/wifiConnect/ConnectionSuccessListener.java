package com.thanosfisherman.wifiutils.wifiConnect;

import androidx.annotation.NonNull;

/** Stand-in (the WifiUtils library is not served): result of WifiUtils' connectWith(..).start(). */
public interface ConnectionSuccessListener {
    void success();

    void failed(@NonNull ConnectionErrorCode errorCode);
}
