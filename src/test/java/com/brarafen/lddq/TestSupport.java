package com.brarafen.lddq;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.brarafen.lddq.bean.LoginNewBean;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.net.LoginNet;
import com.brarafen.lddq.net.Net;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.util.StoreUtils;
import stub.StubServer;

/** Shared test helpers: one stub server per JVM that the app is pointed at, main-looper waiting, visitor login. */
public class TestSupport {
    /** What a listener received: data on success, code and msg on error. */
    public static class Result implements OnResponseListener {
        public boolean done;
        public Object data;
        public String code, msg;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String code, String msg, String body) {
            this.code = code;
            this.msg = msg;
            done = true;
        }
    }

    public static String serverUrl() {
        String url = System.getProperty("stub.url");
        if (url == null) {
            try {
                url = StubServer.start(0).url();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("stub.url", url);
        }
        return url;
    }

    /**
     * Call in @Before: every test gets a fresh application, so the server setting is written again, and FileProvider
     * forgets the roots (temp folders) of the tests before.
     */
    public static void useStubServer() {
        setServerUrl(serverUrl());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setServerUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", url).commit();
        Net.get().clear();
        LoginNet.get().clear();
    }

    public static boolean idleUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs one ServerApi call, e.g. call(l -> ServerApi.getMusicList(0, 1, l)), and waits for its answer. */
    public static Result call(Consumer<OnResponseListener> request) {
        Result result = new Result();
        request.accept(result);
        if (!idleUntil(() -> result.done, 10000)) throw new AssertionError("no answer from the stub server");
        return result;
    }

    /** Logs in a new visitor the way the app does: token stored, user id saved, user info set. */
    public static UserInfo loginVisitor() {
        LoginNewBean login = (LoginNewBean) call(ServerApi::login).data;
        StoreUtils.saveToken(RuntimeEnvironment.getApplication(), login.authorization);
        MyApplication.instance.saveUserId(login.userId);
        Net.get().clear();
        UserInfo info = (UserInfo) call(l -> ServerApi.getUserInfo(login.userId, l)).data;
        MyApplication.setUserInfo(info);
        return info;
    }
}
