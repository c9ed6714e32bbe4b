package com.game.fkxfj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

import uSDK.tools.ToolUtil;

/** Plays the host's part in starting the app: the user grants what is asked, Android starts the activities. */
public final class Launch {
    public static SplashActivity splash() {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission in the manifest is granted first, so the splash does not stop to ask
        // the user.
        shadowOf(app).grantPermissions(ToolUtil.getManifestPermissions(app));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Launches the splash and starts the game activity it asks for. */
    public static AppActivity game() {
        Intent started = shadowOf(splash()).getNextStartedActivity();
        // The test fails if the splash starts anything other than the game.
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AppActivity.class, started).setup().get();
    }

    /** The last message logged under the tag, e.g. the last script the JS bridge ran. */
    public static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Gives null when nothing has been logged under the tag.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /** Waits up to 5 s for work on another thread: a request arriving, a toast, a pay answer. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 250 polls of 20 ms come to 5 s. A timeout returns silently, so the caller must assert
        // afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }
}
