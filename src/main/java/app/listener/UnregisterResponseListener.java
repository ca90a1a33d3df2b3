/*
 * Completes account removal once the unregister request succeeds: it clears Net, wipes the stored
 * token, opens LoginByWxActivity and closes settings.
 */
package app.listener;

import android.content.Intent;

import com.brarafen.lddq.activity.LoginByWxActivity;
import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.net.Net;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.StoreUtils;

public class UnregisterResponseListener implements OnResponseListener {

    public final SettingActivity settingActivity;

    public UnregisterResponseListener(SettingActivity mSettingActivity) {
        super();
        this.settingActivity = mSettingActivity;
    }

    @Override
    public void onSuccess(Object data) {
        Net.get().clear();
        StoreUtils.saveToken(settingActivity, null);
        settingActivity.startActivity(new Intent(settingActivity, LoginByWxActivity.class));
        settingActivity.finish();
    }

    @Override
    public void onError(String json, String error_code, String message) {
    }
}
