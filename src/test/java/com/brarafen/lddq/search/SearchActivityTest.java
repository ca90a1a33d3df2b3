/*
 * Drives SearchActivity, opened with fromType 2, against the stub server with a visitor logged in.
 * search types a word and fires the send action. Results load asynchronously into the first pager
 * fragment, a SearchMusicFragment, so tests poll its adapter data with idleUntil. The tests cover
 * the result list and its empty image, the saved search history, suggestions, the ranked discover
 * list, the actions on result rows and the video tab.
 */
package com.brarafen.lddq.search;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.fragment.SearchMusicFragment;
import com.brarafen.lddq.fragment.SearchVideoFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    SearchActivity activity;
    /**
     * Last EB_SetRing posted while this object is registered; only the row-actions test registers.
     */
    EB_SetRing setRing;

    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
        activity = open();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        shadowOf(getMainLooper()).idle();
    }

    @Subscribe
    public void onSetRing(EB_SetRing event) {
        setRing = event;
    }

    /**
     * Static so the history test can build a fresh activity and show that saved history is loaded
     * again.
     */
    static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("fromType", 2)).setup().get();
    }

    void search(String word) {
        activity.editText.setText(word);
        activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Returns null until the pager has created the fragment, which is why the polling conditions
     * check for null first.
     */
    SearchMusicFragment music() {
        return (SearchMusicFragment) activity.pagerAdapter.fragments.get(0);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (MusicBean m : music().musicAdapter.data) titles.add(m.getMuTitle());
        return titles;
    }

    /**
     * An id of 0 clicks the whole row, any other id the child view with that id; the row at that
     * position must already be bound.
     */
    static void click(RecyclerView rv, int position, int id) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void searchShowsTheSongsWithTheWordOrTheEmptyImage() {
        search("林晓");
        // "林晓" matches exactly two songs, in the order asserted on the next line, and results hide
        // the home layout.
        assertTrue(idleUntil(() -> music() != null && music().musicAdapter.data.size() == 2, 5000));
        assertEquals(Arrays.asList("清晨闹钟", "只想和你"), titles());
        assertEquals(View.GONE, activity.ll_home.getVisibility());
        assertEquals(View.GONE, music().emptyView.getVisibility());

        // A word with no matches empties the adapter and shows the empty image instead.
        search("没有这首歌");
        assertTrue(idleUntil(() -> music().emptyView.getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, music().musicAdapter.data.size());
    }

    @Test
    public void historyKeepsTheNewestFourAndReopensWithThem() {
        // A blank word is refused with a toast and never reaches the history.
        search(" ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Traced: six searches, and the repeated "海" is not moved to the front but keeps its
        // earlier place. The list holds four entries, so the oldest, "闹钟", drops out, leaving
        // "林晓", "星空", "海", "来电".
        for (String word : new String[]{"闹钟", "来电", "海", "星空", "林晓", "海"}) search(word);
        List<String> expected = Arrays.asList("林晓", "星空", "海", "来电");
        assertEquals(expected, activity.historyList);
        // History is saved newest first, joined by commas, under "SearchHistory" in the
        // "JUZHEN_WALLPAPER_NEW_DATA" preferences.
        assertEquals("林晓,星空,海,来电", activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getString("SearchHistory", null));

        activity = open();
        GridView history = activity.findViewById(R.id.gv_history);
        assertEquals(expected, activity.historyAdapter.items);
        // Tapping a saved word fills the box and runs the search, just as typing it would.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("林晓", activity.editText.getText().toString());
        assertTrue(idleUntil(() -> music() != null && music().musicAdapter.data.size() == 2, 5000));
    }

    @Test
    public void suggestionFillsTheBoxAndSearches() {
        GridView suggestions = activity.findViewById(R.id.gv_suggestion);
        // Suggestion position 1 is "阿杰"; tapping it fills the box and searches at once.
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
        assertEquals("阿杰", activity.editText.getText().toString());
        assertTrue(idleUntil(() -> music() != null && music().musicAdapter.data.size() == 2, 5000));
        assertEquals(Arrays.asList("老板来电", "抖音神曲"), titles());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void discoverListRanksTheTopThreeInTheirColours() {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> activity.discoverAdapter.data.size() == 10 && rv.getChildCount() >= 4, 5000));
        // Ranks 1 to 3 each get their own text colour and rank 4 a different one; the numbers are
        // shown from 1, not 0.
        int[] colours = {0xFFFF0000, 0xFFFF9A00, 0xFFDBC400, 0xFF4F4F4F};
        for (int i = 0; i < 4; i++) {
            TextView no = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_no);
            assertEquals(String.valueOf(i + 1), no.getText().toString());
            assertEquals(colours[i], no.getCurrentTextColor());
        }
    }

    @Test
    public void resultRowsPlayLikeDownloadAndSetRing() {
        // Storage permissions are granted first so the download and set-ring actions below are not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EventBus.getDefault().register(this);
        search("林晓");
        assertTrue(idleUntil(() -> music() != null && music().recyclerView.getChildCount() == 2, 5000));
        RecyclerView rv = music().recyclerView;

        // Tapping row 0 opens the player with song "m1" passed under "data".
        click(rv, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("m1", ((MusicBean) play.getSerializableExtra("data")).getId());

        click(rv, 1, R.id.like);
        assertTrue(idleUntil(() -> music().musicAdapter.data.get(1).isLike(), 5000));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        click(rv, 0, R.id.download);
        assertTrue(idleUntil(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After this download the download handler's adPosition is 6.
        assertEquals(6, activity.downloadHandler.adPosition);

        // The more button on row 1 posts an EB_SetRing for its song, "m7".
        click(rv, 1, R.id.iv_more);
        assertNotNull(setRing);
        assertEquals("m7", setRing.id);
    }

    @Test
    public void videoTabShowsFullRowCardsAndOpensTheDetails() {
        search("星空");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Selecting tab 1 creates the video fragment on demand, so the test waits for it and its
        // single card.
        tabs.getTabAt(1).select();
        assertTrue(idleUntil(() -> activity.pagerAdapter.fragments.get(1) != null && ((SearchVideoFragment) activity.pagerAdapter.fragments.get(1)).recyclerView.getChildCount() == 1, 5000));
        SearchVideoFragment video = (SearchVideoFragment) activity.pagerAdapter.fragments.get(1);
        assertEquals("v1", video.videos.get(0).getId());
        // The first video card spans 3 grid columns, and the selected tab's title is drawn larger
        // than the unselected one.
        assertEquals(3, ((GridLayoutManager) video.recyclerView.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertTrue(((TextView) tabs.getTabAt(1).getCustomView()).getTextSize() > ((TextView) tabs.getTabAt(0).getCustomView()).getTextSize());
        click(video.recyclerView, 0, 0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
