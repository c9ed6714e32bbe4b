/*
 * Reports an ad count by sending one GET request to a set URL from a new thread, then logging
 * either the response code or the failure.
 */
package uSDK.apis.jav;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 广告计数上报
 */
public class Jav {
    private static String m_serverUrl;
    private static Activity m_activity;

    public static void setServerUrl(String url) {
        m_serverUrl = url;
    }

    public static void setActivity(Activity activity) {
        m_activity = activity;
        // The URL is read here, so setServerUrl has to be called before setActivity for the
        // request to use it.
        final String url = m_serverUrl;
        // Network work runs off the calling thread because Android refuses it on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    Log.d("Jav", url + " -> " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    Log.e("Jav", url + " failed", e);
                }
            }
        }).start();
    }
}
