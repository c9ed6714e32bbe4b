package com.unionpay.b;

import android.util.Log;

/**
 * Stand-in for UnionPay's SE pay helper (billing), which owns the TSM connection listener e: no
 * TSM service here, so going on after the connection and reporting an answer are logged.
 */
public class b {
    String d;
    String e;

    final void b() {
        Log.d("uppay", "TSM connected, going on");
    }

    static void access$4100(b owner, String d, String e, String errorCode, String errorDesc) {
        Log.e("uppay", "report " + d + " " + e + " " + errorCode + " " + errorDesc);
    }
}
