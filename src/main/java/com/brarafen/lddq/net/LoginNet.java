/*
 * Sends the account login and payment calls to the server as form posts and turns each JSON answer
 * into a typed Response. login reports through an ApiObserver, splitting code 0 from other codes.
 * The package and order calls push a ResponseWrapper into a LiveData whatever the code. All of
 * them go through send, which builds one shared OkHttpClient lazily, adds the token header when a
 * token is known, and hands each answer to the main thread. Network and parse failures arrive as
 * code -1.
 */
package com.brarafen.lddq.net;

import androidx.lifecycle.MutableLiveData;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.bean.LoginBean;
import com.brarafen.lddq.bean.OrderAliBean;
import com.brarafen.lddq.bean.OrderInofBean;
import com.brarafen.lddq.bean.PackageBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import app.util.StoreUtils;
import mvvm.data.ResponseWrapper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Client of the account login and pay screen calls; answers a Response through an ApiObserver or a LiveData. */
public class LoginNet {
    private static final LoginNet INSTANCE = new LoginNet();
    private static final Gson GSON = new Gson();
    /**
     * Created on the first send and dropped by clear, so the next call builds a fresh client.
     */
    private OkHttpClient client;

    public static LoginNet get() {
        return INSTANCE;
    }

    public synchronized void clear() {
        client = null;
    }

    public void login(String account, String password, ApiObserver<LoginBean> observer) {
        call("accountLogin", LoginBean.class, observer, "account", account, "password", password);
    }

    public void getPackages(MutableLiveData<Object> liveData) {
        post("getPackages", PackageBean.class, liveData);
    }

    public void wxOrder(String priceName, MutableLiveData<Object> liveData) {
        post("wxOrder", OrderInofBean.class, liveData, "priceName", priceName);
    }

    public void aliOrder(String priceName, MutableLiveData<Object> liveData) {
        post("aliOrder", OrderAliBean.class, liveData, "priceName", priceName);
    }

    /**
     * onFailure gets -1 with the exception message for a network or parse failure; otherwise it
     * gets the server's own code and msg.
     */
    private <T> void call(String path, Class<T> type, final ApiObserver<T> observer, String... params) {
        send(path, type, params, response -> {
            if (response.code == 0) observer.onSuccess(response);
            else observer.onFailure(response.code, response.msg);
        });
    }

    /**
     * The LiveData receives the Response whether or not its code is 0, so observers must check the
     * code themselves.
     */
    private void post(String path, Class<?> type, final MutableLiveData<Object> liveData, String... params) {
        send(path, type, params, response -> {
            ResponseWrapper wrapper = new ResponseWrapper();
            wrapper.response = response;
            liveData.setValue(wrapper);
        });
    }

    private interface Answer<T> {
        void on(Response<T> response);
    }

    /**
     * params holds name/value pairs in order, for example "account", a, "password", p, and is read
     * two entries at a time.
     */
    private synchronized <T> void send(String path, final Class<T> type, String[] params, final Answer<T> answer) {
        if (client == null) client = new OkHttpClient();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        // The in-memory login token is used before the stored one. With neither, the request goes
        // out without an Authorization header.
        String token = MyApplication.loginBean != null ? MyApplication.loginBean.token : StoreUtils.getToken(MyApplication.getContext());
        Request.Builder request = new Request.Builder().url(Net.url(path)).post(form.build());
        client.newCall(token == null ? request.build() : request.header("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Response<T> failed = new Response<>();
                failed.code = -1;
                failed.msg = e.getMessage();
                Net.post(() -> answer.on(failed));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Response<T> parsed;
                try {
                    // The generic type is built at run time from the given class, for example
                    // Response<LoginBean>, so Gson fills data with that class.
                    parsed = GSON.fromJson(response.body().string(), TypeToken.getParameterized(Response.class, type).getType());
                } catch (RuntimeException e) {
                    // A body Gson cannot read as that type is reported the same way as a network
                    // failure: code -1 with the parse message.
                    onFailure(call, new IOException(e.getMessage()));
                    return;
                }
                Net.post(() -> answer.on(parsed));
            }
        });
    }
}
