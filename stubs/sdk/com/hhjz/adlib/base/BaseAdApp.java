// Stand-in for the ad SDK's base Application (com.hhjz.adlib): holds the instance; the app supplies the VIP agreement URL.
package com.hhjz.adlib.base;

import android.app.Application;

public class BaseAdApp extends Application {
    public static BaseAdApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public String getVipServiceUrl() {
        return null;
    }
}
