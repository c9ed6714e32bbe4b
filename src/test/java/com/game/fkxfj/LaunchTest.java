/*
 * Checks that the manifest asks for exactly internet access and external-storage reading, in that
 * order. It also checks that launching the game loads the SDK settings, so that WeChat and Alipay
 * report their configured app ids.
 */
package com.game.fkxfj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uSDK.apis.alipay.ALiPay;
import uSDK.apis.wechat.WeChat;
import uSDK.tools.ToolUtil;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchEntersGameWhoseStartInitsTheSdksFromTheSettings() {
        assertArrayEquals(new String[] {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE},
                ToolUtil.getManifestPermissions(RuntimeEnvironment.getApplication()));
        // Goes through the splash, with those permissions granted, into the game activity, whose
        // onCreate runs SDKManager.init.
        Launch.game();
        assertEquals("wx_placeholder_appid", WeChat.getWeChatAppId());
        assertEquals("alipay_placeholder_appid", ALiPay.getAppID());
    }
}
