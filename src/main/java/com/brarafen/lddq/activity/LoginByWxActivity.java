/*
 * Login screen that starts WeChat authorization through the SDK's WeChat API, offers a close link,
 * and opens the phone login screen.
 */
package com.brarafen.lddq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.R;
import com.hhjz.adlib.HHADSDK;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.util.AppUtils;

/** The SDK's WeChat login screen (opened by LoginLauncher or the splash), with the way to the phone login. */
public class LoginByWxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        setContentView(R.layout.activity_login_wx);
        TextView close = findViewById(R.id.tv_close);
        // The close button reads "跳过" when the screen is opened from the splash and "返回"
        // otherwise; in both cases it only finishes.
        close.setText(getIntent().getBooleanExtra("isFromSplash", false) ? "跳过" : "返回");
        close.setOnClickListener(v -> finish());
        findViewById(R.id.btn_wx).setOnClickListener(v -> {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The package name is sent as the request's state.
            req.state = getPackageName();
            // A false return from sendReq shows the prompt to install WeChat.
            if (!HHADSDK.getWxApi(this).sendReq(req)) AppUtils.showToast(this, "请先安装微信");
        });
        findViewById(R.id.tv_phone_login).setOnClickListener(v -> startActivity(new Intent(this, LoginMobileAfterActivity.class)));
    }
}
