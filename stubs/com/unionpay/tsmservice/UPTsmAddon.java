package com.unionpay.tsmservice;

/**
 * Stand-in for UnionPay's TSM service add-on (billing): only its connection listener.
 */
public class UPTsmAddon {
    public interface UPTsmConnectionListener {
        void onTsmConnected();

        void onTsmDisconnected();
    }
}
