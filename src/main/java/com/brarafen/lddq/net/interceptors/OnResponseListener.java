package com.brarafen.lddq.net.interceptors;

/** Answer of a ServerApi call, delivered on the main thread. */
public interface OnResponseListener {
    void onSuccess(Object data);

    void onError(String code, String msg, String body);
}
