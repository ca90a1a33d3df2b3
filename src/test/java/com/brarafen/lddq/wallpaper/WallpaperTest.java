/*
 * Tests wallpaper browsing and the actions on the detail screen, against the stub server as a
 * visitor. Covered are category tabs, paging, like, static and live wallpaper, call show, the
 * floating window, the lock service, download and share, the VIP gate, and the video and image
 * players. firstPage fetches page 1 for a type. details starts WallpaperDetailsActivity through
 * its launch method from a throwaway host and builds it from the captured intent. click presses a
 * view on the page currently shown. Asynchronous results are awaited with idleUntil, or with
 * settle where a smooth scroll needs looper time to pass.
 */
package com.brarafen.lddq.wallpaper;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.call;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.TransparentSettingActivity;
import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.activity.ImageDetailsActivity;
import com.brarafen.lddq.activity.DiyActivity;
import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import com.brarafen.lddq.activity.VideoDetailsActivity;
import com.brarafen.lddq.bean.ImageListBean;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.VideoListBean;
import com.brarafen.lddq.fragment.CategoryFragment;
import com.brarafen.lddq.fragment.CategoryMiddleFragment;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.service.FloatWindowService;
import com.brarafen.lddq.service.LockScreenWindowService;
import com.brarafen.lddq.service.VideoLiveWallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.main.base.util.AppUtils2;
import app.main.core.data.store.Constants;
import app.wallpaper.DownloadActionHandler;
import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Type 0 reads the video list; any other type reads the photoList of the image list. For
     * example, type 1 gives the images whose first id is i1.
     */
    private static ArrayList<MediaDetailsInfo> firstPage(int type) {
        Object data = call(l -> ServerApi.getWallpaperList(type, 1, l)).data;
        return type == 0 ? ((VideoListBean) data).list : ((ImageListBean) data).photoList;
    }

    /**
     * The host is an empty activity, used only to capture the intent that launch starts. The
     * details screen is then built from that intent.
     */
    private static WallpaperDetailsActivity details(int type, int position) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WallpaperDetailsActivity.launch(host, type, firstPage(type), position, 1, 0);
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void click(WallpaperDetailsActivity activity, int id) {
        // The pager's first child is its internal RecyclerView. The holder of the current item
        // must be bound, or findViewHolderForAdapterPosition returns null and the click throws.
        RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(activity.viewPager.getCurrentItem()).itemView.findViewById(id).performClick();
    }

    @Test
    public void wallpaperTabListsCategoriesAndOpensDetails() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryMiddleFragment middle = new CategoryMiddleFragment();
        // commitNow adds the fragment synchronously, so middle.pager can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, middle).commitNow();
        CategoryFragment category = (CategoryFragment) middle.pager.items.get(0);
        // The first tab loads 7 items. Selecting the second tab replaces them with 3 items of
        // mediaType 1.
        assertTrue(idleUntil(() -> category.data.size() == 7, 5000));
        assertEquals(2, category.tabLayout.getTabCount());
        assertEquals("动态壁纸", category.tabLayout.getTabAt(0).getText());
        category.tabLayout.getTabAt(1).select();
        assertTrue(idleUntil(() -> category.data.size() == 3 && category.data.get(0).mediaType == 1, 5000));
        // Lets the list bind its rows before the third row is looked up.
        shadowOf(getMainLooper()).idle();
        category.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
        WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        // The details screen opens on the clicked position 2 and holds the same item there.
        assertEquals(2, details.viewPager.getCurrentItem());
        assertEquals(category.data.get(2).id, details.pagerAdapter.items.get(2).id);
        category.getView().findViewById(R.id.tv_diy).performClick();
        assertEquals(DiyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // commit writes the flag synchronously, so refresh reads it. With isOpen set, refresh
        // leaves a single tab, and the list reloads 3 items.
        host.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putBoolean("isOpen", true).commit();
        category.refresh();
        assertEquals(1, category.tabLayout.getTabCount());
        assertEquals("静态壁纸", category.tabLayout.getTabAt(0).getText());
        assertTrue(idleUntil(() -> category.data.size() == 3, 5000));
    }

    @Test
    public void detailsShowItemAndLoadNextPageAtEnd() {
        // Opening at position 5 of the first video page loads the next page. The list grows to 7,
        // ending with v7; that page is the last, and the refresh indicator stops.
        WallpaperDetailsActivity activity = details(0, 5);
        assertEquals(5, activity.viewPager.getCurrentItem());
        assertTrue(idleUntil(() -> activity.pagerAdapter.items.size() == 7, 5000));
        assertEquals("v7", activity.pagerAdapter.items.get(6).id);
        assertTrue(activity.isLastPage);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void likeToggles() {
        WallpaperDetailsActivity activity = details(1, 0);
        // The first click marks item 0 as liked, selects the icon, and adds i1 to the server's
        // collection. The second click undoes both.
        click(activity, R.id.img_like);
        assertTrue(idleUntil(() -> activity.pagerAdapter.items.get(0).like, 5000));
        assertTrue(activity.pagerAdapter.currentHolder.rootView.findViewById(R.id.img_like).isSelected());
        assertEquals("i1", ((ImageListBean) call(l -> ServerApi.getCollectionList(1, 1, l)).data).photoList.get(0).id);
        click(activity, R.id.img_like);
        assertTrue(idleUntil(() -> !activity.pagerAdapter.items.get(0).like, 5000));
        assertTrue(((ImageListBean) call(l -> ServerApi.getCollectionList(1, 1, l)).data).photoList.isEmpty());
    }

    @Test
    public void staticWallpaperAndLockScreenGetTheBitmap() {
        WallpaperDetailsActivity activity = details(1, 0);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // tv_lock sets only the lock-screen bitmap, leaving the system wallpaper empty until
        // tv_wallpaper is clicked. Setting the wallpaper also records i1 first in the wallpaper
        // history.
        click(activity, R.id.tv_lock);
        assertTrue(idleUntil(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null, 5000));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        click(activity, R.id.tv_wallpaper);
        assertTrue(idleUntil(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null, 5000));
        assertEquals("设置壁纸成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("i1", AppUtils2.getWallpaperHistory(activity).get(0).id);
    }

    @Test
    public void liveWallpaperOpensChooserWithVideoLiveWallpaper() {
        WallpaperDetailsActivity activity = details(0, 0);
        // For a video the wallpaper button copies the file to wallpaper.mp4 in the external cache.
        // It then starts the system live-wallpaper chooser, naming VideoLiveWallpaper.
        click(activity, R.id.tv_wallpaper);
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        assertEquals(new ComponentName(activity, VideoLiveWallpaper.class), intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(new File(activity.getExternalCacheDir(), "wallpaper.mp4").length() > 0);
    }

    @Test
    public void callShowStoresThePath() {
        WallpaperDetailsActivity activity = details(0, 1);
        click(activity, R.id.tv_call);
        // The call-show action stores the path of a file named video.mp4 under sp_video_key.
        assertTrue(idleUntil(() -> Constants.sp.getValue().getString("sp_video_key", null) != null, 5000));
        assertTrue(new File(Constants.sp.getValue().getString("sp_video_key", null)).getName().equals("video.mp4"));
    }

    @Test
    public void floatingWindowStartsItsService() {
        WallpaperDetailsActivity activity = details(1, 0);
        // tv_float starts FloatWindowService with an existing file path, then
        // TransparentSettingActivity, which in turn opens the overlay permission settings.
        click(activity, R.id.tv_float);
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedService() != null, 5000));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), service.getComponent().getClassName());
        assertEquals("action_full_screen_touch_disable", service.getAction());
        assertTrue(new File(service.getStringExtra("path")).exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentSettingActivity.class.getName(), next.getComponent().getClassName());
        TransparentSettingActivity setting = Robolectric.buildActivity(TransparentSettingActivity.class, next).setup().get();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void expiredMemberPassesTheVipScreenThenDownloads() {
        // memberStatus is set to "1" while memberEnd is left as it was. The download first opens
        // BecomeVipActivity for a result.
        MyApplication.getUserInfo().memberStatus = "1";
        WallpaperDetailsActivity activity = details(1, 0);
        click(activity, R.id.tv_download);
        Intent vip = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BecomeVipActivity.class.getName(), vip.getComponent().getClassName());
        // Even after a cancelled VIP screen, adPosition becomes 8 and the download goes on to
        // succeed.
        shadowOf(activity).receiveResult(vip, Activity.RESULT_CANCELED, null);
        assertEquals(8, activity.adPosition);
        assertTrue(idleUntil(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void otherBranchesLockServiceDownloadShareAndFailure() {
        WallpaperDetailsActivity video = details(0, 0);
        // For a video, tv_lock starts LockScreenWindowService with the path of a downloaded file.
        click(video, R.id.tv_lock);
        assertTrue(idleUntil(() -> shadowOf(video).peekNextStartedService() != null, 5000));
        Intent lock = shadowOf(video).getNextStartedService();
        assertEquals(LockScreenWindowService.class.getName(), lock.getComponent().getClassName());
        assertTrue(new File(lock.getStringExtra("path")).exists());

        WallpaperDetailsActivity image = details(1, 0);
        // The image download ends with the success toast and a media-scanner broadcast. Share then
        // starts a chooser whose wrapped intent streams a uri under the app's provider authority.
        click(image, R.id.tv_download);
        assertTrue(idleUntil(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(shadowOf(image.getApplication()).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        click(image, R.id.tv_share);
        assertTrue(idleUntil(() -> shadowOf(image).peekNextStartedActivity() != null, 5000));
        Intent share = shadowOf(image).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.brarafen.lddq.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        DownloadActionHandler handler = image.downloadHandler;
        handler.setParams("i2", TestSupport.serverUrl() + "media/cover.jpg", 4, 0, 8);
        handler.downloadAndApply();
        assertTrue(idleUntil(() -> shadowOf(image).peekNextStartedActivity() != null, 5000));
        assertEquals("audio/*", shadowOf(image).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        handler.setParams("i2", TestSupport.serverUrl() + "media/none.jpg", 5, 1, 8);
        handler.downloadAndApply();
        assertTrue(idleUntil(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * Advances the main looper in 100 ms steps, at most 50 times (5 s of looper time), so smooth
     * scrolls can finish. It returns the last check of the condition.
     */
    private static boolean settle(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return done.getAsBoolean();
    }

    @Test
    public void liveWallpaperPlaysTheCopiedVideo() {
        VideoLiveWallpaper service = Robolectric.setupService(VideoLiveWallpaper.class);
        // ShadowMediaPlayer needs media info registered for a data source before it can play it.
        // Here the copied wallpaper.mp4 in the cache is registered with a length of 5000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service.getExternalCacheDir() + "/wallpaper.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoLiveWallpaper.VideoEngine engine = (VideoLiveWallpaper.VideoEngine) service.onCreateEngine();
        // Creating the surface starts playback of that file in the engine's player.
        engine.onSurfaceCreated(new SurfaceView(service).getHolder());
        assertTrue(engine.player.isPlaying());
    }

    @Test
    public void videoDetailsPlaysTheSnappedVideo() {
        WallpaperDetailsActivity details = details(0, 0);
        // Clicking iv_bg on a video opens VideoDetailsActivity.
        click(details, R.id.iv_bg);
        Intent intent = shadowOf(details).getNextStartedActivity();
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        activity.recyclerView.smoothScrollToPosition(1);
        // Once the scroll has reached page 1, that page's player is the current Jzvd and is
        // preparing.
        assertTrue(settle(() -> activity.currentPosition == 1));
        VideoDetailsActivity.VideoViewHolder page = (VideoDetailsActivity.VideoViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1);
        assertSame(page.player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, page.player.state);
    }

    @Test
    public void imageDetailsPages() {
        // The image list is passed under the "videos" key with start position 0. Scrolling to 2
        // must update currentPosition.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivity.class).putExtra("videos", firstPage(1)).putExtra("position", 0);
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        activity.recyclerView.smoothScrollToPosition(2);
        assertTrue(settle(() -> activity.currentPosition == 2));
    }
}
