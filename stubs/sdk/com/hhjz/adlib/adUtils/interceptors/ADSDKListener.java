// Stand-in for the ad SDK's ad-load callback interface (com.hhjz.adlib).
package com.hhjz.adlib.adUtils.interceptors;

public interface ADSDKListener {
    void error(int code, String msg);

    void skip();

    void success();

    void show();
}
