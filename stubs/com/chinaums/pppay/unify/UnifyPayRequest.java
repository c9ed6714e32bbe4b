package com.chinaums.pppay.unify;

/**
 * Stand-in for ChinaUMS unified pay's request (billing).
 */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
