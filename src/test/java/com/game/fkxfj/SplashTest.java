/*
 * Drives the splash activity. Its launch reports an ad count to a local server, refused
 * permissions still lead to the game activity, permission answers are logged by PermissionTool,
 * and a wake-up link's channel and data reach the adapter.
 */
package com.game.fkxfj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import stats.AdCountServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void launchReportsTheAdCount() throws Exception {
        // Starts listening on 39999 before the splash starts, so the report sent at launch has
        // somewhere to arrive.
        AdCountServer server = new AdCountServer(39999);
        try {
            Launch.splash();
            // The report comes from another thread, so the test waits before checking that exactly
            // one request arrived under key "1".
            Launch.waitUntil(() -> server.count("1") > 0);
            assertEquals(1, server.count("1"));
        } finally {
            // Stopping in finally frees the port for later tests even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void deniedPermissionsStillEnterTheGame() {
        // The splash is built without granting anything, so it asks for its permissions through a
        // started activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        // Answers that request the way the platform's permission screen would, with -1
        // (PERMISSION_DENIED) for both permissions.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {-1, -1});
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, answer);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionAnswersReachPermissionTool() {
        // Request code 7 is arbitrary; the log lines follow the order of the permissions array.
        Launch.splash().onRequestPermissionsResult(7, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PermissionTool");
        assertEquals(Manifest.permission.INTERNET + " granted", logs.get(0).msg);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE + " denied", logs.get(1).msg);
    }

    @Test
    public void wakeUpLinkHandsItsChannelAndDataToTheAdapter() {
        SplashActivity splash = Launch.splash();
        String before = Launch.lastLog("OpenInstall");
        // An Intent that carries no data adds no wake-up log line.
        splash.onNewIntent(new Intent());
        assertEquals(before, Launch.lastLog("OpenInstall"));
        splash.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fkxfj://wakeup?channel=c7&data=room42")));
        assertEquals("getWakeUp : wakeupData = AppData{channel=c7, data=room42}", Launch.lastLog("OpenInstall"));
    }
}
