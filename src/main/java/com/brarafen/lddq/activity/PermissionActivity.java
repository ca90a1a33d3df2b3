/*
 * Gives subclasses yes/no gates to call before a download or ring action. The login gate opens the
 * WeChat login screen when no user is stored. The permission gates request whatever is missing and
 * return false at once, so a caller acts only on true and must check again later. The static forms
 * accept any Activity, so screens that do not extend this class can share them.
 */
package com.brarafen.lddq.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brarafen.lddq.MyApplication;

/**
 * Base of the screens that download or set rings: the login check and the permission gates. A gate that does
 * not hold asks for what is missing and answers false.
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * A null stored user counts as "not logged in"; any non-null user passes.
     */
    public boolean checkLogin() {
        if (MyApplication.getUserInfo() == null) {
            startActivity(new Intent(this, LoginByWxActivity.class));
            return false;
        }
        return true;
    }

    public boolean hasStoragePermission() {
        return hasStoragePermission(this);
    }

    public boolean hasWriteSettingsPermission() {
        return hasWriteSettingsPermission(this);
    }

    /**
     * Uses request code 10001, the same code as the storage gate.
     */
    public boolean hasPhonePermission() {
        return request(this, 10001, Manifest.permission.CALL_PHONE);
    }

    public boolean canSetRing() {
        return hasStoragePermission() && hasWriteSettingsPermission();
    }

    public static boolean hasStoragePermission(Activity activity) {
        return request(activity, 10001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * WRITE_SETTINGS is not granted through the runtime dialog. The gate opens the system settings
     * page for this package and returns false straight away, so the caller must check again after
     * the user comes back.
     */
    public static boolean hasWriteSettingsPermission(Activity activity) {
        if (Settings.System.canWrite(activity)) {
            return true;
        }
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        return false;
    }

    /**
     * Stops at the first permission that is not granted and then requests the whole list together.
     * For example, with write granted and read missing, both are requested. It returns true only
     * when every permission is granted, and an empty list returns true.
     */
    public static boolean request(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
