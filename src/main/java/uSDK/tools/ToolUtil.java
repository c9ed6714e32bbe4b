/*
 * Small helpers: the permissions requested in the app's manifest, a script call string built from
 * a function name and its arguments, and the current time in milliseconds as text.
 */
package uSDK.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class ToolUtil {

    /**
     * AndroidManifest 中申请的权限
     */
    public static String[] getManifestPermissions(Context context) {
        try {
            String[] permissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Never returns null: a package that requests no permissions, or an unknown package,
            // gives an empty array.
            return permissions == null ? new String[0] : permissions;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }

    /**
     * 拼接js调用, 如 wxShareCallback(-1,"path"); 参数按JSON书写
     */
    public static String joinCall(String functionName, Object... args) {
        if (TextUtils.isEmpty(functionName)) {
            return null;
        }
        String argList = JSON.toJSONString(args);
        // Strips the brackets from the JSON array, so the arguments -1 and "path" give [-1,"path"]
        // and then wxShareCallback(-1,"path"). With no arguments the result is name().
        return functionName + "(" + argList.substring(1, argList.length() - 1) + ")";
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
