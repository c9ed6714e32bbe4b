package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for the Kwai monitor SDK (ad tracking): no tracking server here, so each call logs what
 * it got under the tag TurboAgent.
 */
public class TurboAgent {
    private static void log(String event) {
        Log.d("TurboAgent", event);
    }

    public static void init(TurboConfig config) {
        log("init appId=" + config.appId + " appName=" + config.appName + " channel=" + config.appChannel);
    }

    public static void onRegister() {
        log("onRegister");
    }

    public static void onPay(double money) {
        log("onPay " + money);
    }

    public static void onOrderSubmit(double money) {
        log("onOrderSubmit " + money);
    }

    public static void onOrderPayed(double money) {
        log("onOrderPayed " + money);
    }

    public static void onAppActive() {
        log("onAppActive");
    }

    public static void onNextDayStay() {
        log("onNextDayStay");
    }

    public static void onWeekStay() {
        log("onWeekStay");
    }
}
