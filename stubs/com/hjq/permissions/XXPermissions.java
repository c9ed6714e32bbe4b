package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (no registry here serves the library): when all permissions are
 * granted already they are reported at once; else they are asked of the system through a headless
 * fragment, whose answer is reported.
 */
public class XXPermissions {
    private final Activity mActivity;
    private String[] mPermissions = new String[0];

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String[] permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        int[] grantResults = new int[mPermissions.length];
        boolean allGranted = true;
        for (int i = 0; i < mPermissions.length; i++) {
            grantResults[i] = mActivity.checkSelfPermission(mPermissions[i]);
            allGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            answer(mPermissions, grantResults, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mCallback = callback;
        mActivity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitNow();
        fragment.requestPermissions(mPermissions, 1);
    }

    static void answer(String[] permissions, int[] grantResults, OnPermission callback) {
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(Arrays.asList(permissions), true);
        } else {
            // A request that is only partly granted reaches only noPermission here, with quick
            // always false; XXPermissions also calls hasPermission with the granted ones and isAll
            // false, and sets quick when a denial is permanent.
            callback.noPermission(denied, false);
        }
    }

    public static class RequestFragment extends Fragment {
        OnPermission mCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            answer(permissions, grantResults, mCallback);
        }
    }
}
