package com.game.fkxfj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import uSDK.apis.wechat.WeChat;

/** The start: mvn test -Dtest=LaunchExample launches the app under Robolectric
 * and prints its log: the splash, the SDK inits and a script call answered through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Launch.game();
        // a call from the game's script, answered through the JS bridge
        WeChat.wxImageShare("/sdcard/no_such_image.png", "0");
    }
}
