package com.unionpay;

/**
 * Stand-in for UnionPay's SE info answer codes (billing).
 */
public class UPSEInfoResp {
    public static final String ERROR_NONE = "0";
}
