/*
 * Keeps one lazily built HTTP client that adds the stored token as an Authorization header. It
 * also builds endpoint URLs from a stored base and posts work to the main thread.
 */
package com.brarafen.lddq.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;

import app.util.StoreUtils;
import okhttp3.OkHttpClient;

/** Holder of the HTTP client that sends the stored token; the server's base URL is the "settings"/"server_url" preference. */
public class Net {
    private static final Net INSTANCE = new Net();
    private OkHttpClient client;

    public static Net get() {
        return INSTANCE;
    }

    public synchronized OkHttpClient client() {
        // The token is read once, when the client is built. After a token change, clear must be
        // called so the next client picks up the new token.
        if (client == null) client = build(StoreUtils.getToken(MyApplication.getContext()));
        return client;
    }

    public synchronized void clear() {
        client = null;
    }

    static OkHttpClient build(final String token) {
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().header("Authorization", token).build())).build();
    }

    static String url(String path) {
        Context context = MyApplication.getContext();
        // The path is appended directly to the stored base, which falls back to the server_url
        // string resource when no preference is set.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_url", context.getString(R.string.server_url)) + path;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
