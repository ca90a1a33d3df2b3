/*
 * Runs logout after the user confirms in the dialog. HHADSDK logs out first, and only when that
 * succeeds is the local session reset and a new login started.
 */
package app.listener;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;
import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.net.Net;
import com.brarafen.lddq.net.ServerApi;

import app.ringtone.ui.DialogHelper;
import app.util.AppUtils;
import app.util.StoreUtils;

/*
    退出登陆监听回调
 */
public class SettingLoginOutListener implements DialogHelper.Callback {
    public final SettingActivity settingActivity;

    public SettingLoginOutListener(SettingActivity mSettingActivity) {
        super();
        this.settingActivity = mSettingActivity;
    }

    @Override
    public void onConfirm() {
        HHADSDK.loginOut(settingActivity, new RequestResultListener() {
            @Override
            public void success() {
                // Net is cleared and the token set to null before ServerApi.login runs;
                // LoginResponseListener then saves the new token and closes settings.
                Net.get().clear();
                StoreUtils.saveToken(settingActivity, null);
                ServerApi.login(new LoginResponseListener(settingActivity));
            }

            @Override
            public void error(String message) {
                AppUtils.showToast(settingActivity, "退出登陆失败,请稍后重试");
            }
        });
    }

    @Override
    public void onCancel() {

    }
}
