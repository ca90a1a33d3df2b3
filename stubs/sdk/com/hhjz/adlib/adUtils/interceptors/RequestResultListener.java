// Stand-in for the ad SDK's account-request callback interface (com.hhjz.adlib).
package com.hhjz.adlib.adUtils.interceptors;

public interface RequestResultListener {
    void success();

    void error(String msg);
}
