package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Stand-in for OpenInstall (attribution): no attribution server here; a wake-up link carries its
 * channel and data as the query parameters channel and data.
 */
public class OpenInstall {
    public static void init(Context context) {
        Log.d("OpenInstall", "init " + context.getPackageName());
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri link = intent == null ? null : intent.getData();
        if (link != null) {
            adapter.onWakeUp(new AppData(link.getQueryParameter("channel"), link.getQueryParameter("data")));
        }
    }
}
