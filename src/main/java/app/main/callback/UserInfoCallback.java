/*
 * Answers a user-info request for a MyFragment: the returned UserInfo becomes MyApplication's user
 * and the fragment's user view is refreshed; an error leaves both untouched.
 */
package app.main.callback;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.fragment.MyFragment;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

/**
 * Stores the reloaded user and redraws MyFragment.
 */
public class UserInfoCallback implements OnResponseListener {
    public final MyFragment fragment;

    public UserInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the request's data is a UserInfo.
        MyApplication.setUserInfo((UserInfo) data);
        fragment.updateUserView();
    }

    @Override
    public void onError(String code, String msg, String body) {
    }
}
