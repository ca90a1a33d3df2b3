package com.brarafen.lddq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;
import com.hhjz.adlib.HHADSDK;

import app.listener.LoginResultRunnable;
import app.listener.SplashResultCallback;
import app.main.base.util.AppUtils2;
import app.main.core.util.PlayStateHelper;
import app.util.AppUtils;
import app.util.StoreUtils;

/**
 * Launch screen. A new install logs in as a visitor first; then the user's VIP state is read, a lapsed member is
 * shown the VIP screen, and the launch goes on: to the video splash for a returning visitor, else to the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SplashResultCallback(this));
    public boolean returning;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        returning = !TextUtils.isEmpty(StoreUtils.getToken(this));
        if (returning) {
            checkVipAndProceed();
            return;
        }
        ServerApi.login(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                runOnUiThread(new LoginResultRunnable(data, SplashActivity.this));
            }

            @Override
            public void onError(String code, String msg, String body) {
                AppUtils.showToast(SplashActivity.this, "登录失败，请检查网络");
                continueLaunch();
            }
        });
    }

    public void checkVipAndProceed() {
        ServerApi.getUserInfo(AppUtils2.getUserId(this), new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                UserInfo user = (UserInfo) data;
                MyApplication.setUserInfo(user);
                // As in the download gate: with the ad switch on, a member whose membership ran out sees the VIP screen.
                if (HHADSDK.getAllSwitch(SplashActivity.this) && "1".equals(user.getMemberStatus()) && !user.isVip(SplashActivity.this)) {
                    PlayStateHelper.launch(SplashActivity.this, launcher);
                } else {
                    continueLaunch();
                }
            }

            @Override
            public void onError(String code, String msg, String body) {
                continueLaunch();
            }
        });
    }

    public void continueLaunch() {
        UserInfo user = MyApplication.getUserInfo();
        boolean visitor = user != null && user.isVisitor();
        startActivity(new Intent(this, returning && visitor ? PreviewSplashActivity.class : MainActivity.class));
        finish();
    }
}
