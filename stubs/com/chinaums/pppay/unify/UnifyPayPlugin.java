package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ChinaUMS unified pay (billing): no pay app here, so a request is only logged.
 */
public class UnifyPayPlugin {
    private static final UnifyPayPlugin sInstance = new UnifyPayPlugin();

    public static UnifyPayPlugin getInstance(Context context) {
        return sInstance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.d("UnifyPayPlugin", "payChannel=" + request.payChannel + " payData=" + request.payData);
    }
}
