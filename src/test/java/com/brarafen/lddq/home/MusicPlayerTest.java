/*
 * Robolectric tests of playback through the player screen. A tap on a song row opens
 * PlayMusicActivity, and the test then advances the main looper's clock so progress ticks,
 * completions and the auto-close countdown run. ShadowMediaPlayer entries set the lengths: 5000 ms
 * for the ring file that Home.open() registers and an hour for the auto-close song. A registered
 * IOException makes one source fail.
 */
package com.brarafen.lddq.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.bean.MusicBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    /** The player screen as a tap on the song at position of list opens it. */
    private static PlayMusicActivity play(MainActivity activity, RecyclerView list, int position) {
        // The row is laid out first so its holder exists; the click's started intent builds the
        // player screen.
        Home.row(list, position).performClick();
        PlayMusicActivity player = Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        return player;
    }

    @Test
    public void tappingASongPlaysIt() {
        MainActivity activity = Home.open();
        PlayMusicActivity player = play(activity, (RecyclerView) Home.page(activity, 0).getView(), 0);
        assertTrue(player.isPlaying);
        // The seek bar max equals the 5000 ms length registered in Home.open().
        assertEquals(5000, player.seekBar.getMax());
        // Two seconds of looper time show as 00:02.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", player.tv_currentTime.getText().toString());
        assertEquals(Home.page(activity, 0).adapter.data.get(0).id, activity.currentMusic.id);
    }

    @Test
    public void nextAndPreviousFollowThePlayListAndLoopType() {
        MainActivity activity = Home.open();
        PlayMusicActivity player = play(activity, activity.ringFragment.rv_recommend, 3);
        player.findViewById(R.id.img_next).performClick();
        shadowOf(getMainLooper()).idle();
        // From recommend item 3, next goes to m10, and previous twice goes back through m7 to m3,
        // following the play list the stub server returns.
        assertEquals("m10", player.currentMusic.id);
        player.findViewById(R.id.img_prev).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("m7", activity.currentMusic.id);
        player.findViewById(R.id.img_prev).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("m3", player.currentMusic.id);
        // 5.5 s passes the 5 s length, so the completion steps on from m3 to m7.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("m7", player.currentMusic.id);

        // With the loop mode changed by one tap, neither next nor the completion after 5.5 s
        // leaves m7, and playback goes on.
        player.findViewById(R.id.img_loop).performClick();
        player.findViewById(R.id.img_next).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("m7", player.currentMusic.id);
        assertTrue(player.isPlaying);
    }

    @Test
    public void autoCloseCountsDownAndStops() {
        MainActivity activity = Home.open();
        // An hour-long song keeps playing through the whole 30-minute countdown.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.ringFragment.recommendAdapter.data.get(0).audioUrl), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        PlayMusicActivity player = play(activity, activity.ringFragment.rv_recommend, 0);
        player.findViewById(R.id.img_timer).performClick();
        // Picks option 1 directly; the title below shows it as 30 minutes.
        player.autoCloseDialog.optionAdapter.selectedPosition = 1;
        player.autoCloseDialog.popupWindow.getContentView().findViewById(R.id.tv_set_music_timer).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView title = player.autoCloseDialog.titleView;
        // One second after setting, 30:00 has counted down to 29:59.
        assertEquals("离自动关闭音乐时间还剩：29:59", title.getText().toString());
        assertTrue(player.isPlaying);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("离自动关闭音乐时间还剩：00:00", title.getText().toString());
        // After 30 more minutes the count reaches 00:00 and playback has stopped.
        assertFalse(player.isPlaying);
    }

    @Test
    public void aFailingSongIsReported() {
        MainActivity activity = Home.open();
        MusicBean broken = activity.ringFragment.recommendAdapter.data.get(0);
        broken.audioUrl = "http://127.0.0.1:1/none.mp3";
        // The registered IOException makes this URL fail as a data source, and the test expects
        // the failure toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.audioUrl), new IOException("none"));
        play(activity, activity.ringFragment.rv_recommend, 0);
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }
}
