/*
 * Pairs an OkHttp WebSocket with an hID string. hID can be set only through the two-argument
 * constructor, while the socket can be replaced later with setWebSocket.
 */
package com.welmeno.mydeft.android.offline_wifinity;

import okhttp3.WebSocket;

public class OfflineSocketData {

    private WebSocket webSocket;
    private String hID;
    /**
     * Leaves both fields null, and hID cannot be set afterwards.
     */
    public OfflineSocketData() {
    }

    public OfflineSocketData(WebSocket webSocket, String hID) {
        this.webSocket = webSocket;
        this.hID = hID;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String gethID() {
        return hID;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }
}
