/*
 * Answers which Android API level the device runs and checks runtime permissions for an activity,
 * optionally asking the user for any that are missing. isGranted does the work, and the two
 * external-storage helpers pass it the same read and write pair: one only checks, the other also
 * requests. Below API 23 no runtime check is made, so every permission counts as granted.
 */
package com.wellatra.android.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static boolean isApi17orHigher() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean isApi19orHigher() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isApi20orHigher() {
        return Build.VERSION.SDK_INT >= 20;
    }

    public static boolean isApi21orHigher() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isApi23orHigher() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isApi24orHigher() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isApi26orHigher() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isApi29orHigher() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isApi30orHigher() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * Uses the same threshold as isApi23orHigher and is called only from isGranted.
     */
    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns true only if every permission is held. It stops at the first missing one, shows
     * denyMessage once if it is non-empty, and then asks the system for the whole array when
     * reqCode is zero or more. A negative reqCode checks without asking, and an empty array yields
     * true. The user's answer arrives later through the activity's permission result callback with
     * reqCode, so a false result here is only the state before asking.
     */
    public static boolean isGranted(AppCompatActivity self, String[] permissions, int reqCode, String denyMessage) {
        boolean result = true;
        if (isMarshmallow()) {
            for (String permission : permissions) {
                result = (ContextCompat.checkSelfPermission(self, permission) == PackageManager.PERMISSION_GRANTED);
                if (result) {
                    continue;
                }
                if (denyMessage != null && denyMessage.length() > 0) {
                    CommonUtil.showToast(self, denyMessage);
                }
                break;
            }
            if (!result && reqCode >= 0) {
                ActivityCompat.requestPermissions(self, permissions, reqCode);
            }
        }
        return result;
    }

    public static boolean isExternalStorageGranted(AppCompatActivity self) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        return isGranted(self, permissions, -1, null);
    }

    public static void requestExternalStoragePermission(AppCompatActivity self, int reqCode) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        isGranted(self, permissions, reqCode, null);
    }
}
