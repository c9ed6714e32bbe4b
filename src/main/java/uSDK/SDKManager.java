/*
 * Loads assets/sdk_config.json at start-up and hands each SDK its own section of it. init keeps
 * the activity and the parsed config in static fields, so getActivity and getConfig return null
 * until it has run. It then builds an SDKInfo for each SDK name and passes it, with the
 * application, to that SDK's init in the order WeChat, ALiPay, ADTracking, Monitor.
 */
package uSDK;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

import uSDK.apis.adtracking.ADTracking;
import uSDK.apis.alipay.ALiPay;
import uSDK.apis.monitor.Monitor;
import uSDK.apis.wechat.WeChat;

/**
 * 读取 SDK 配置(assets/sdk_config.json)并初始化各 SDK
 */
public class SDKManager {
    private static Activity m_activity;
    private static JSONObject m_config;

    public static void init(Activity activity) {
        m_activity = activity;
        try {
            m_config = JSON.parseObject(activity.getAssets().open("sdk_config.json"), JSONObject.class);
        } catch (IOException e) {
            // A read failure ends start-up with an unchecked exception instead of going on with no
            // config.
            throw new IllegalStateException("sdk_config.json", e);
        }
        WeChat.init(activity.getApplication(), getSDKInfo("WeChat"));
        ALiPay.init(activity.getApplication(), getSDKInfo("ALiPay"));
        ADTracking.init(activity.getApplication(), getSDKInfo("ADTracking"));
        Monitor.init(activity.getApplication(), getSDKInfo("Monitor"));
    }

    private static SDKInfo getSDKInfo(String name) {
        JSONObject sdk = m_config.getJSONObject(name);
        SDKInfo sdkInfo = new SDKInfo();
        sdkInfo.APPID = sdk.getString("APPID");
        JSONObject data = sdk.getJSONObject("data");
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                // String.valueOf turns every data value into text, so 1 becomes "1" and a JSON
                // null becomes "null".
                sdkInfo.setDataInfo(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return sdkInfo;
    }

    public static Activity getActivity() {
        return m_activity;
    }

    public static JSONObject getConfig() {
        return m_config;
    }
}
