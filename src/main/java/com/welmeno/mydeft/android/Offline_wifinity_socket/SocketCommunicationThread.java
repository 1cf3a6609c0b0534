/*
 * Runs a TCP client on its own thread: run() connects to ip and port, sends any pending command
 * with writeUTF, then reads lines until the peer ends the stream, logs them, and repeats. The
 * handler built inside run() stores a message's object text as the next command. close(), called
 * from another thread, clears connected and closes the socket.
 */
package com.welmeno.mydeft.android.Offline_wifinity_socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class SocketCommunicationThread extends Thread {

    private Socket socket;
    private String message;
    public boolean connected = true;
    private String ip;
    private int port;
    private DataInputStream dataInputStream;
    private DataOutputStream dataOutputStream;
    private String cmd;
    private BufferedReader reader;
    public Handler mHandler;

    public SocketCommunicationThread(String ip, int port) throws IOException {
        this.ip = ip;
        this.port = port;
    }

    public void run() {
        // Needed before the Handler below, which binds to this thread's Looper; without it
        // myLooper() returns null.
        Looper.prepare();
        try {
            // Sent on the loop's first pass.
            cmd = "Welcome";
            socket = new Socket(ip, port);
            Log.i("Socket", "is Socket connected : " + socket.isConnected());
            dataInputStream = new DataInputStream(socket.getInputStream());
            dataOutputStream = new DataOutputStream(socket.getOutputStream());

            // Assigned only after the connection succeeds, so getmHandler() returns null before
            // then or if connecting fails.
            mHandler = new Handler(Looper.myLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    cmd = msg.obj.toString();
                }

            };

            while (true) {

                try {
                    // Once close() has cleared connected, the thread runs its looper until that
                    // looper quits, then ends.
                    if (!this.connected) {
                        Looper.loop();
                        return;
                    }
                    String response = "";
                    if (cmd != null && !cmd.equals("")){
                        dataOutputStream.writeUTF(cmd);
                        cmd = "";
                    }
                    reader = new BufferedReader(new InputStreamReader(dataInputStream));
                    String line;
                    // readLine returns null only at end of stream, so the reply is logged once the
                    // peer closes its side. Line breaks are dropped, so lines a and b are logged
                    // as ab.
                    while ((line = reader.readLine()) != null) {
                        response += line;
                    }
                    Log.i("Socket", "socket response  :  " + response);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }


    public void close() {
        connected = false;
        try {
            // Closing the socket makes a read blocked in run() fail with an IOException.
            socket.close();
            dataInputStream.close();
            dataOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
