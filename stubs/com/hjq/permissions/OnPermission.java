package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' callback (no registry here serves the library).
 */
public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
