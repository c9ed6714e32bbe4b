/*
 * Sets up the TurboAgent tracker and forwards registration, payment, order and retention events to
 * it. init writes a fixed app name and the promotion channel into SDKInfo, and initSDK reads them
 * back to build the TurboConfig. The tracker starts only in the app's main process, which is found
 * by comparing the package name with the current process name. Amount methods take strings and
 * parse them to double.
 */
package uSDK.apis.monitor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import org.cocos2dx.javascript.AppActivity;

import uSDK.SDKInfo;

/**
 * android 接入Mornitor SDK
 */
public class Monitor {
    private  static SDKInfo m_sdkInfo;
    private static Application m_application;

    public static void init(Application application, SDKInfo sdkInfo){
        m_sdkInfo=sdkInfo;
        String tgChannel = AppActivity.getTGChannelID();
        // initSDK reads these two entries back when it builds the config, so they must be set
        // before it runs.
        m_sdkInfo.setDataInfo("appName","fengkuangxiaofeiji_01");
        m_sdkInfo.setDataInfo("tgChannel",tgChannel);
        Log.e("Monitor","initSDk");
        m_application = application;
        initSDK();
    }
    public static void initSDK() {
        // 只在主进程中初始化
        if (m_application.getPackageName().equals(getProcessName(m_application))) {
            Log.e("Monitor","initSDK");
            TurboAgent.init(TurboConfig.TurboConfigBuilder
                    .create(m_application) //传入Application Context
                    .setAppId(m_sdkInfo.APPID)
                    .setAppName(m_sdkInfo.getDataInfo("appName"))
                    .setAppChannel(m_sdkInfo.getDataInfo("tgChannel"))
                    .setEnableDebug(true)//开启debug模式
                    .build());
        }
    }
    // 记录注册即可
    public static void userRegister(String userId){
        Log.e("Monitor","onRegister"+userId);
        // userId is only logged. The register event carries no id.
        TurboAgent.onRegister();
    }
    public static void onPay(String money){
        Log.e("Monitor onPay==>>",money);
        // The string is parsed as a double, e.g. "6.00" becomes 6.0. Non-numeric text throws
        // NumberFormatException and null throws NullPointerException.
        TurboAgent.onPay(Double.parseDouble(money));
    }
    public static void onOrderSubmit(String money){
        TurboAgent.onOrderSubmit(Double.parseDouble(money));
    }
    public static void onOrderPayed(String money){
        Log.e("Monitor onOrder=====>>",money);
        TurboAgent.onOrderPayed(Double.parseDouble(money));
    }
    public static String getProcessName(Context cxt) {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            // If getRunningAppProcesses returns null, the resulting exception is caught below and
            // the method returns null.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid){
                    processName = info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static void onAppActive() {
        Log.e("Monitor","onAppActive");
        TurboAgent.onAppActive();
    }

    public static void onNextDayStay() {
        Log.e("Monitor","onNextDayStay");
        TurboAgent.onNextDayStay();
    }
    public static void onWeekStay() {
        Log.e("Monitor","onWeekStay");
        TurboAgent.onWeekStay();
    }
}
