package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay client's pay task (billing): no Alipay here, so every order is answered
 * unpaid ("6001") unless a test's own call to setAnswer sets another answer.
 */
public class PayTask {
    private static String sResultStatus = "6001";
    private static String sResult = "";

    public PayTask(Activity activity) {
    }

    public static void setAnswer(String resultStatus, String result) {
        sResultStatus = resultStatus;
        sResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.d("PayTask", "payV2 " + orderInfo);
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", sResultStatus);
        answer.put("result", sResult);
        return answer;
    }

    /**
     * Fixed value; Alipay's PayTask returns its real SDK version.
     */
    public String getVersion() {
        return "stand-in-1.0";
    }
}
