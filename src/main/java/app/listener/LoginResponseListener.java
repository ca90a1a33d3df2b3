/*
 * Finishes a fresh login started from the settings screen: it stores the new token and user id,
 * tells subscribers that user info changed, and closes the screen. SettingLoginOutListener creates
 * it after a logout.
 */
package app.listener;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.bean.EB_UpdateUserInfo;
import com.brarafen.lddq.bean.LoginNewBean;
import com.brarafen.lddq.net.Net;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import app.util.StoreUtils;

/*
    登录结果监听
 */
public class LoginResponseListener implements OnResponseListener {
    public final SettingActivity settingActivity;

    public LoginResponseListener(SettingActivity mSettingActivity) {
        super();
        this.settingActivity = mSettingActivity;
    }

    @Override
    public void onSuccess(Object data) {
        LoginNewBean loginNewBean = (LoginNewBean) data;
        // A null body returns silently, and the settings screen stays open.
        if (loginNewBean == null) return;
        // The order is: clear Net, store the token, store the id, post the update event, then
        // finish. Subscribers get the event only after the token and id are saved.
        Net.get().clear();
        StoreUtils.saveToken(settingActivity, loginNewBean.getAuthorization());
        MyApplication.instance.saveUserId(loginNewBean.getUserId());
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        settingActivity.finish();
    }

    @Override
    public void onError(String json, String error_code, String message) {

        AppUtils.showToast(settingActivity, "退出登录失败");
    }
}
