/*
 * Wraps runtime permission checks for reading media, choosing the per-type media permissions on
 * API 33 and up and the older external storage pair below it. Every public check funnels into
 * checkAndRequestPermissions, which reports whether all listed permissions are granted. It asks
 * the system for them only when given a non-negative request code. The has… helpers pass -1, so
 * they only check, while requestMediaPermissions passes the caller's code and leaves the answer to
 * the activity's onRequestPermissionsResult.
 */
package com.wellatra.android.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionUtils 
{
	/**
	 * True from API 30 (Build.VERSION_CODES.R) upward.
	 */
	public static  boolean isAndroid11OrNewer() 
	{
	    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
	}
	
	/**
	 * True from API 33 (TIRAMISU) upward, where the READ_MEDIA_* permissions apply.
	 */
	public static  boolean isAndroid13OrNewer() 
	{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
	}
	
    public static boolean hasAudioPermission(AppCompatActivity activity) {
        if (isAndroid13OrNewer()) {
            // Android 13+ yêu cầu kiểu mới cho audio
            return checkAndRequestPermissions(activity,
                    new String[] {
                        Manifest.permission.READ_MEDIA_AUDIO
                    }, -1);
        } else {
            // Android 12 và dưới vẫn dùng kiểu cũ
            return checkAndRequestPermissions(activity,
                    new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, -1);
        }
    }

    public static boolean hasVideoPermission(AppCompatActivity activity) {
        if (isAndroid13OrNewer()) {
            return checkAndRequestPermissions(activity,
                    new String[] {
                        Manifest.permission.READ_MEDIA_VIDEO
                    }, -1);
        } else {
            return checkAndRequestPermissions(activity,
                    new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, -1);
        }
    }
	
	/**
	 * Hàm chung để check & request danh sách quyền.
	 * Trả về true nếu TẤT CẢ quyền đã được cấp.
	 */
	public static boolean checkAndRequestPermissions(AppCompatActivity activity, String[] permissions, int requestCode) 
	{
	    boolean allGranted = true;
	    // Stops at the first permission not granted; an empty array leaves allGranted true.
	    for (String perm : permissions) 
	    {
	        if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) 
	        {
	            allGranted = false;
	            break;
	        }
	    }
	    // A negative code, such as the -1 the has… helpers pass, skips the request. When
	    // requesting, the full array is sent, including entries already granted.
	    if (!allGranted && requestCode >= 0) 
	    {
	        ActivityCompat.requestPermissions(activity, permissions, requestCode);
	    }
	    return allGranted;
	}
	
	/**
	 * Names a single permission: audio media on API 33+, otherwise read external storage; video
	 * and write access are not covered.
	 */
	public static  String getReadMediaPermission()
	{
	    return isAndroid13OrNewer()
	            ? Manifest.permission.READ_MEDIA_AUDIO
	            : Manifest.permission.READ_EXTERNAL_STORAGE;
	}

	public static void requestMediaPermissions(AppCompatActivity activity, int requestCode)
	{
		if (isAndroid13OrNewer())
		{
		// The boolean result is dropped; the grant outcome arrives later through the activity's
		// permission callback with requestCode.
		checkAndRequestPermissions(activity,
		new String[] { Manifest.permission.READ_MEDIA_AUDIO },
		requestCode);
	}
		else
		{
		checkAndRequestPermissions(activity,
	    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
	    requestCode);
	}
	}
}
