/*
 * Robolectric tests of the ring tab on the main screen. Each test opens a MainActivity through
 * Home.open, then drives the ring fragment's tab layout, recommendation list, category pages and
 * row buttons. It checks the intents started, the adapter data and the server state read back
 * through ServerApi. Work that finishes later is awaited with TestSupport.idleUntil, which takes a
 * condition and a timeout in milliseconds. tearDown drains the main looper after every test.
 */
package com.brarafen.lddq.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.fragment.RingChildFragment;
import com.brarafen.lddq.fragment.RingFragment;
import com.brarafen.lddq.net.ServerApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ringtone.util.MusicStore;

@RunWith(RobolectricTestRunner.class)
public class RingFragmentTest {
    @After
    public void tearDown() {
        // Runs every task still queued on the main looper once a test ends, so callbacks posted
        // during the test complete before the next test starts.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reduces songs to their ids in list order, so a whole list can be compared in one
     * assertEquals. An empty list gives an empty list.
     */
    private static List<String> ids(List<MusicBean> list) {
        List<String> ids = new ArrayList<>();
        for (MusicBean m : list) ids.add(m.id);
        return ids;
    }

    @Test
    public void ringTabShowsCategoriesAndRecommendedSongs() {
        MainActivity activity = Home.open();
        // Eleven tabs are expected, and tab 3's custom view must show this name in its tv_name
        // text.
        assertEquals(11, activity.ringFragment.tabLayout.getTabCount());
        assertEquals("古风", ((TextView) activity.ringFragment.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tv_name)).getText().toString());
        // Order matters: the recommendation adapter must hold exactly these four ids, in this
        // order.
        assertEquals(List.of("m10", "m4", "m3", "m7"), ids(activity.ringFragment.recommendAdapter.data));
        RingFragment ring = activity.ringFragment;
        // The pager fills the scroll view below the tab bar, so its height is the scroll view
        // height minus the tab layout height; for example, 800 - 100 gives 700.
        assertEquals(ring.scroll_view.getHeight() - ring.tabLayout.getHeight(), ring.viewPager.getLayoutParams().height);
        // Scrolling half the distance to flag_view's top must leave view_alpha at 0.5, within 0.05
        // either way.
        ring.scroll_view.scrollTo(0, ring.flag_view.getTop() / 2);
        assertEquals(0.5f, ring.view_alpha.getAlpha(), 0.05f);
        activity.findViewById(R.id.search_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // fromType 2 tells the search screen where it was opened from. A missing extra would read
        // as the default 0 and fail the check.
        assertEquals(2, intent.getIntExtra("fromType", 0));
    }

    @Test
    public void categoryPageListsItsSongs() {
        MainActivity activity = Home.open();
        MusicListBean hottest = (MusicListBean) TestSupport.call(l -> ServerApi.getMusicList(0, 1, l)).data;
        // Only the first hottest.list.size() ids of page 0 are compared, because the page may
        // already have loaded more rows than this one server page.
        assertEquals(ids(hottest.list), ids(Home.page(activity, 0).adapter.data).subList(0, hottest.list.size()));
        activity.ringFragment.tabLayout.getTabAt(2).select();
        assertEquals(2, activity.ringFragment.viewPager.getCurrentItem());
        // Selecting tab 2 moves the pager to item 2, whose page loads later, so the test waits up
        // to 10 s for its two rows.
        assertTrue(TestSupport.idleUntil(() -> Home.page(activity, 2).adapter.getItemCount() == 2, 10000));
        assertEquals(List.of("m2", "m12"), ids(Home.page(activity, 2).adapter.data));
    }

    @Test
    public void recommendedSongOpensThePlayerWithTheList() {
        MainActivity activity = Home.open();
        // Position 2 of the recommendation list is m3, as the order checked above shows.
        Home.row(activity.ringFragment.rv_recommend, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m3", ((MusicBean) intent.getSerializableExtra("data")).id);
        // The play list stored through MusicStore becomes the whole recommendation list, not just
        // the clicked song.
        assertEquals(List.of("m10", "m4", "m3", "m7"), ids(MusicStore.getPlayList(activity)));
    }

    @Test
    public void songCollectedInThePlayerShowsLikedInItsPage() {
        MainActivity activity = Home.open();
        RingChildFragment page = Home.page(activity, 0);
        Home.row((RecyclerView) page.getView(), 0).performClick();
        // the player gets its own copy of the song, as an intent delivered between processes does
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads the intent from the beginning of what was
        // written.
        parcel.setDataPosition(0);
        PlayMusicActivity player = Robolectric.buildActivity(PlayMusicActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        player.findViewById(R.id.img_collect).performClick();
        // The page's own MusicBean is not the player's copy, so its like flag only turns true if
        // the change is passed back to the page.
        assertTrue(TestSupport.idleUntil(() -> page.adapter.data.get(0).like, 5000));
    }

    @Test
    public void rowActions() {
        MainActivity activity = Home.open();
        // Storage permissions are granted up front, so download, share and set-ring run without
        // stopping at a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RingChildFragment page = Home.page(activity, 0);
        RecyclerView list = (RecyclerView) page.getView();
        // Keeps this row's MusicBean so later checks can watch its fields directly.
        MusicBean music = page.adapter.data.get(1);

        // Tapping iv_more expands row 1: expandedPosition records it and the row's ll_setting
        // panel becomes visible.
        Home.row(list, 1).findViewById(R.id.iv_more).performClick();
        assertEquals(1, page.adapter.expandedPosition);
        assertEquals(View.VISIBLE, Home.row(list, 1).findViewById(R.id.ll_setting).getVisibility());

        Home.row(list, 1).findViewById(R.id.like).performClick();
        assertTrue(TestSupport.idleUntil(() -> music.like, 10000));
        MusicListBean liked = (MusicListBean) TestSupport.call(l -> ServerApi.getCollectionList(2, 1, l)).data;
        // The server's type-2 collection must now hold exactly this one song.
        assertEquals(List.of(music.id), ids(liked.list));

        Home.row(list, 1).findViewById(R.id.ll_download).performClick();
        assertTrue(TestSupport.idleUntil(() -> "下载成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        // The activity's download handler records the resource it last worked on.
        assertEquals(music.id, activity.downloadHandler.resourceId);

        Home.row(list, 1).findViewById(R.id.do_share).performClick();
        // Each row action sets its own actionType on the shared download handler: 9 for share,
        // then 7 for set ring below. Share later starts an ACTION_CHOOSER intent.
        assertEquals(9, activity.downloadHandler.actionType);
        assertTrue(TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        Home.row(list, 1).findViewById(R.id.ll_set_ring).performClick();
        // Set ring from this screen starts BecomeVipActivity for a result and still records
        // actionType 7.
        assertEquals(BecomeVipActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(7, activity.downloadHandler.actionType);

        Home.row(list, 1).findViewById(R.id.ll_play).performClick();
        // Play opens the player with this row's song as the data extra.
        assertEquals(music.id, ((MusicBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).id);
    }
}
