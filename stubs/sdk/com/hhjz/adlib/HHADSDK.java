// Stand-in for the ad/login/VIP SDK's facade (com.hhjz.adlib): ad switch setting, WeChat API, no reward, banner or interstitial ads, SDK logout/delete/phone bind.
package com.hhjz.adlib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class HHADSDK {
    public static final String WX_APP_ID = "wx_placeholder_app_id";

    public static boolean getAllSwitch(Context context) {
        return context.getSharedPreferences("hhadsdk", Context.MODE_PRIVATE).getBoolean("all_switch", true);
    }

    public static IWXAPI getWxApi(Context context) {
        return WXAPIFactory.createWXAPI(context, WX_APP_ID);
    }

    public static void loadReward(Context context, String slot, ADSDKListener listener) {
        listener.error(-1, "no ad");
    }

    /** No banner: the slot's container is emptied and hidden. */
    public static void showBanner(Context context, String slot, FrameLayout container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /** No interstitial is shown. */
    public static void showInterstitial(Context context, String slot) {
    }

    public static void loginOut(Context context, RequestResultListener listener) {
        listener.success();
    }

    public static void bindPhone(Context context, String phone, RequestResultListener listener) {
        listener.success();
    }

    public static void deleteUser(Context context, RequestResultListener listener) {
        listener.success();
    }
}
