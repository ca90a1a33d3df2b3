/*
 * Applies a login result on the splash screen. It clears the two network client singletons, stores
 * the new authorization token and user id, and prints the id. Then it lets the splash activity
 * continue to its VIP check. A null result changes nothing, and the activity doesn't proceed.
 */
package app.listener;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.activity.SplashActivity;
import com.brarafen.lddq.bean.LoginNewBean;
import com.brarafen.lddq.net.LoginNet;
import com.brarafen.lddq.net.Net;
import app.util.StoreUtils;

public final class LoginResultRunnable implements Runnable {
    public final Object result;
    public final SplashActivity activity;

    public LoginResultRunnable(Object result, SplashActivity activity) {
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (result != null) {
            LoginNewBean loginNewBean = (LoginNewBean) result;
            Net.get().clear();
            LoginNet.get().clear();
            StoreUtils.saveToken(MyApplication.getContext(), loginNewBean.getAuthorization());
            MyApplication.instance.saveUserId(loginNewBean.getUserId());
            // only the user id is printed, the bean carries the authorization token
            String bean = "bean:userId=" + loginNewBean.getUserId();
            System.out.println(bean);
            // Proceeding comes last, after the token and user id are stored, so the VIP check runs
            // with the new login in place.
            activity.checkVipAndProceed();
        }
    }
}
