/*
 * Deletes the account after the user confirms in the dialog by sending two requests.
 * HHADSDK.deleteUser has its result ignored, while a successful ServerApi.unregister sends the
 * user back to the login screen.
 */
package app.listener;

import com.hhjz.adlib.HHADSDK;
import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.net.ServerApi;

import app.ringtone.ui.DialogHelper;

/*
    注销账号Callback
 */
public class SettingLogoutCallback implements DialogHelper.Callback {
    public final SettingActivity settingActivity;

    public SettingLogoutCallback(SettingActivity mSettingActivity) {
        super();
        this.settingActivity = mSettingActivity;
    }

    @Override
    public void onConfirm() {
        HHADSDK.deleteUser(settingActivity, new SettingDeleteUserListener(settingActivity));
        // The unregister request is sent right away, without waiting for deleteUser to answer.
        ServerApi.unregister(new UnregisterResponseListener(settingActivity));
    }

    @Override
    public void onCancel() {

    }
}
