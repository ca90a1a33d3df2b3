/*
 * Robolectric tests of MyCollectActivity, whose pager shows collected, downloaded or uploaded
 * resources depending on the type and history flag passed to MyCollectActivity.launch. Each test
 * seeds the stub server through ServerApi calls run by TestSupport.call. It then opens the
 * activity the way launch starts it and switches pager pages. Finally it waits with idleUntil for
 * lists, empty images, paging flags and download-handler fields to reach the expected values.
 * setUp points requests at the stub server and logs in a visitor; tearDown drains the main looper.
 */
package com.brarafen.lddq.my;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.call;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.MyCollectActivity;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.fragment.MyCollectRingFragment;
import com.brarafen.lddq.fragment.MyCollectWallpaperFragment;
import com.brarafen.lddq.fragment.MyUploadResourcesFragment;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.net.Net;
import com.brarafen.lddq.net.ServerApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {
    /**
     * The activity under test. open sets it, and page and the assertions then use it.
     */
    MyCollectActivity activity;

    @Before
    public void setUp() {
        // Every test starts against the stub server with a visitor logged in, which the like calls
        // and list requests below rely on.
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Collects one resource on the server and returns once the answer is in. Ring ids m… are liked
     * with type 2, and video ids v… with type 0.
     */
    static void like(String id, int type) {
        call(l -> ServerApi.addOperation(id, true, type, l));
    }

    <T extends Fragment> T page(int position) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Idling lets the pager create and attach the selected page before it is looked up.
        shadowOf(getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment at a position. The result is null if that page was never created.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    <T extends Fragment> T open(int type, boolean history) {
        // launch needs an activity to start from. The intent it starts is captured and used to
        // build MyCollectActivity, so the extras match a real launch.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyCollectActivity.launch(host, type, history);
        activity = Robolectric.buildActivity(MyCollectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Page 0's fragment class depends on type. The unchecked cast takes the type of the
        // caller's variable.
        return page(0);
    }

    static void clickChild(RecyclerView rv, int position, int id) {
        // Idles first so the row is bound, because findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // Idles again so work posted by the click runs before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void collectionsPageUntilTheLastPageAndCloses() {
        // Eight rings are liked (m1 to m8) plus one video. Rings come newest first in pages of
        // six, so m8 leads and a second page of two follows.
        for (int i = 1; i <= 8; i++) like("m" + i, 2);
        like("v1", 0);
        MyCollectRingFragment rings = open(0, false);
        assertTrue(idleUntil(() -> rings.adapter.data.size() >= 6, 20000));
        assertEquals("m8", rings.adapter.data.get(0).id);
        // Scrolling to row 5, the end of the first page, asks for the next page.
        rings.recyclerView.scrollToPosition(5);
        assertTrue(idleUntil(() -> rings.adapter.data.size() == 8, 20000));
        // 8 = 6 + 2: the second page is short, so the list is marked last and load-more is
        // switched off.
        assertEquals(2, rings.pageNum);
        assertTrue(rings.lastPage);
        assertFalse(rings.adapter.mLoadMoreEnable);
        assertEquals(View.GONE, rings.ivNull.getVisibility());
        MyCollectWallpaperFragment videos = page(1);
        assertTrue(idleUntil(() -> videos.adapter.data.size() == 1, 20000));
        MyCollectWallpaperFragment images = page(2);
        // Nothing was collected for page 2, so only its empty image shows.
        assertTrue(idleUntil(() -> images.ivNull.getVisibility() == View.VISIBLE, 20000));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The end of the list asks for the next page with the server gone, then again with it back. */
    static void loadMoreFailsThenRetries(BaseQuickAdapter<?> adapter) {
        // No server listens at this address, so the next page request fails.
        TestSupport.setServerUrl("http://127.0.0.1:1/");
        adapter.loadMoreListener.onLoadMoreRequested();
        // Waits until the OkHttp dispatcher has no running calls, then idles so the failure
        // callback runs on the main thread.
        assertTrue(idleUntil(() -> Net.get().client().dispatcher().runningCallsCount() == 0, 20000));
        shadowOf(getMainLooper()).idle();
        TestSupport.useStubServer();
        // With the stub server back, the retry must ask for the same page the failed request
        // wanted.
        adapter.loadMoreListener.onLoadMoreRequested();
    }

    @Test
    public void failedLoadMoreIsAskedAgainForTheSamePage() {
        // With pages of six, 13 rings load as 6 + 6 + 1 and 7 videos as 6 + 1.
        for (int i = 1; i <= 13; i++) like("m" + i, 2);
        for (int i = 1; i <= 7; i++) like("v" + i, 0);
        MyCollectRingFragment rings = open(0, false);
        // The first two pages fill the rows on screen; the third is asked for at the end.
        assertTrue(idleUntil(() -> rings.adapter.data.size() == 12 && !rings.adapter.loading, 20000));
        loadMoreFailsThenRetries(rings.adapter);
        assertTrue(idleUntil(() -> rings.adapter.data.size() == 13, 20000));
        // m1 was liked first, so it comes last. Seeing it at index 12 shows the retry fetched page
        // 3 and not a later one.
        assertEquals("m1", rings.adapter.data.get(12).id);
        MyCollectWallpaperFragment videos = page(1);
        assertTrue(idleUntil(() -> videos.adapter.data.size() == 6 && !videos.adapter.loading, 20000));
        loadMoreFailsThenRetries(videos.adapter);
        assertTrue(idleUntil(() -> videos.adapter.data.size() == 7, 20000));
    }

    /** What the layout runs when the user pulls the list down, and the answer to it. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Calling it
        // by reflection runs the same callback a pull does, without simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Waits for the refresh request to finish, then idles so its answer is applied on the main
        // thread.
        assertTrue(idleUntil(() -> Net.get().client().dispatcher().runningCallsCount() == 0, 20000));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void emptyCollectionShowsTheEmptyImage() throws Exception {
        MyCollectRingFragment rings = open(0, false);
        assertTrue(idleUntil(() -> rings.ivNull.getVisibility() == View.VISIBLE, 20000));
        assertEquals(0, rings.adapter.getItemCount());
        // Something collected later shows once, however often the list is pulled down.
        like("m2", 2);
        pullToRefresh(rings.swipeRefreshLayout);
        pullToRefresh(rings.swipeRefreshLayout);
        // The second pull must not append the row again: the count stays at 1 and the empty image
        // hides.
        assertEquals(1, rings.adapter.getItemCount());
        assertEquals(View.GONE, rings.ivNull.getVisibility());
    }

    /**
     * The last EB_SetRing delivered while this test object is registered on EventBus.
     */
    EB_SetRing setRing;

    /**
     * Uses EventBus's default thread mode, so the event is delivered on the thread that posts it.
     */
    @Subscribe
    public void onSetRing(EB_SetRing event) {
        setRing = event;
    }

    @Test
    public void rowActionsCheckLikePlayAndSetRing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        like("m3", 2);
        MyCollectRingFragment rings = open(0, false);
        assertTrue(idleUntil(() -> rings.adapter.data.size() == 1, 20000));
        clickChild(rings.recyclerView, 0, R.id.iv_more);
        assertEquals(0, rings.adapter.checkedPosition);
        // m3 was already liked, so do_like here removes the like: the row's flag turns false and
        // the server's type-2 collection becomes empty.
        clickChild(rings.recyclerView, 0, R.id.do_like);
        assertTrue(idleUntil(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(rings.adapter.data.get(0).like);
        assertEquals(0, ((MusicListBean) call(l -> ServerApi.getCollectionList(2, 1, l)).data).list.size());
        clickChild(rings.recyclerView, 0, R.id.ll_play);
        assertEquals(PlayMusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The test object is registered only around the set-ring click, so it catches that event
        // and does not stay registered.
        EventBus.getDefault().register(this);
        clickChild(rings.recyclerView, 0, R.id.ll_set_ring);
        EventBus.getDefault().unregister(this);
        assertEquals("m3", setRing.id);
    }

    @Test
    public void historyModeShowsWhatWasDownloaded() {
        // Download needs storage permissions; without them the handler would not be reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        like("m5", 2);
        MyCollectRingFragment rings = open(0, false);
        assertTrue(idleUntil(() -> rings.adapter.data.size() == 1, 20000));
        clickChild(rings.recyclerView, 0, R.id.iv_more);
        clickChild(rings.recyclerView, 0, R.id.ll_download);
        assertEquals("m5", activity.downloadHandler.resourceId);
        // A download from this list records actionType 5 and the song's id on the activity's
        // download handler.
        assertEquals(5, activity.downloadHandler.actionType);

        MyCollectRingFragment history = open(0, true);
        // Checked right after open's looper idle, without idleUntil, so the downloaded m5 is
        // already listed by then.
        assertEquals(1, history.adapter.data.size());
        assertEquals("m5", history.adapter.data.get(0).id);
        assertEquals(View.GONE, history.ivNull.getVisibility());
    }

    @Test
    public void myUploadsListWhatWasUploaded() throws Exception {
        File ring = File.createTempFile("ring", ".mp3"), image = File.createTempFile("image", ".jpg");
        // Type 2 uploads the mp3 and type 1 the jpg. The upload pager then shows videos, images
        // and rings at pages 0, 1 and 2.
        call(l -> ServerApi.uploadResource(2, ring, l));
        call(l -> ServerApi.uploadResource(1, image, l));
        MyUploadResourcesFragment videos = open(1, false);
        assertTrue(idleUntil(() -> videos.ivNull.getVisibility() == View.VISIBLE, 20000));
        MyUploadResourcesFragment images = page(1);
        assertTrue(idleUntil(() -> images.adapter.getItemCount() == 1, 20000));
        // The uploaded image's URL must end with the temp file's name.
        assertTrue(((MediaDetailsInfo) images.adapter.data.get(0)).imgUrl.endsWith(image.getName()));
        MyUploadResourcesFragment rings = page(2);
        assertTrue(idleUntil(() -> rings.adapter.getItemCount() == 1, 20000));
        // The uploaded ring takes the temp file's name as its title.
        assertEquals(ring.getName(), ((MusicBean) rings.adapter.data.get(0)).muTitle);
        // Asked again for a page, the pager gets the fragment that it already shows.
        assertSame(videos, ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(0));
    }
}
