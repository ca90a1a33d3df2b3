/*
 * Drives PlayMusicActivity under Robolectric against the stub server, with a visitor logged in.
 * setUp fetches the first page of songs and gives ShadowMediaPlayer media info for the first song
 * only. It also routes writes to media store audio row 1 into the ring buffer. Each test opens the
 * player with open(index), which goes through PlayMusicActivity.launch so the real launch extras
 * are used. Buttons are pressed with click, which idles the main looper afterwards. Broadcasts the
 * activity sends are read back with sent, and replies from the playback side are simulated with
 * answer.
 */
package com.brarafen.lddq.player;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.call;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.activity.LoginByWxActivity;
import com.brarafen.lddq.activity.MineRingListActivity;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.bean.EB_UpdateCollectStatus;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.bean.UserInfo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.main.base.util.AppUtils2;
import app.ringtone.util.MusicStore;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicActivityTest {
    Application app;
    ArrayList<MusicBean> songs;
    PlayMusicActivity activity;
    /**
     * Last collect event delivered while this test object is registered on the default EventBus;
     * only the collect test registers, so it stays null elsewhere.
     */
    EB_UpdateCollectStatus collected;
    /**
     * Receives every byte written to media store audio row 1, so ring.size() > 0 shows a ringtone
     * file was actually written.
     */
    ByteArrayOutputStream ring = new ByteArrayOutputStream();

    /**
     * The server stub and visitor login come first because the song list below is fetched from the
     * server with that session.
     */
    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
        app = RuntimeEnvironment.getApplication();
        // Ringtone setting writes audio to this content URI; registering the stream lets the tests
        // see the bytes without a real media store.
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), ring);
        // The tests index songs 0 to 4, so this first page must hold at least five songs.
        songs = ((MusicListBean) call(l -> ServerApi.getMusicList(0, 1, l)).data).list;
        // MediaInfo(5000, 0) gives the first song a 5000 ms duration and no preparation delay;
        // only songs.get(0) can be prepared, which the charge-sound test relies on when it expects
        // playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.get(0).audioUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void tearDown() {
        // Runs work still posted to the main looper so it cannot leak into the next test.
        shadowOf(getMainLooper()).idle();
    }

    @Subscribe
    public void onCollect(EB_UpdateCollectStatus event) {
        collected = event;
    }

    /**
     * The player is started from a plain host Activity, and the intent that host recorded is used
     * to build it, so the extras come from launch exactly as the app sends them.
     */
    private void open(int index) {
        Activity host = Robolectric.setupActivity(Activity.class);
        PlayMusicActivity.launch(host, songs.get(index), songs);
        activity = Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * performClick returns true only when a click listener ran, so the assert catches views that
     * have none; idling then runs anything the listener posted.
     */
    private void click(View view) {
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private View row(View root, int list, int position) {
        return row((RecyclerView) root.findViewById(list), position);
    }

    /**
     * RecyclerViews inside dialogs and popups are not laid out by the test, and
     * findViewHolderForAdapterPosition returns null for unbound rows. Measuring 1000 px wide and
     * up to 5000 px tall, then laying out, binds enough rows for the positions the tests use.
     */
    private View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches newest first, so when an action was broadcast several times the latest intent is
     * returned; null means it was never sent, which the timer test asserts.
     */
    private Intent sent(String action) {
        List<Intent> all = shadowOf(app).getBroadcastIntents();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (action.equals(all.get(i).getAction())) return all.get(i);
        }
        return null;
    }

    /**
     * setPackage limits the broadcast to this app, and idling lets the activity's receivers run
     * before the caller checks the screen.
     */
    private void answer(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Some starts happen only after asynchronous work, so this waits up to 10 s;
     * getNextStartedActivity then removes the intent so the next call sees the following start.
     */
    private Intent next() {
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Keeps the current userId but marks the user as a member (memberStatus "1") whose membership
     * ends one hour from now (now + 3600000 ms).
     */
    private void member() {
        UserInfo user = new UserInfo();
        user.userId = MyApplication.getUserInfo().userId;
        user.memberStatus = "1";
        user.memberEnd = System.currentTimeMillis() + 3600_000;
        MyApplication.setUserInfo(user);
    }

    /**
     * Sets the WRITE_SETTINGS app op for this app's uid; the tests switch it between MODE_ERRORED
     * and MODE_ALLOWED to steer the ringtone flow.
     */
    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Opens the more menu, picks a row and confirms. As the tests use it, option 1 targets the
     * notification sound, 2 the alarm and 3 the charge sound. Returns the dialog so callers can
     * check whether it closed.
     */
    private Dialog chooseRing(int option) {
        click(R.id.layout_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(row(dialog.getWindow().getDecorView(), R.id.rv_music_timer, option));
        click(dialog.findViewById(R.id.tv_set_music_timer));
        return dialog;
    }

    @Test
    public void controlsFollowThePlayer() {
        open(1);
        // Opening song 1 must at once ask the playback side to play that song through
        // MUSIC_CONTROL_PLAY_NEW.
        assertEquals(songs.get(1).id, ((MusicBean) sent("MUSIC_CONTROL_PLAY_NEW").getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA")).id);
        assertEquals("《" + songs.get(1).muTitle + "》", text(R.id.tv_title));
        assertEquals(songs.get(1).signer, text(R.id.tv_author));
        assertEquals(songs.get(1).muDesc, text(R.id.tv_desc));

        answer(new Intent("MUSIC_AUTO_PAUSE"));
        // After a pause report the play button is selected; clicking it sends PLAY and clears the
        // selection, and the second click below does the reverse.
        assertTrue(activity.img_play.isSelected());
        click(R.id.img_play);
        assertNotNull(sent("MUSIC_CONTROL_PLAY"));
        assertFalse(activity.img_play.isSelected());
        // Progress 65000 ms shows as "01:05" and duration 125000 ms as "02:05", while the seek bar
        // keeps the raw milliseconds as progress and max.
        answer(new Intent("MUSIC_AUTO_PLAYING").putExtra("MUSIC_PARAMS_CURRENT_PROGRESS", 65000).putExtra("MUSIC_PARAMS_CURRENT_DURATION", 125000));
        assertEquals("01:05", text(R.id.tv_currentTime));
        assertEquals("02:05", text(R.id.tv_totalTime));
        assertEquals(125000, activity.seekBar.getMax());
        assertEquals(65000, activity.seekBar.getProgress());
        click(R.id.img_play);
        assertNotNull(sent("MUSIC_CONTROL_PAUSE"));
        assertTrue(activity.img_play.isSelected());

        // The seek request is sent when tracking stops, so after setting progress the test calls
        // the listener's onStopTrackingTouch directly.
        activity.seekBar.setProgress(30000);
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBar);
        assertEquals(30000, sent("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS").getIntExtra("MUSIC_PARAMS_SET_PROGRESS", 0));

        click(R.id.img_next);
        assertNotNull(sent("MUSIC_CONTROL_PLAY_GO_NEXT"));
        click(R.id.img_prev);
        assertNotNull(sent("MUSIC_CONTROL_PLAY_GO_FRONT"));
        // A new-song report from the playback side must retitle the screen even though the
        // activity did not choose the song.
        answer(new Intent("MUSIC_AUTO_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", songs.get(0)));
        assertEquals("《" + songs.get(0).muTitle + "》", text(R.id.tv_title));
        answer(new Intent("MUSIC_AUTO_PLAY_ERROR").putExtra("MUSIC_PARAMS_ERROR_MESSAGE", "播放失败"));
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());

        // Each click moves the icon through loop one, random and list, and sends loop types 1, 2,
        // 0 in turn: (i + 1) % 3 for i = 0, 1, 2, starting from type 0.
        int[] icons = {R.drawable.icon_loop_one, R.drawable.icon_loop_random, R.drawable.icon_loop_list};
        for (int i = 0; i < 3; i++) {
            click(R.id.img_loop);
            assertEquals(icons[i], shadowOf(activity.img_loop.getDrawable()).getCreatedFromResId());
            assertEquals((i + 1) % 3, sent("MUSIC_CONTROL_PLAY_LOOP_TYPE").getIntExtra("MUSIC_PARAMS_LOOP_TYPE", -1));
        }

        click(R.id.img_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectTogglesTheLikeAtTheServer() {
        open(0);
        // Registration is undone in finally so a failed assert cannot leave this object subscribed
        // for later tests.
        EventBus.getDefault().register(this);
        try {
            click(R.id.img_collect);
            // The like request is asynchronous, so the selected state is polled until the server
            // answer arrives.
            assertTrue(idleUntil(() -> activity.img_collect.isSelected(), 5000));
            assertEquals(songs.get(0).id, collected.id);
            assertTrue(collected.like);
            // The server's collection list must now start with the liked song, which proves the
            // toggle reached the server and not only the button.
            MusicListBean likes = (MusicListBean) call(l -> ServerApi.getCollectionList(2, 1, l)).data;
            assertEquals(songs.get(0).id, likes.list.get(0).id);

            // An id the stub does not know makes the toggle fail; the button must stay selected,
            // so a failed request does not flip the shown state.
            activity.currentMusic = new MusicBean();
            activity.currentMusic.id = "gone";
            click(R.id.img_collect);
            assertTrue(idleUntil(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertTrue(activity.img_collect.isSelected());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void downloadNeedsLoginThenFetchesTheFile() {
        open(0);
        // With no user, download must open the WeChat login screen and add nothing to the music
        // history.
        MyApplication.setUserInfo(null);
        click(R.id.tv_download);
        assertEquals(LoginByWxActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(AppUtils2.getMusicHistory(app).isEmpty());

        TestSupport.loginVisitor();
        click(R.id.tv_download);
        // The history entry is checked right after the click, before the download finishes; the
        // file then appears as ring.mp3 in the app's external download folder.
        assertEquals(songs.get(0).id, AppUtils2.getMusicHistory(app).get(0).id);
        assertTrue(idleUntil(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(new File(app.getExternalFilesDir("download"), "ring.mp3").length() > 0);

        // Once "all_switch" in the "hhadsdk" preferences is false, download goes to login again
        // even though a user is logged in.
        app.getSharedPreferences("hhadsdk", 0).edit().putBoolean("all_switch", false).commit();
        click(R.id.tv_download);
        assertEquals(LoginByWxActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void buySharesTheDownloadedFile() {
        open(0);
        click(R.id.tv_buy);
        Intent chooser = next();
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT; its stream is a
        // content URI for the downloaded ring.mp3 served by the app's file provider.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://com.brarafen.lddq.provider/external_files/download/ring.mp3", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void timerSetsAutoCloseAndShowsTheCountdown() {
        open(0);
        click(R.id.img_timer);
        View timer = activity.autoCloseDialog.popupWindow.getContentView();
        assertTrue(activity.autoCloseDialog.popupWindow.isShowing());
        // While the timer popup is shown the window is dimmed to alpha 0.5; closing it in either
        // way must restore 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        click(row(timer, R.id.rv_music_timer, 1));
        click(timer.findViewById(R.id.tv_set_music_timer));
        // Row 1 of the timer list stands for 1800000 ms, which is 30 minutes.
        assertEquals(1800000L, sent("MUSIC_CONTROL_SET_AUTO_CLOSE").getLongExtra("MUSIC_PARAMS_AUTO_CLOSE", 0));
        assertFalse(activity.autoCloseDialog.popupWindow.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        answer(new Intent("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN").putExtra("MUSIC_PARAMS_AUTO_CLOSE", 1800000L).putExtra("MUSIC_PARAMS_AUTO_CLOSE_TIME", 125000L));
        // The remaining 125000 ms in the countdown report is shown as "02:05" in the popup title.
        assertEquals("离自动关闭音乐时间还剩：02:05", activity.autoCloseDialog.titleView.getText().toString());

        // Clearing old broadcasts lets the next check show that closing with the X sends no
        // auto-close request.
        shadowOf(app).clearBroadcastIntents();
        click(R.id.img_timer);
        click(activity.autoCloseDialog.popupWindow.getContentView().findViewById(R.id.iv_music_timer_close));
        assertNull(sent("MUSIC_CONTROL_SET_AUTO_CLOSE"));
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void ringForNonMemberOpensVipThenSetsAfterReturn() {
        open(0);
        chooseRing(1);
        Intent vip = next();
        assertEquals(BecomeVipActivity.class.getName(), vip.getComponent().getClassName());
        // A non-member only gets the VIP screen; nothing is set until that screen returns.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));

        // The result code is 0 and the data is null, yet the notification sound is still set
        // afterwards, so setting does not depend on the VIP screen's result.
        shadowOf(activity).receiveResult(vip, 0, null);
        assertTrue(idleUntil(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION) != null, 10000));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        // Only the chosen type changes: the phone ringtone stays unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertTrue(ring.size() > 0);
    }

    @Test
    public void ringForMemberNeedsPermissionsThenSetsIt() {
        open(0);
        member();
        // With write-settings refused and storage not granted, the flow asks for storage
        // permissions first.
        writeSettings(AppOpsManager.MODE_ERRORED);
        chooseRing(2);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseRing(2);
        // Once storage is granted, the next attempt opens the system write-settings screen; only
        // after both are allowed is the alarm set.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next().getAction());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        chooseRing(2);
        assertTrue(idleUntil(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM) != null, 10000));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(ring.size() > 0);

        // Option 3 needs no extra permission: it stores the song as the charge sound and closes
        // the dialog.
        Dialog dialog = chooseRing(3);
        assertEquals(songs.get(0).id, MusicStore.getChargeMusic(app).id);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chargeSoundPlaysWhenTheChargerIsConnected() {
        open(0);
        chooseRing(3);
        // Moving to song 1 shows that the charger event below switches back to the stored song
        // rather than playing the current one.
        click(R.id.img_next);
        assertEquals(songs.get(1).id, activity.currentMusic.id);
        // Song 0 is the one with media info from setUp, so it can be prepared and reported as
        // playing.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(getMainLooper()).idle();
        assertEquals(songs.get(0).id, activity.currentMusic.id);
        assertTrue(activity.isPlaying);
    }

    @Test
    public void playListPlaysATappedRow() {
        open(2);
        click(R.id.img_list);
        // The playlist popup opens with the current song, index 2, already selected.
        assertEquals(2, activity.playlistDialog.musicAdapter.selectedPosition);
        View list = activity.playlistDialog.popupWindow.getContentView();
        click(row(list, R.id.rv_ring_music, 4));
        assertEquals(4, activity.playlistDialog.musicAdapter.selectedPosition);
        assertEquals(songs.get(4).id, activity.currentMusic.id);
        // Tapping row 4 moves the selection, the current song, the play request and the title
        // together.
        assertEquals(songs.get(4).id, ((MusicBean) sent("MUSIC_CONTROL_PLAY_NEW").getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA")).id);
        assertEquals("《" + songs.get(4).muTitle + "》", text(R.id.tv_title));
    }

    @Test
    public void createRingListRefusesAnEmptyNameThenAddsTheSong() {
        open(0);
        click(R.id.img_list);
        View list = activity.playlistDialog.popupWindow.getContentView();
        click(list.findViewById(R.id.btn_create_ring_list));
        Dialog create = ShadowDialog.getLatestDialog();
        // Confirming with an empty name is refused with a toast and the dialog stays open.
        click(create.findViewById(R.id.tv_set_music_timer));
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_create_ring_name)).setText("我的最爱");
        // The counter shows the typed length against a limit of 18; the four-character name gives
        // "4/18".
        assertEquals("4/18", ((TextView) create.findViewById(R.id.tv_ring_name_count)).getText().toString());
        click(create.findViewById(R.id.tv_set_music_timer));
        assertTrue(idleUntil(() -> !create.isShowing(), 5000));

        View item = row(list, R.id.rv_ring_music, 1);
        // cv_add on row 1 offers the user's lists; the new list appears once the asynchronous load
        // finishes, still with 0 songs.
        click(item.findViewById(R.id.cv_add));
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> ((RecyclerView) add.findViewById(R.id.rv_ring_list)).getAdapter().getItemCount() == 1, 5000));
        View ringList = row(add.getWindow().getDecorView(), R.id.rv_ring_list, 0);
        assertEquals("我的最爱（0首）", ((TextView) ringList.findViewById(R.id.content)).getText().toString());
        click(ringList);
        assertTrue(idleUntil(() -> !add.isShowing(), 5000));
        // The server must now report one song in the list, and that song must be songs.get(1).
        RingListDetails saved = ((ArrayList<RingListDetails>) call(ServerApi::getRingLists).data).get(0);
        assertEquals(1, saved.ringtoneCount);
        assertEquals(songs.get(1).id, ((MusicListBean) call(l -> ServerApi.getRingListDetails(saved.id, 1, l)).data).list.get(0).id);
        // Row 1 of the playlist then shows its stored marker.
        assertEquals(View.VISIBLE, row(list, R.id.rv_ring_music, 1).findViewById(R.id.stored).getVisibility());
    }

    @Test
    public void myListsOpenTheirDetails() {
        // The list is created at the server before the player opens, so the lists screen loads
        // exactly one row.
        RingListDetails made = (RingListDetails) call(l -> ServerApi.createRingList("睡前", l)).data;
        open(0);
        click(R.id.img_list);
        click(activity.playlistDialog.popupWindow.getContentView().findViewById(R.id.tv_open_create_ring_list));
        MineRingListActivity mine = Robolectric.buildActivity(MineRingListActivity.class, next()).setup().get();
        assertTrue(idleUntil(() -> mine.ringListAdapter.getItemCount() == 1, 5000));
        // The lists screen's RecyclerView is the first child of the content view.
        View row = row((RecyclerView) ((ViewGroup) mine.findViewById(android.R.id.content)).getChildAt(0), 0);
        click(row);
        Intent details = shadowOf(mine).getNextStartedActivity();
        assertEquals(RingListDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the whole list object under "data", and its id must match
        // the created list.
        assertEquals(made.id, ((RingListDetails) details.getSerializableExtra("data")).id);
    }
}
