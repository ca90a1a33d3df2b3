package app.main.core.util;

import android.content.Context;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.bean.UserInfo;

/** Whether the logged-in user is a current member. */
public class VipStatusUtils {

    public static boolean isVip(Context context) {
        UserInfo user = MyApplication.getUserInfo();
        return user != null && user.isVip(context);
    }
}
