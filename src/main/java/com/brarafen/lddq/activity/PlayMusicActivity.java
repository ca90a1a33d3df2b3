/*
 * Shows the track being played and drives playback through broadcasts instead of holding a player.
 * Each button in clickView sends a package-scoped MUSIC_CONTROL_* intent. PlayerReceiver applies
 * the MUSIC_AUTO_* intents that arrive, updating the seek bar, times, track text and any open
 * popups. startPlayback and pausePlayback keep isPlaying, img_play's selected state and the disc
 * animation in step, and both the buttons and the receiver call them. onCreate binds views and
 * registers the receiver before it broadcasts MUSIC_CONTROL_PLAY_NEW, and onDestroy unregisters
 * the receiver.
 */
package com.brarafen.lddq.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.net.ServerApi;

import java.util.ArrayList;
import java.util.Arrays;

import app.lib.ui.display.DisplayUtil;
import app.wallpaper.DownloadActionHandler;
import app.listener.MusicCollectResponseListener;
import app.listener.MusicSeekBarListener;
import app.listener.PlayMusicResultCallback;
import app.permission.PermissionCallback;
import app.ringtone.ui.MusicListPopup;
import app.ringtone.ui.RingSoundPopup;
import app.ringtone.ui.TimerPopup;
import app.util.AppUtils;
import app.main.base.util.AppUtils2;

public class PlayMusicActivity extends PermissionActivity {


    /**
     * Track on screen. onCreate sets it from the "data" extra, and each MUSIC_AUTO_PLAY_NEW
     * replaces it. The collect, download, buy and list actions read it without a null check.
     */
    public MusicBean currentMusic;
    /**
     * True when the launching intent carried isFromControl. onCreate then sends no
     * MUSIC_CONTROL_PLAY_NEW broadcast.
     */
    public boolean fromControl = false;

    /**
     * Kept so PlayerReceiver can write the auto-close countdown into its title. Each timer click
     * replaces it with a new popup.
     */
    public TimerPopup autoCloseDialog;
    /**
     * Kept so PlayerReceiver can highlight the new track in it when MUSIC_AUTO_PLAY_NEW arrives.
     */
    public MusicListPopup playlistDialog;
    public DownloadActionHandler downloadHandler;
    public PlayerReceiver playerReceiver;
    /**
     * Disc spin built in startPlayback and cancelled in pausePlayback. It stays null until the
     * first start.
     */
    public RotateAnimation cdAnimation;
    public static final int DEFAULT_PROGRESS = 0;

