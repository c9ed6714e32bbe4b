package com.game.fkxfj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uSDK.tools.ToolUtil;

/** Plays the host's part in starting the app: the user grants what is asked, Android starts the activities. */
final class Launch {
    static SplashActivity splash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ToolUtil.getManifestPermissions(app));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Launches the splash and starts the game activity it asks for. */
    static AppActivity game() {
        Intent started = shadowOf(splash()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AppActivity.class, started).setup().get();
    }
}
