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
 * Shows the file "path" (extra "mediaType": 0 video, 1 image; by default guessed from the name) in a
 * full-screen, see-through overlay window that lets touches pass.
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
        if (intent == null || !"action_full_screen_touch_disable".equals(intent.getAction()) || !Settings.canDrawOverlays(this)) {
            return START_NOT_STICKY;
        }
        path = intent.getStringExtra("path");
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (view != null) wm.removeView(view);
        if (intent.getIntExtra("mediaType", path.endsWith(".mp4") ? 0 : 1) == 0) {
            VideoView video = new VideoView(this);
            video.setVideoPath(path);
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    mp.setVolume(0f, 0f);
                }
            });
            video.start();
            view = video;
        } else {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageURI(Uri.fromFile(new File(path)));
            view = image;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        lp.alpha = 0.3f;
        wm.addView(view, lp);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (view != null) ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(view);
        super.onDestroy();
    }
}
