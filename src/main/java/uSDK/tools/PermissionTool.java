/*
 * Single shared instance that takes the answers to a permission request and logs each permission
 * as granted or denied. It pairs the two arrays by index and keeps no state.
 */
package uSDK.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionTool {
    private static final PermissionTool s_instance = new PermissionTool();

    public static PermissionTool getInstance() {
        return s_instance;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.d("PermissionTool", permissions[i] + (granted ? " granted" : " denied"));
        }
    }
}
