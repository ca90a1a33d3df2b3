/*
 * Drives SearchMusicActivity, which searches for the "keyword" extra. Its result RecyclerView is
 * the first child of the content view, and open waits until the expected number of rows is laid
 * out. Tapping a row checks it and saves the song under "ringMusic" in the "user" preferences; the
 * tests look for the song's quoted id there. setUp registers this object on EventBus so setRing
 * records any EB_SetRing the screen posts.
 */
package com.brarafen.lddq.search;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.activity.SearchMusicActivity;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.MusicBean;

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

@RunWith(RobolectricTestRunner.class)
public class SearchMusicActivityTest {
    SearchMusicActivity activity;
    RecyclerView rv;
    EB_SetRing setRing;

    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
        EventBus.getDefault().register(this);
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
     * Rows load asynchronously, so this polls for up to 5 s until exactly rows children are laid
     * out.
     */
    void open(Intent intent, int rows) {
        activity = Robolectric.buildActivity(SearchMusicActivity.class, intent).setup().get();
        rv = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(idleUntil(() -> rv.getChildCount() == rows, 5000));
    }

    void open(String keyword, int rows) {
        open(new Intent(RuntimeEnvironment.getApplication(), SearchMusicActivity.class).putExtra("keyword", keyword), rows);
    }

    /**
     * Returns "" when nothing is stored, so the contains checks simply fail instead of throwing.
     */
    String ringMusic() {
        return activity.getSharedPreferences("user", 0).getString("ringMusic", "");
    }

    @Test
    public void discoverSongOpensTheMusicSearchForIt() {
        // SearchActivity is built without extras; its discover list loads from the server before a
        // row can be tapped.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView discover = search.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> discover.getChildCount() > 0, 5000));
        discover.getChildAt(0).performClick();
        String title = ((MusicBean) search.discoverAdapter.data.get(0)).getMuTitle();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // Tapping a discover song starts the music search with that song's title as the keyword,
        // and the opened search shows one matching row.
        assertEquals(title, intent.getStringExtra("keyword"));
        open(intent, 1);
        assertEquals(title, activity.musicAdapter.data.get(0).getMuTitle());
    }

    @Test
    public void checksOneRowAtATimeAndRemembersIt() {
        open("林晓", 2);
        // Tapping row 0 checks it and saves "m1"; tapping row 1 moves the check and saves "m7".
        rv.getChildAt(0).performClick();
        assertEquals(0, activity.musicAdapter.checkedPosition);
        assertTrue(idleUntil(() -> ringMusic().contains("\"m1\""), 5000));
        rv.getChildAt(1).performClick();
        assertEquals(1, activity.musicAdapter.checkedPosition);
        assertTrue(idleUntil(() -> ringMusic().contains("\"m7\""), 5000));
        // Tapping the checked row again clears the check to -1.
        rv.getChildAt(1).performClick();
        assertEquals(-1, activity.musicAdapter.checkedPosition);
    }

    @Test
    public void likesDownloadsAndMakesARing() {
        open("林晓", 2);
        rv.getChildAt(0).findViewById(R.id.like).performClick();
        assertTrue(idleUntil(() -> activity.musicAdapter.data.get(0).isLike(), 5000));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        rv.getChildAt(0).findViewById(R.id.download).performClick();
        assertTrue(idleUntil(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After this download the download handler's adPosition is 7.
        assertEquals(7, activity.downloadHandler.adPosition);

        // Without permissions, the more button still checks the row and saves "m7", but posts no
        // EB_SetRing.
        rv.getChildAt(1).findViewById(R.id.iv_more).performClick();
        assertTrue(ringMusic().contains("\"m7\""));
        assertNull(setRing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        // Once storage and CALL_PHONE are granted, the same tap posts EB_SetRing for "m7".
        rv.getChildAt(1).findViewById(R.id.iv_more).performClick();
        assertEquals("m7", setRing.id);
    }
}
