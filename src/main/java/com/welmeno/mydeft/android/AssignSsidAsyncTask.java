package com.welmeno.mydeft.android;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the router's SSID and password to a device's set-up page (the URL given to execute) and
 * hands the page's answer, or null when it can't be reached, to the screen's
 * AsyncTaskConnectionListener.
 */
public class AssignSsidAsyncTask extends AsyncTask<String, Void, String> {

    public interface AsyncTaskConnectionListener {
        void wifiConnectionResponse(String response);
    }

    private final AsyncTaskConnectionListener listener;

    public AssignSsidAsyncTask(AsyncTaskConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            StringBuilder response = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } finally {
                connection.disconnect();
            }
            return response.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        listener.wifiConnectionResponse(response);
    }
}
