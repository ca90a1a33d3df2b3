/*
 * A clickable span on the login screen that checks the phone number field. It then opens the web
 * view screen on a registration page URL built from that number and the app's package name as
 * query parameters.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarafen.lddq.activity.LoginMobileAfterActivity;
import com.brarafen.lddq.activity.WebViewActivity;

import app.util.AppUtils;

public class PhoneRegisterLinkSpan extends ClickableSpan {
    public final LoginMobileAfterActivity loginActivity;

    public PhoneRegisterLinkSpan(LoginMobileAfterActivity mLoginMobileAfterActivity) {
        super();
        this.loginActivity = mLoginMobileAfterActivity;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(loginActivity.et_phone.getText().toString())) {
            AppUtils.showToast(loginActivity, "请填写手机号！");
        } else if (loginActivity.et_phone.getText().toString().length() != 11) {
            AppUtils.showToast(loginActivity, "手机号码有误！");
        } else {
            Context context = loginActivity.context;
            String url = new StringBuilder("https://m.site.example/LDXDRZL/#/?phone=")
                    .append(loginActivity.et_phone.getText().toString())
                    .append("&packageName=")
                    .append("com.brarafen.lddq")
                    .toString();
            // The screen is started from the activity's context field, with type 5 and the built
            // URL as extras.
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", 5).putExtra("url", url));
        }
    }
}
