/*
 * Handles the login request's reply. On success it stores the returned LoginBean in
 * MyApplication.loginBean and shows a success toast. It opens PayActivity first when the login
 * screen has toPay set, then finishes the login screen. Failures are not acted on.
 */
package app.listener;

import android.content.Intent;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.activity.LoginActivity;
import com.brarafen.lddq.activity.PayActivity;
import com.brarafen.lddq.bean.LoginBean;
import com.brarafen.lddq.net.ApiObserver;
import com.brarafen.lddq.net.Response;

import app.util.AppUtils;

public class LoginObserver extends ApiObserver<LoginBean> {
    /**
     * {@link LoginActivity}
     */
    public final LoginActivity activity;

    /**
     * 构造，登录成功后的处理结果
     */
    public LoginObserver(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<LoginBean> t) {
        MyApplication.loginBean = t.getData();
        AppUtils.showToast(activity, "登录成功！");
        // PayActivity is started before finish(), so the login screen closes underneath it.
        if (activity.toPay) {
            activity.startActivity(new Intent(activity, PayActivity.class));
        }
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
    }
}
