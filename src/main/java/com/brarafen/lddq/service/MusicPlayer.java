/*
 * Drives a single MediaPlayer that is replaced on every play(). Shared state lives in player,
 * current, loopType and the autoClose/closeAt pair. play() prepares asynchronously; onPrepared
 * starts playback and calls tick(), which restarts the once-a-second run() loop. That loop posts
 * itself again only while something plays or a close time is pending. A finished song calls
 * move(1), and every outgoing broadcast goes through send().
 */
package com.brarafen.lddq.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.brarafen.lddq.bean.MusicBean;

import java.util.ArrayList;
import java.util.Random;

import app.ringtone.util.MusicStore;

/**
 * The in-app player, registered on the application context: plays what the MUSIC_CONTROL_* broadcasts ask for
 * and answers with MUSIC_AUTO_*, and plays the stored charge sound when the charger is connected; run() sends the
 * progress and the auto-close count down once a second.
 */
public class MusicPlayer extends BroadcastReceiver implements Runnable, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final Context context;
    /**
     * Main-looper handler for the run() loop; this object is the posted Runnable, so
     * removeCallbacks(this) cancels the pending tick.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public MusicBean current;
    /**
     * 1 repeats the current song, 2 picks a random one, and any other value steps through the list
     * (see move).
     */
    public int loopType;
    /**
     * autoClose is the chosen length in ms; closeAt is the elapsedRealtime deadline, or 0 when no
     * auto close is set.
     */
    public long autoClose, closeAt;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"PLAY_NEW", "PLAY", "PAUSE", "PLAY_GO_NEXT", "PLAY_GO_FRONT", "PLAY_LOOP_TYPE",
                "PLAY_SEEK_TO_PROGRESS", "SET_AUTO_CLOSE"}) {
            filter.addAction("MUSIC_CONTROL_" + action);
        }
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        ContextCompat.registerReceiver(context, new MusicPlayer(context), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        switch (intent.getAction()) {
            case "MUSIC_CONTROL_PLAY_NEW":
                play((MusicBean) intent.getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA"));
                break;
            case "MUSIC_CONTROL_PLAY":
                // Resume reuses onPrepared, which calls start() and restarts the tick loop.
                if (player != null) onPrepared(player);
                break;
            case "MUSIC_CONTROL_PAUSE":
                pause();
                break;
            case "MUSIC_CONTROL_PLAY_GO_NEXT":
                move(1);
                break;
            case "MUSIC_CONTROL_PLAY_GO_FRONT":
                move(-1);
                break;
            case "MUSIC_CONTROL_PLAY_LOOP_TYPE":
                loopType = intent.getIntExtra("MUSIC_PARAMS_LOOP_TYPE", 0);
                break;
            case "MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS":
                // Position in milliseconds, the unit MediaPlayer.seekTo takes.
                if (player != null) player.seekTo(intent.getIntExtra("MUSIC_PARAMS_SET_PROGRESS", 0));
                break;
            case "MUSIC_CONTROL_SET_AUTO_CLOSE":
                autoClose = intent.getLongExtra("MUSIC_PARAMS_AUTO_CLOSE", 0);
                // Example: 1800000 ms chosen at elapsedRealtime 10000 gives closeAt 1810000; a
                // value of 0 clears the timer.
                closeAt = autoClose == 0 ? 0 : SystemClock.elapsedRealtime() + autoClose;
                // Runs the loop at once, so the countdown is broadcast without waiting for the
                // next second.
                tick();
                break;
            case Intent.ACTION_POWER_CONNECTED:
                MusicBean charge = MusicStore.getChargeMusic(context);
                if (charge != null) play(charge);
                break;
        }
    }

    public void play(MusicBean music) {
        current = music;
        // Only one player exists at a time: the old one is released before the new one is made.
        if (player != null) player.release();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // Announced before preparation, so listeners learn the new song even when loading then
        // fails.
        send(new Intent("MUSIC_AUTO_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", music));
        try {
            player.setDataSource(music.getAudioUrl());
            player.prepareAsync();
        } catch (Exception e) {
            // Failures from setDataSource or prepareAsync go through the same path as asynchronous
            // errors.
            onError(player, 0, 0);
        }
    }

    /** Next (1) or previous (-1) in the play list: the same song for loop type 1, any song for type 2. */
    public void move(int step) {
        ArrayList<MusicBean> list = MusicStore.getPlayList(context);
        if (list.isEmpty()) return;
        int index = 0;
        // index ends as the last entry whose id matches current; with no match it stays 0.
        for (int i = 0; i < list.size(); i++) if (TextUtils.equals(list.get(i).getId(), current.getId())) index = i;
        index = loopType == 2 ? new Random().nextInt(list.size()) : loopType == 1 ? index : index + step;
        // Adding the size before % wraps around: with size 5, index 0 and step -1, (-1+5)%5 = 4;
        // with index 4 and step 1, 5%5 = 0.
        play(list.get((index + list.size()) % list.size()));
    }

    public void pause() {
        // The pause broadcast goes out even when nothing was playing.
        if (player != null && player.isPlaying()) player.pause();
        send(new Intent("MUSIC_AUTO_PAUSE"));
    }

    public void tick() {
        // Removing the pending post first keeps a single loop alive when tick() is called again.
        handler.removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        boolean playing = player != null && player.isPlaying();
        if (playing) {
            send(new Intent("MUSIC_AUTO_PLAYING").putExtra("MUSIC_PARAMS_CURRENT_PROGRESS", player.getCurrentPosition())
                    .putExtra("MUSIC_PARAMS_CURRENT_DURATION", player.getDuration()));
        }
        if (closeAt > 0) {
            // Clamped to 0, so a late tick reports 0 and still triggers the stop below.
            long left = Math.max(0, closeAt - SystemClock.elapsedRealtime());
            send(new Intent("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN").putExtra("MUSIC_PARAMS_AUTO_CLOSE", autoClose)
                    .putExtra("MUSIC_PARAMS_AUTO_CLOSE_TIME", left));
            if (left == 0) {
                // Cleared before pause(), so the loop no longer posts itself again for the timer.
                closeAt = 0;
                pause();
            }
        }
        // The loop ends when nothing plays and no timer is pending; onPrepared or a new timer
        // starts it again.
        if (playing || closeAt > 0) handler.postDelayed(this, 1000);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        tick();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end of a song, steps on according to loopType: the same song, a random one, or
        // the next.
        move(1);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // reset() returns the player to idle; returning true marks the error as handled, so
        // onCompletion is not called for it.
        mp.reset();
        send(new Intent("MUSIC_AUTO_PLAY_ERROR").putExtra("MUSIC_PARAMS_ERROR_MESSAGE", "播放失败"));
        return true;
    }

    public void send(Intent intent) {
        // setPackage keeps every broadcast inside this app.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
