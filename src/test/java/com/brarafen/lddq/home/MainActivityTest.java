/*
 * Robolectric tests of the home screen as Home.open() leaves it after a visitor login: tab
 * switching, the floating music bar, setting a ring as visitor and as member, and uploading a
 * picked file. Each test acts through views, broadcasts, EventBus posts or activity results. It
 * then checks the started intents, activity fields, files or toasts. tearDown idles the main
 * looper so callbacks a test queued run before the next test.
 */
package com.brarafen.lddq.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.activity.LocalFileActivity;
import com.brarafen.lddq.activity.MyCollectActivity;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tabsSwitch() {
        MainActivity activity = Home.open();
        // The ring tab is the one shown on open.
        assertTrue(activity.ringFragment.isVisible());
        activity.findViewById(R.id.tab_category).performClick();
        assertTrue(activity.categoryMiddleFragment.isVisible());
        assertFalse(activity.ringFragment.isVisible());
        activity.findViewById(R.id.tab_my).performClick();
        // The third entry of fragments is what the my tab shows.
        assertTrue(activity.fragments.get(2).isVisible());
        assertFalse(activity.categoryMiddleFragment.isVisible());
        assertTrue(activity.findViewById(R.id.tab_my).isSelected());
    }

    @Test
    public void musicBarShowsWhatPlaysAndOpensThePlayer() {
        MainActivity activity = Home.open();
        MusicBean music = Home.page(activity, 0).adapter.data.get(1);
        // Uses the same control broadcast the app sends to play a song; idling lets the receivers
        // update the bar.
        activity.sendBroadcast(new Intent("MUSIC_CONTROL_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", music));
        shadowOf(getMainLooper()).idle();
        TextView bar = activity.rl_musicControl;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(music.muTitle, bar.getText().toString());

        touch(bar, MotionEvent.ACTION_DOWN, 100, 100);
        // A drag far past the bottom-left pins the bar there: the move to -5000, 5000 from a press
        // at 100, 100 clamps leftMargin to 0 and topMargin to the content height minus the bar
        // height.
        touch(bar, MotionEvent.ACTION_MOVE, -5000, 5000);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(activity.rl_controlContent.getHeight() - bar.getHeight(), params.topMargin);
        // Releasing after the drag still opens the player with the song and isFromControl set.
        touch(bar, MotionEvent.ACTION_UP, -5000, 5000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFromControl", false));
        assertEquals(music.id, ((MusicBean) intent.getSerializableExtra("data")).id);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void setRingSendsNonMembersToTheVipScreenFirst() {
        MainActivity activity = Home.open();
        MusicBean music = Home.page(activity, 0).adapter.data.get(0);
        // The visitor is not a member, so setting a ring first opens the VIP screen for a result,
        // while downloadHandler keeps the action type and URL.
        EventBus.getDefault().post(new EB_SetRing(music.id, music.audioUrl));
        assertEquals(BecomeVipActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(7, activity.downloadHandler.actionType);
        assertEquals(music.audioUrl, activity.downloadHandler.url);
    }

    @Test
    public void setRingForAMemberSetsTheRingtone() {
        MainActivity activity = Home.open();
        UserInfo member = MyApplication.getUserInfo();
        member.visitor = false;
        member.memberStatus = "1";
        // Turns the logged-in visitor into a member whose membership ends a day from now (86400000
        // ms = 24 × 60 × 60 × 1000).
        member.memberEnd = System.currentTimeMillis() + 86400000L;
        // Grants storage and settings permissions, so the ring flow runs without asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        MusicBean music = Home.page(activity, 0).adapter.data.get(0);
        EventBus.getDefault().post(new EB_SetRing(music.id, music.audioUrl));
        // Success means ring.mp3 appearing in the app's ringtones folder, polled for up to 10
        // seconds.
        File ring = new File(activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "ring.mp3");
        assertTrue(TestSupport.idleUntil(ring::exists, 10000));
    }

    @Test
    public void uploadsTheChosenFile() throws Exception {
        MainActivity activity = Home.open();
        activity.findViewById(R.id.tv_upload).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LocalFileActivity.class.getName(), pick.getComponent().getClassName());
        File file = new File(activity.getCacheDir(), "a.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Answers the pick with the path of a 3-byte file and mediaType 1.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()).putExtra("mediaType", 1));
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing.
        assertTrue(TestSupport.idleUntil(() -> "上传成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        Intent uploads = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCollectActivity.class.getName(), uploads.getComponent().getClassName());
        // After the upload, the uploads list opens with type extra 1.
        assertEquals(1, uploads.getIntExtra("type", 0));
    }
}
