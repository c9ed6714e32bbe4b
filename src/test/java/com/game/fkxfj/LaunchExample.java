package com.game.fkxfj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stats.AdCountServer;
import uSDK.apis.wechat.WeChat;

/**
 * The start: mvn test -Dtest=LaunchExample launches the app under Robolectric and prints its log: the splash,
 * the ad count arriving at the stats server's stand-in, the SDK inits and a script call answered through the JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        // Robolectric's log is sent to standard output so the run prints it.
        ShadowLog.stream = System.out;
        // The server must be listening before launch, because the splash sends its report while it
        // starts.
        AdCountServer server = new AdCountServer(39999);
        Launch.game();
        Launch.waitUntil(() -> server.count("1") > 0);
        server.stop();
        // a call from the game's script, answered through the JS bridge
        WeChat.wxImageShare("/sdcard/no_such_image.png", "0");
    }
}
