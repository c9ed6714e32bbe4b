/*
 * Forwards app events and payments to the TalkingDataAppCpa tracker through static calls. init
 * stores the context and app id and then calls initSDK, which reads those fields, so init must run
 * first. initSDK starts the tracker with the promotion channel id and schedules a single OAID
 * fetch three seconds later on a Timer thread.
 */
package uSDK.apis.adtracking;

import android.content.Context;
import android.util.Log;

import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

import uSDK.SDKInfo;

/**
 * android TalkingDataAppCpa 实现类
 */
public class ADTracking {
    private static Context m_application;

    private static String m_appId = "";
    public static void init(Context application, SDKInfo sdkInfo) {
        m_appId = sdkInfo.APPID;
        m_application = application;
        initSDK();
    }

    public static void initSDK() {
        Log.e("ADTracking:", "initSDK");
        // 以推广渠道号作为渠道初始化
        String tgChannel = AppActivity.getTGChannelID();
        TalkingDataAppCpa.init(m_application,m_appId,tgChannel);

        // 延迟3秒获取OAID
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                TalkingDataAppCpa.getOAID(m_application);
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 3000L);
    }

    public static void onRegister(String s){
        Log.e("TDLog onRegister",s);
        TalkingDataAppCpa.onRegister(s);
    }
    public static void onLogin(String s){
        Log.e("TDLog onLogin",s);
        TalkingDataAppCpa.onLogin(s);
    }
    public static void onReceiveDeepLink(String str){
        TalkingDataAppCpa.onReceiveDeepLink(str);
    }

    public static void onPay(String userId, String orderId, String amount, String currencyType, String payType){
        // amount must be a whole-number string, which is scaled by 100: "12" becomes 1200, while
        // "12.5" throws NumberFormatException. Values above 21474836 overflow int and wrap to a
        // wrong amount.
        int amountInCents = Integer.parseInt(amount)*100;
        Log.e("TDLog: userId",userId);
        Log.e("TDLog: orderId",orderId);
        Log.e("TDLog: currency",currencyType);
        Log.e("TDLog: payType",payType);
        Log.isLoggable("TDLog: iAmount",amountInCents);
        TalkingDataAppCpa.onPay(userId, orderId, amountInCents,currencyType, payType);
    }

    public static void onGuideFinished(String guide, String guideName){
        TalkingDataAppCpa.onGuideFinished(guide, guideName);
    }
}
