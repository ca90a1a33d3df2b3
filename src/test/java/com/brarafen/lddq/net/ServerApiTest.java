package com.brarafen.lddq.net;

import static com.brarafen.lddq.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.bean.ImageListBean;
import com.brarafen.lddq.bean.LoginBean;
import com.brarafen.lddq.bean.LoginNewBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.bean.PackageBean;
import com.brarafen.lddq.bean.UploadFileResult;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.bean.VideoListBean;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import mvvm.data.ResponseWrapper;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    @Before
    public void setUp() {
        TestSupport.useStubServer();
    }

    private static String ids(JSONArray array) throws Exception {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < array.length(); i++) s.append(array.getJSONObject(i).getString("id")).append(' ');
        return s.toString().trim();
    }

    private static JSONArray search(int type, String keyword) {
        return (JSONArray) call(l -> ServerApi.getResourcesBySearch(type, keyword, l)).data;
    }

    @Test
    public void visitorLoginGivesTokenAndUnpaidUser() {
        LoginNewBean login = (LoginNewBean) call(ServerApi::login).data;
        assertFalse(login.authorization.isEmpty());
        UserInfo info = (UserInfo) call(l -> ServerApi.getUserInfo(login.userId, l)).data;
        assertEquals(login.userId, info.userId);
        assertTrue(info.visitor);
        assertFalse(info.isVip(RuntimeEnvironment.getApplication()));
        assertEquals("1", call(l -> ServerApi.getUserInfo("nobody", l)).code);
    }

    @Test
    public void searchMatchesTitleOrSingerOnly() throws Exception {
        assertEquals("m4", ids(search(2, "苹果")));
        assertEquals("m1 m7", ids(search(2, "林晓")));
        assertEquals(0, search(2, "不存在").length());
        assertEquals(13, search(2, "").length());
        assertEquals("v1", ids(search(0, "星空")));
        assertTrue(search(1, "星空").getJSONObject(0).getString("visitUrl").startsWith(TestSupport.serverUrl()));
    }

    @Test
    public void pagesEndWithLastPage() {
        MusicListBean first = (MusicListBean) call(l -> ServerApi.getMusicList(0, 1, l)).data;
        assertFalse(first.lastPage);
        assertEquals(6, first.list.size());
        assertTrue(first.list.get(0).listenCount >= first.list.get(5).listenCount);
        MusicListBean last = (MusicListBean) call(l -> ServerApi.getMusicList(0, 3, l)).data;
        assertTrue(last.lastPage);
        assertEquals(1, last.list.size());
        assertEquals(2, ((MusicListBean) call(l -> ServerApi.getMusicList(6, 1, l)).data).list.size());
        ImageListBean images = (ImageListBean) call(l -> ServerApi.getWallpaperList(1, 1, l)).data;
        assertTrue(images.lastPage);
        assertEquals(3, images.photoList.size());
    }

    @Test
    public void likesShowInCollectionUntilUnliked() {
        assertEquals("401", call(l -> ServerApi.getCollectionList(2, 1, l)).code);
        TestSupport.loginVisitor();
        assertNull(call(l -> ServerApi.addOperation("m3", true, 2, l)).code);
        call(l -> ServerApi.addOperation("v2", true, 0, l));
        MusicListBean liked = (MusicListBean) call(l -> ServerApi.getCollectionList(2, 1, l)).data;
        assertEquals(1, liked.list.size());
        assertEquals("m3", liked.list.get(0).id);
        assertTrue(liked.list.get(0).like);
        assertEquals("v2", ((VideoListBean) call(l -> ServerApi.getCollectionList(0, 1, l)).data).list.get(0).id);
        call(l -> ServerApi.addOperation("m3", false, 2, l));
        assertTrue(((MusicListBean) call(l -> ServerApi.getCollectionList(2, 1, l)).data).list.isEmpty());
    }

    @Test
    public void uploadIsStoredAndServed() throws Exception {
        TestSupport.loginVisitor();
        File file = File.createTempFile("cover", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 0, 13, 10, 45, 45});
        UploadFileResult result = (UploadFileResult) call(l -> ServerApi.uploadFile(file, l)).data;
        try (java.io.InputStream in = new URL(result.url).openStream()) {
            assertEquals(8, in.readAllBytes().length);
        }
    }

    @Test
    public void failuresReachOnError() {
        TestSupport.setServerUrl("http://127.0.0.1:1/");
        assertEquals("-1", call(ServerApi::getDiscoverList).code);
    }

    @Test
    public void loginNetAnswersObserverAndLiveData() {
        String[] got = new String[1];
        LoginNet.get().login("13800000000", "secret", new ApiObserver<LoginBean>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                got[0] = response.getData().token;
            }

            @Override
            public void onFailure(int code, String msg) {
                got[0] = "failed " + code;
            }
        });
        assertTrue(TestSupport.idleUntil(() -> got[0] != null, 10000));
        assertFalse(got[0].startsWith("failed"));
        MutableLiveData<Object> packages = new MutableLiveData<>();
        LoginNet.get().getPackages(packages);
        assertTrue(TestSupport.idleUntil(() -> packages.getValue() != null, 10000));
        PackageBean bean = (PackageBean) ((Response) ((ResponseWrapper) packages.getValue()).response).getData();
        assertNotNull(bean.config.price.get(0).name);
    }
}
