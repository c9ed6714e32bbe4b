/*
 * Game activity that reads the SDK config and starts the SDKs once the engine activity is created,
 * and exposes the tgChannel value from that config.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import uSDK.SDKManager;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.init(this);
    }

    /**
     * 推广渠道号
     */
    public static String getTGChannelID() {
        return SDKManager.getConfig().getString("tgChannel");
    }
}
