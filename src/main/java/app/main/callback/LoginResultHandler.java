/*
 * Shared stateless callback for the login screen's result: it reloads the user by the id in the
 * "user" preferences, stores the answer in MyApplication and posts EB_UpdateUserInfo(true) on
 * EventBus so subscribed screens redraw.
 */
package app.main.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.bean.EB_UpdateUserInfo;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import app.main.base.util.AppUtils2;

/**
 * When the login screen returns, reloads the user and tells the screens to redraw.
 */
public final class LoginResultHandler implements ActivityResultCallback<ActivityResult> {
    public static final LoginResultHandler INSTANCE = new LoginResultHandler();

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code and data are not read, so the reload runs whether or not login
        // completed.
        ServerApi.getUserInfo(AppUtils2.getUserId(MyApplication.getContext()), new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                MyApplication.setUserInfo((UserInfo) data);
                EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            }

            @Override
            public void onError(String code, String msg, String body) {
            }
        });
    }
}