    /**
     * Holds the reward ad position of the last started download (18) or buy (19) flow. It stays 1 until either
     * one runs.
     */
    public int adPosition = 1;
    /**
     * Registered in a field initializer, so registration happens while the activity is constructed
     * and before it starts, as the Activity Result API requires. PlayMusicResultCallback receives
     * the results. downloadHandler.start receives this launcher.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PlayMusicResultCallback(this));
    public int currentProgress = 0;


    @BindView(R.id.img_collect)
    public ImageView img_collect;
    @BindView(R.id.img_loop)
    public ImageView img_loop;
    @BindView(R.id.img_cdBg)
    public ImageView img_cdBg;
    @BindView(R.id.card_view)
    public CardView card_view;
    @BindView(R.id.img_play)
    public ImageView img_play;
    @BindView(R.id.tv_author)
    public TextView tv_author;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.tv_currentTime)
    public TextView tv_currentTime;
    @BindView(R.id.tv_totalTime)
    public TextView tv_totalTime;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.cl_content)
    public ConstraintLayout cl_content;



    @OnClick({R.id.img_back, R.id.layout_more, R.id.img_collect, R.id.tv_download, R.id.tv_buy, R.id.img_timer,
            R.id.img_loop, R.id.img_prev, R.id.img_list, R.id.img_next, R.id.img_play})
    public void clickView(View view) {
        // The handler is created lazily on the first click of any bound button. Its onGranted
        // callback runs downloadAndApply once permission is granted.
        if (downloadHandler == null) {
            downloadHandler = new DownloadActionHandler(this);
            downloadHandler.callback = new PermissionCallback() {
                @Override
                public void onGranted() {
                    downloadHandler.downloadAndApply();
                }

                @Override
                public void success() {

                }
            };
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_more:
                new RingSoundPopup(this, new PlayMusicRingListener(this));
                break;
            case R.id.img_collect:
                // Sends the opposite of the current like flag, so a liked track is unliked and an
                // unliked one is liked. MusicCollectResponseListener handles the response, and
                // nothing changes locally here.
                ServerApi.addOperation(currentMusic.getId(), !currentMusic.isLike(), 2, new MusicCollectResponseListener(this));
                break;
           case R.id.tv_download:
               // Download and buy return early without a login, leaving adPosition unchanged.
               if (!checkLogin()){break;}
                AppUtils2.recordPlay(this,currentMusic);
                adPosition = 18;
                downloadHandler.start(currentMusic.getId(),currentMusic.getAudioUrl(), 5, 2, adPosition, activityLauncher);
                break;
            // Same flow as download, but it records no play and passes 9 where download passes 5.
            case R.id.tv_buy:
               if (!checkLogin()){break;}
               adPosition = 19;
               downloadHandler.start(currentMusic.getId(),currentMusic.getAudioUrl(), 9, 2, adPosition, activityLauncher);
                break;
            case R.id.img_loop:
                // Cycles 0, 1, 2, 0. From index 2 the increment gives 3, which equals the size, so
                // it wraps to 0. loopIcons is read with the same index, so both lists must keep
                // the same length and order.
                loopIndex++;
                if (loopIndex == loopTypes.size()) {
                    loopIndex = 0;
                }
                img_loop.setImageResource(loopIcons.get(loopIndex));
                Intent loopIntent = new Intent();
                loopIntent.setAction("MUSIC_CONTROL_PLAY_LOOP_TYPE");
                // setPackage limits the broadcast to receivers in this app's own package.
                loopIntent.setPackage(getPackageName());
                // Sends the loop type value, not the index. The two coincide only because
                // loopTypes holds 0, 1, 2.
                loopIntent.putExtra("MUSIC_PARAMS_LOOP_TYPE", loopTypes.get(loopIndex));
                sendBroadcast(loopIntent);
                break;
            case R.id.img_next:
                Intent nextIntent = new Intent();
                nextIntent.setAction("MUSIC_CONTROL_PLAY_GO_NEXT");
                nextIntent.setPackage(getPackageName());
                sendBroadcast(nextIntent);
                break;
            case R.id.img_prev:
                Intent prevIntent = new Intent();
                prevIntent.setAction("MUSIC_CONTROL_PLAY_GO_FRONT");
                prevIntent.setPackage(getPackageName());
                sendBroadcast(prevIntent);
                break;
            case R.id.img_play:
                Intent playIntent = new Intent();
                playIntent.setPackage(getPackageName());
                // The flag and button flip at once, before any reply arrives. The receiver later
                // calls the same methods on MUSIC_AUTO_PLAYING and MUSIC_AUTO_PAUSE.
                if (!isPlaying) {
                    playIntent.setAction("MUSIC_CONTROL_PLAY");
                    startPlayback();
                } else {
                    playIntent.setAction("MUSIC_CONTROL_PAUSE");
                    pausePlayback();
                }
                sendBroadcast(playIntent);
                break;
            case R.id.img_timer:
                autoCloseDialog = new TimerPopup(this, cl_content, new PlayMusicTimerListener(this));
                break;
            case R.id.img_list:
                // The popup gets the current track, and PlayerReceiver re-highlights it as tracks
                // change.
                playlistDialog = new MusicListPopup(this, cl_content, currentMusic, new PlayMusicPopupListener(this));
                break;
            default:
                break;
        }

    }




    @SuppressLint("SetTextI18n")
    public final void showMusicInfo() {
        // Resets isPlaying without touching img_play. The next play click or MUSIC_AUTO_PLAYING
        // therefore goes through startPlayback's not-playing branch.
        isPlaying = false;
        if (currentMusic != null) {
            // Empty fields leave the previous text in place, so after a track change an empty
            // title, singer or description still shows the former track's. A title such as Moon is
            // shown as 《Moon》.
            if (!TextUtils.isEmpty(currentMusic.getMuTitle())) {
                tv_title.setText(new StringBuilder("《")
                        .append(currentMusic.getMuTitle())
                        .append("》")
                        .toString());
            }
            if (!TextUtils.isEmpty(currentMusic.getSigner())) {
                tv_author.setText(currentMusic.getSigner());
            }
            if (!TextUtils.isEmpty(currentMusic.getMuDesc())) {
                tv_desc.setText(currentMusic.getMuDesc());
            }
            // Selected marks the track as liked, mirroring isLike.
            img_collect.setSelected(currentMusic.isLike());
            AppUtils.loadImage(this, currentMusic.getMuImg(), img_cdBg);
        }
    }

    /**
     * Only the chosen track travels in the intent, and AppUtils2.setPlaylist receives the whole
     * list first. No isFromControl extra is set, so onCreate will broadcast
     * MUSIC_CONTROL_PLAY_NEW.
     */
    public static void launch(Context activity, MusicBean currentMusic,
                              ArrayList<MusicBean> data) {
        AppUtils2.setPlaylist(activity, data);
        activity.startActivity(new Intent(activity, PlayMusicActivity.class)
                .putExtra("data", currentMusic)
        );

    }

