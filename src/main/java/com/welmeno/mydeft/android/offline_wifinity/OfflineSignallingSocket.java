/*
 * Socket.IO client that talks to a controller on the local network on port 8080. The usual order
 * is to construct it with the hardware id, build the address with getUrl, then call an init
 * overload. That stores the url and runs initWebSocketAndJoin, which replaces any earlier socket,
 * connects over the websocket transport only, emits "join" and registers the handlers. Connect,
 * disconnect and "message" events go to the optional callback, and sendMessage adds the hardware
 * id to its "onPost" payload. close detaches the lifecycle listeners and shuts the socket.
 */
package com.welmeno.mydeft.android.offline_wifinity;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSignallingSocket {

    /**
     * Set only by the init overloads and read when the socket is created.
     */
    public String url;
    public String hardwareId;
    public Socket socket;
    /**
     * May stay null; each place that forwards an event checks it before the call.
     */
    public OfflineSignallingInterface callback;
    public interface OfflineSignallingInterface{
        void onConnect();
        void onDisconnect();
        void onMessage(String message);
        void onMessageReceived(boolean received);
    }

    public OfflineSignallingSocket(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getUrl(String ip){
        if (ip == null){
            return null;
        }

        return  "http://"+ ip +":8080/";
    }

    /**
     * Leaves in place any callback set by an earlier call.
     */
    public void init(String url){
        this.url = url;
        initWebSocketAndJoin();
    }

    public void init(String url,OfflineSignallingInterface callback){
        this.url = url;
        this.callback = callback;
        initWebSocketAndJoin();
    }



    private Emitter.Listener onConnect = params -> {
        Log.i("Slider View : ", "onConnect");
        // The callback fires only if the socket reports itself connected when the event is
        // handled.
        if(socket.connected()) {
            Log.i("Slider View : ", "connected");
            if (callback != null) callback.onConnect();
        }
        else {
            Log.i("Slider View : ", "dis-connected");

        }

    };

    private Emitter.Listener onDisconnect = params -> {
        Log.i("Slider View : ", "diconnected");
        if (callback != null) callback.onDisconnect();

    };
    private  Emitter.Listener onConnectError = params -> {
        Log.e("Slider View : ", "Error connecting" + params);

    };

    public void initWebSocketAndJoin(){
        try {
            // Default platform trust managers
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);

            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            // Closes a previous socket before replacing it, so a repeated init does not leave the
            // earlier connection open.
            if (socket != null) close();
            socket = IO.socket(url, options);

            // connect() returns at once and the connection opens later, which is why the "connect"
            // handler added below still fires.
            socket.connect();
            // Sent before the connection is up; the client buffers emits made while disconnected
            // and sends them once it connects.
            emitInitStatement("xxxx");

            socket.on("connect",onConnect);
            socket.on("disconnect", onDisconnect);
            socket.on("connect_error", onConnectError);

            if(socket.connected()) Log.d("xxxx",  "connected");
            else  Log.d("xxxx",  " not connected");

            socket.on("addPeer",(args) -> {
                Log.d("Slider View : ", "Signaling server said to add peer:" + (JSONObject)args[0]);
            });

            socket.on("removePeer", (args) -> {
                Log.d("Slider View : ", "Signaling server said to remove peer:" + (JSONObject)args[0]);
            });

            socket.on("created", (args) -> {
                Log.d("Slider View : ", "Signaling server said to add peer:");
            });

            socket.on("join", (Object... args) -> {
                Log.d("SignallingClient", "join call() called with: args = []");
            });

            socket.on("joined", (Object... args) -> {
                Log.d("SignallingClient", "joined call() called with: args = []");
            });

            socket.on("log", (Object... args) -> {
                Log.d("SignallingClient", "log call() called with: args = []");
            });

            socket.on("message", (Object... args) -> {
                Log.d("SignallingClient", "message call() called with: args = []");
                // Only the first argument is forwarded, turned into a String with String.valueOf;
                // with no arguments the callback gets null.
                if (callback != null) callback.onMessage(args.length > 0 ? String.valueOf(args[0]) : null);
            });

        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "join" with the message under "channel" and a fixed object under "userdata". If a
     * JSONException occurs, only the stack trace is printed and nothing is sent.
     */
    private void emitInitStatement(String message) {
        Log.d("SignallingClient", "emitInitStatement() called with: event = [" + "create or join" + "], message = [" + message + "]");
        JSONObject payload = new JSONObject();
        JSONObject userDetails = new JSONObject();
        try {
            payload.put("channel", message);
            userDetails.put("whatever-you-want-here", "stuff");
            payload.put("userdata", userDetails);
            // sending an object
            socket.emit("join", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Alternative setup that uses the default transports, does not close an existing socket and
     * sends no "join". Its four extra handlers are empty, so only connect and disconnect reach the
     * callback.
     */
    public void initSocket(){
        try {
            // Default platform trust managers
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            socket = IO.socket(url);
            socket.connect();

            socket.on("connect",onConnect);
            socket.on("disconnect", onDisconnect);
            socket.on("connect_error", onConnectError);

            if(socket.connected())
                Log.d("xxxx",  "connected");
            else
                Log.d("xxxx",  " not connected");

            socket.on("connected", (args) -> {

            });

            socket.on("disconnected", (args) -> {

            });

            socket.on("responseSent", (args) -> {

            });

            socket.on("messageReceived", (args) -> {

            });

        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits "onPost" with {"message": message, "hardwareId": hardwareId}. An init method must
     * have created the socket first.
     */
    public void sendMessage(String message){
        JSONObject payload = new JSONObject();
        try {
            payload.put("message", message);
            payload.put("hardwareId", hardwareId);
            socket.emit("onPost", payload);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a socket created by an init method. Socket.EVENT_CONNECT, EVENT_DISCONNECT and
     * EVENT_CONNECT_ERROR are the same names registered as strings above. Only these three
     * listeners are detached; the other handlers stay on the closed socket object.
     */
    public void close(){
        socket.off(Socket.EVENT_CONNECT, onConnect);
        socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        socket.disconnect();
        socket.close();
    }


}
