/*
 * Receives the result of HHADSDK.deleteUser from SettingLogoutCallback and ignores both success
 * and error; the activity passed in is not kept.
 */
package app.listener;

import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;
import com.brarafen.lddq.activity.SettingActivity;

/*
    删除用户操作监听
 */
public class SettingDeleteUserListener implements RequestResultListener {
    public SettingDeleteUserListener(SettingActivity mSettingActivity) {
        super();
    }

    @Override
    public void success() {
    }

    @Override
    public void error(String message) {

    }
}
