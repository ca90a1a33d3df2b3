/*
 * Settings screen with three rows. Teenager mode is handed straight to its click listener. Log out
 * and account deletion each first open a confirmation dialog through DialogHelper, whose listener
 * receives this activity and does the work.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.R;

import app.listener.SettingLoginOutListener;
import app.listener.SettingLogoutCallback;
import app.listener.TeenagerClickListener;
import app.ringtone.ui.DialogHelper;

/** Settings: teenager mode, log out, delete account. */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        setContentView(R.layout.activity_setting);
        findViewById(R.id.tv_teenager).setOnClickListener(new TeenagerClickListener(this));
        // The dialog's listener receives this activity, so the logout runs only after the user
        // confirms.
        findViewById(R.id.tv_login_out).setOnClickListener(v -> DialogHelper.show(this, "退出登录", "确定退出当前账号吗？", new SettingLoginOutListener(this)));
        findViewById(R.id.tv_logout).setOnClickListener(v -> DialogHelper.show(this, "注销账号", "注销后账号数据将被清除，确定注销吗？", new SettingLogoutCallback(this)));
    }
}
