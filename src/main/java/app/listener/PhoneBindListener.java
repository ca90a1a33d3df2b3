/*
 * When the request reports success, fills the login screen's phone field with the number from
 * MyApplication.getUserInfo(). An error leaves the field unchanged.
 */
package app.listener;

import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.activity.LoginMobileAfterActivity;

public class PhoneBindListener implements RequestResultListener {
    /**
     * {@link LoginMobileAfterActivity}
     */
    public final LoginMobileAfterActivity activity;

    public PhoneBindListener(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        activity.et_phone.setText(MyApplication.getUserInfo().getPhoneNo());
    }

    @Override
    public void error(String errorMessage) {

    }
}
