/*
 * Application object that keeps itself, the login result and the user profile in static fields so
 * any code can reach them, registers the music player on start, and gives its base class the VIP
 * agreement page.
 */
package com.brarafen.lddq;

import android.content.Context;

import com.brarafen.lddq.activity.WebViewActivity;
import com.brarafen.lddq.bean.LoginBean;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.service.MusicPlayer;
import com.hhjz.adlib.base.BaseAdApp;

/**
 * The app: supplies the app context and the VIP agreement page, and holds the signed-in user.
 */
public class MyApplication extends BaseAdApp {
    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    public static MyApplication instance;
    public static LoginBean loginBean;
    public static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MusicPlayer.register(this);
    }

    @Override
    public String getVipServiceUrl() {
        return WebViewActivity.PAGES + "vip_agreement.html";
    }

    public static Context getContext() {
        return instance;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public void saveUserId(String userId) {
        // Stores the id under key "userId" in the private "user" preferences; apply writes it to
        // disk in the background.
        getSharedPreferences("user", MODE_PRIVATE).edit().putString("userId", userId).apply();
    }
}