    /**
     * Loop type values sent to the player, indexed by loopIndex in parallel with loopIcons.
     */
    public ArrayList<Integer> loopTypes = new ArrayList<>(Arrays.asList(
            0,
            1,
            2));
    public ArrayList<Integer> loopIcons = new ArrayList<>(Arrays.asList(
            R.drawable.icon_loop_list,
            R.drawable.icon_loop_one,
            R.drawable.icon_loop_random));
    public int loopIndex = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lets the layout extend under the status bar while keeping insets stable.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        //根据上面设置是否对状态栏单独设置颜色
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_play_music);
        ButterKnife.bind(this);

        // Only these five MUSIC_AUTO_* actions reach PlayerReceiver. RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering to it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_AUTO_PLAYING");
        filter.addAction("MUSIC_AUTO_PLAY_NEW");
        filter.addAction("MUSIC_AUTO_PLAY_ERROR");
        filter.addAction("MUSIC_AUTO_PAUSE");
        filter.addAction("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN");

        playerReceiver = new PlayerReceiver();
        ContextCompat.registerReceiver(this, playerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Without extras, currentMusic stays null and showMusicInfo is not called.
        if (getIntent().getExtras() != null) {
            currentMusic = (MusicBean) getIntent().getExtras().get("data");
            fromControl = getIntent().getExtras().getBoolean("isFromControl", false);
            showMusicInfo();
        }
        // The disc card fills the width, and its height is the screen width minus 120 dp. For
        // example, on a 1080-pixel screen where 120 dp converts to 360 pixels, the height is 720.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) card_view.getLayoutParams();
        int extra = DisplayUtil.dp2px(MyApplication.getContext(), 120);
        int    width = MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = width - extra;
        seekBar.setOnSeekBarChangeListener(new MusicSeekBarListener(this));
        // Sent after the receiver is registered, so MUSIC_AUTO_* broadcasts that follow this
        // request are received.
        if (!fromControl) {
            Intent playIntent = new Intent();
            playIntent.setAction("MUSIC_CONTROL_PLAY_NEW");
            playIntent.setPackage(getPackageName());
            playIntent.putExtra("MUSIC_PARAMS_CURRENT_DATA", currentMusic);
            sendBroadcast(playIntent);
        }

    }


    /**
     * Inner, non-static class so it can update this activity's views and fields directly. Each
     * branch reads getExtras() and expects extras to be present.
     */
    public class PlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MUSIC_AUTO_PLAYING".equals(action)) {
                // Each tick resets the seek bar range to the duration and moves the thumb to the
                // progress. Both values go through AppUtils2.formatTime for the labels.
                int progress = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_PROGRESS");
                int duration = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_DURATION");
                seekBar.setMax(duration);
                seekBar.setProgress(progress);
                tv_currentTime.setText(AppUtils2.formatTime(progress));
                tv_totalTime.setText(AppUtils2.formatTime(duration));
                // On repeated ticks isPlaying is already true, so startPlayback only reasserts the
                // flag and button state.
                startPlayback();
            } else if ("MUSIC_AUTO_PAUSE".equals(action)) {
                pausePlayback();
            } else if ("MUSIC_AUTO_PLAY_ERROR".equals(action)) {
                // An empty or missing message shows no toast.
                String message = (String) intent.getExtras().get("MUSIC_PARAMS_ERROR_MESSAGE");
                if (!TextUtils.isEmpty(message)) {
                    AppUtils.showToast(context, message);
                }
            } else if ("MUSIC_AUTO_PLAY_NEW".equals(action)) {
                // The playlist popup, if one was opened, is highlighted before the track text is
                // refreshed.
                currentMusic = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                if (playlistDialog != null) {
                    playlistDialog.highlightMusic(currentMusic);
                }
                showMusicInfo();
            } else if ("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN".equals(action)) {
                // Both extras are expected as boxed Long values.
                long value = (Long) intent.getExtras().get("MUSIC_PARAMS_AUTO_CLOSE");
                long closeValue = (Long) intent.getExtras().get("MUSIC_PARAMS_AUTO_CLOSE_TIME");
                if (autoCloseDialog != null) {

                    // closeValue is in milliseconds. 125000 gives 125 seconds, so m is 2 and s is
                    // 5, shown as 02:05. Minutes are not capped at 59, so 6000000 shows as 100:00.
                    int s = (int) (closeValue / 1000 % 60);
                    int m = (int) (closeValue / 1000 / 60);
                    autoCloseDialog.titleView.setText(new StringBuilder("离自动关闭音乐时间还剩：")
                               .append(m < 10 ? "0" + m : m)
                               .append(":")
                               .append(s < 10 ? "0" + s : s)
                               .toString()
                    );
                }
            }
        }
    }

    public final void pausePlayback() {
        // Only a playing-to-paused change cancels the disc spin. The flag and button are updated
        // either way.
        if (isPlaying) {
            RotateAnimation rotate = new RotateAnimation(
                    0, -40, DisplayUtil.dp2px(this, 14), DisplayUtil.dp2px(this, 14));
            rotate.setDuration(1000);
            rotate.setFillAfter(true);
            if (cdAnimation != null) {
                cdAnimation.cancel();
            }
        }
        isPlaying = false;
        // img_play is selected while paused and unselected while playing.
        img_play.setSelected(!isPlaying);
    }

    /**
     * UI view of playback state. The play button and PlayerReceiver both flip it.
     */
    public boolean isPlaying = false;

    public final void startPlayback() {
        // A new disc animation is built only on a paused-to-playing change. It turns 36000 degrees
        // about the view centre over ten minutes, which is 60 degrees a second or one turn every
        // six seconds, and it repeats without end.
        if (!isPlaying) {
            RotateAnimation rotate = new RotateAnimation(
                    -40, 0, DisplayUtil.dp2px(this, 14), DisplayUtil.dp2px(this, 14));
            rotate.setDuration(1000);
            rotate.setFillAfter(true);
            cdAnimation = new RotateAnimation(0, 36000, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            cdAnimation.setFillAfter(true);
            cdAnimation.setDuration(10 * 60 * 1000);
            cdAnimation.setRepeatCount(RotateAnimation.INFINITE);
        }
        isPlaying = true;
        img_play.setSelected(!isPlaying);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // playerReceiver is assigned in onCreate, so it is null only if the activity is destroyed
        // before that point.
        if (playerReceiver != null) {
            unregisterReceiver(playerReceiver);
        }

    }



    /**
     * Hands the activity to TimerPopup as its listener through a final reference.
     */
    public static class PlayMusicTimerListener implements TimerPopup.TimerPopupListener {
        public final PlayMusicActivity activity;

        public PlayMusicTimerListener(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Hands the activity to MusicListPopup as its listener through a final reference.
     */
    public static class PlayMusicPopupListener implements MusicListPopup.MusicPopupListener {
        public final PlayMusicActivity activity;

        public PlayMusicPopupListener(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Hands the activity to RingSoundPopup as its listener through a final reference.
     */
    public static class PlayMusicRingListener implements RingSoundPopup.RingSoundListener {
        public final PlayMusicActivity activity;

        public PlayMusicRingListener(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }
}
