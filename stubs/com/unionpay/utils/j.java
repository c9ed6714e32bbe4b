package com.unionpay.utils;

import android.util.Log;

/**
 * Stand-in for UnionPay's log helper.
 */
public class j {
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
