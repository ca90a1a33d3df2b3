/*
 * Puts a media file on screen as a full-screen overlay window, showing either an image or a silent
 * looping video. onStartCommand reacts only to the "action_full_screen_touch_disable" action: it
 * reads the path and media type and calls show with flags that keep the window from taking focus
 * or touches, at 0.3 opacity. show removes any earlier overlay through hide first, so only one
 * view is attached at a time, and onDestroy removes it.
 */
package com.brarafen.lddq.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

/**
 * Transparent wallpaper: shows the file "path" (extra "mediaType": 1 image, else video) in a full-screen, see-through
 * overlay window that lets touches pass.
 */
public class FloatWindowService extends Service {
    public String path;
    public View view;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other action, or a null intent, changes nothing. START_NOT_STICKY tells the system
        // not to recreate the service after it is killed.
        if (intent != null && "action_full_screen_touch_disable".equals(intent.getAction())) {
            path = intent.getStringExtra("path");
            show(intent.getIntExtra("mediaType", 0) == 1, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 0.3f);
        }
        return START_NOT_STICKY;
    }

    public void show(boolean image, int windowFlags, float alpha) {
        // Without overlay permission nothing is shown, and any overlay already attached stays in
        // place.
        if (!Settings.canDrawOverlays(this)) return;
        hide();
        if (image) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageURI(Uri.fromFile(new File(path)));
            view = imageView;
        } else {
            VideoView video = new VideoView(this);
            video.setVideoPath(path);
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    // Once the player is ready, the video loops and is muted.
                    mp.setVolume(0f, 0f);
                }
            });
            video.start();
            view = video;
        }
        // -1, -1 is MATCH_PARENT for width and height. From API 26, TYPE_APPLICATION_OVERLAY is
        // used instead of TYPE_PHONE.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, windowFlags, PixelFormat.TRANSLUCENT);
        lp.alpha = alpha;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(view, lp);
    }

    public void hide() {
        // view is non-null only while attached, so each added view is removed once and the field
        // is cleared.
        if (view != null) ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(view);
        view = null;
    }

    @Override
    public void onDestroy() {
        hide();
        super.onDestroy();
    }
}
