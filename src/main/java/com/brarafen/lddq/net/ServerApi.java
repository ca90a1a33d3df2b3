/*
 * Wraps each endpoint of the app server as a static call that posts a form, or a multipart body
 * for uploads, and answers through an OnResponseListener. call turns name/value pairs into a form
 * body; send posts it with the shared Net client and reads the JSON envelope. Code 0 gives
 * onSuccess with "data" converted to the given Type; any other code or an unreadable answer gives
 * onError with the raw body. Answers are posted to the main thread, and a null listener makes the
 * call fire-and-forget.
 */
package com.brarafen.lddq.net;

import com.brarafen.lddq.bean.ImageListBean;
import com.brarafen.lddq.bean.LoginNewBean;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.bean.UploadFileResult;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.bean.VideoListBean;
import com.brarafen.lddq.net.interceptors.OnResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.bean.MemberBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The app server's endpoints; each answers its listener on the main thread with the envelope's data. */
public class ServerApi {
    private static final Gson GSON = new Gson();

    public static void login(OnResponseListener listener) {
        call("login", LoginNewBean.class, listener);
    }

    public static void unregister(OnResponseListener listener) {
        // With a null type, onSuccess receives null whatever data the server sends.
        call("unregister", null, listener);
    }

    public static void getUserInfo(String userId, OnResponseListener listener) {
        call("getUserInfo", UserInfo.class, listener, "userId", userId);
    }

    public static void addOperation(String id, boolean like, int type, OnResponseListener listener) {
        call("addOperation", null, listener, "id", id, "like", like, "type", type);
    }

    public static void postOperation(String resourceId, int actionType, int subType) {
        // No listener is given, so the result, success or failure, is dropped.
        call("postOperation", null, null, "id", resourceId, "actionType", actionType, "subType", subType);
    }

    public static void getCollectionList(int type, int pageNum, OnResponseListener listener) {
        call("getCollectionList", pageType(type), listener, "type", type, "pageNum", pageNum);
    }

    public static void getRecommendMusicList(OnResponseListener listener) {
        call("getRecommendMusicList", MusicListBean.class, listener);
    }

    public static void getResourcesBySearch(int type, String keyword, OnResponseListener listener) {
        // Passing JSONArray as the type hands the raw "data" array to the listener without going
        // through Gson.
        call("search", JSONArray.class, listener, "type", type, "keyword", keyword);
    }

    public static void getMusicList(int category, int pageNum, OnResponseListener listener) {
        call("getMusicList", MusicListBean.class, listener, "category", category, "pageNum", pageNum);
    }

    public static void getDiscoverList(OnResponseListener listener) {
        call("getDiscoverList", JSONArray.class, listener);
    }

    public static void getWallpaperList(int mediaType, int pageNum, OnResponseListener listener) {
        call("getWallpaperList", pageType(mediaType), listener, "type", mediaType, "pageNum", pageNum);
    }

    public static void createRingList(String name, OnResponseListener listener) {
        call("createRingList", RingListDetails.class, listener, "name", name);
    }

    public static void getRingLists(OnResponseListener listener) {
        // A runtime generic type makes Gson build an ArrayList of RingListDetails rather than a
        // list of maps.
        call("getRingLists", TypeToken.getParameterized(ArrayList.class, RingListDetails.class).getType(), listener);
    }

    public static void addToRingList(String ringListId, String musicId, OnResponseListener listener) {
        call("addToRingList", RingListDetails.class, listener, "ringListId", ringListId, "musicId", musicId);
    }

    public static void saveRingList(String ringListId, String name, String photoUrl, OnResponseListener listener) {
        call("saveRingList", RingListDetails.class, listener, "ringListId", ringListId, "name", name, "photoUrl", photoUrl);
    }

    public static void getRingListDetails(String ringListId, int pageNum, OnResponseListener listener) {
        call("getRingListDetails", MusicListBean.class, listener, "ringListId", ringListId, "pageNum", pageNum);
    }

    public static void uploadFile(File file, OnResponseListener listener) {
        // The file is sent under the form field "file" with no media type set.
        send("uploadFile", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, null)).build(), UploadFileResult.class, listener);
    }

    public static void uploadResource(int type, File file, OnResponseListener listener) {
        // Type 2 uploads expect a MusicBean back; other types expect a MediaDetailsInfo.
        send("uploadResource", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", file.getName(), RequestBody.create(file, null)).build(), type == 2 ? MusicBean.class : MediaDetailsInfo.class, listener);
    }

    public static void getUploadList(int type, int pageNum, OnResponseListener listener) {
        call("getUploadList", pageType(type), listener, "type", type, "pageNum", pageNum);
    }

    public static void getMemberList(OnResponseListener listener) {
        call("getMemberList", TypeToken.getParameterized(ArrayList.class, MemberBean.class).getType(), listener);
    }

    public static void createOrder(String memberType, int payType, OnResponseListener listener) {
        call("createOrder", BuyResultBean.class, listener, "memberType", memberType, "payType", payType);
    }

    /**
     * Same mapping the list screens cast to: 2 music, 0 video, any other value image.
     */
    private static Type pageType(int type) {
        return type == 2 ? MusicListBean.class : type == 0 ? VideoListBean.class : ImageListBean.class;
    }

    private static void call(String path, Type type, OnResponseListener listener, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            // Pairs with a null value are left out of the form; other values are sent through
            // String.valueOf, so a boolean like becomes "true" or "false".
            if (params[i + 1] != null) form.add((String) params[i], String.valueOf(params[i + 1]));
        }
        send(path, form.build(), type, listener);
    }

    private static void send(String path, RequestBody body, final Type type, final OnResponseListener listener) {
        Net.get().client().newCall(new Request.Builder().url(Net.url(path)).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report code "-1" with no body.
                if (listener != null) Net.post(() -> listener.onError("-1", e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String text = response.body().string();
                Runnable answer;
                try {
                    JSONObject json = new JSONObject(text);
                    final int code = json.getInt("code");
                    // data is null when the code is not 0, no type was given, or "data" is missing
                    // or JSON null. Otherwise it is the raw array or the Gson-built object.
                    final Object data = code != 0 || type == null || json.isNull("data") ? null
                            : type == JSONArray.class ? json.getJSONArray("data") : GSON.fromJson(json.get("data").toString(), type);
                    // For example, an answer {"code":3,"msg":"m"} leads to onError("3", "m",
                    // body).
                    answer = code != 0 ? () -> listener.onError(String.valueOf(code), json.optString("msg"), text) : () -> listener.onSuccess(data);
                } catch (Exception e) {
                    // Text that is not JSON, or lacks an int "code", is reported with the HTTP
                    // status as the code, the exception message and the raw text.
                    answer = () -> listener.onError(String.valueOf(response.code()), e.getMessage(), text);
                }
                if (listener != null) Net.post(answer);
            }
        });
    }
}
