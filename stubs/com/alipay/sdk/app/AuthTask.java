package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay client's auth task (sign-in): no Alipay here, so every request is
 * answered not authorised ("6001") unless a test's own call to setAnswer sets another answer.
 */
public class AuthTask {
    private static String sResultStatus = "6001";
    private static String sResult = "";

    public AuthTask(Activity activity) {
    }

    public static void setAnswer(String resultStatus, String result) {
        sResultStatus = resultStatus;
        sResult = result;
    }

    /**
     * Fixed answer; Alipay's AuthTask contacts Alipay instead.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Log.d("AuthTask", "authV2 " + authInfo);
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", sResultStatus);
        answer.put("result", sResult);
        return answer;
    }
}
