/*
 * Invisible screen that checks the overlay permission once. It toasts success when the permission
 * is granted; otherwise it opens the system overlay settings for this package. It always finishes
 * immediately.
 */
package com.brarafen.lddq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

/** Invisible step after the transparent wallpaper starts: without the overlay permission it opens that setting. */
public class TransparentSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Settings.canDrawOverlays(this)) {
            AppUtils.showToast(this, "设置透明壁纸成功！");
        } else {
            AppUtils.showToast(this, "请开启悬浮窗权限后重试");
            // The settings page is started before finish, so the user lands there when this screen
            // closes.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
        finish();
    }
}
