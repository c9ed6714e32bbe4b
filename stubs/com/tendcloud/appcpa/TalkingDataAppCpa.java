package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData AppCpa (ad tracking): no tracking server here, so each call logs what it
 * got under the tag TalkingDataAppCpa.
 */
public class TalkingDataAppCpa {
    private static void log(String event) {
        Log.d("TalkingDataAppCpa", event);
    }

    public static void init(Context context, String appId, String channel) {
        log("init appId=" + appId + " channel=" + channel);
    }

    public static void getOAID(Context context) {
        log("getOAID");
    }

    public static void onRegister(String accountId) {
        log("onRegister " + accountId);
    }

    public static void onLogin(String accountId) {
        log("onLogin " + accountId);
    }

    public static void onReceiveDeepLink(String link) {
        log("onReceiveDeepLink " + link);
    }

    public static void onPay(String accountId, String orderId, int amount, String currencyType, String payType) {
        log("onPay " + accountId + " " + orderId + " " + amount + " " + currencyType + " " + payType);
    }

    public static void onGuideFinished(String accountId, String content) {
        log("onGuideFinished " + accountId + " " + content);
    }
}
