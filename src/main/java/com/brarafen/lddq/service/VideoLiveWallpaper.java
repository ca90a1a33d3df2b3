/*
 * Gives each wallpaper surface its own MediaPlayer: it is made and started when the surface
 * appears, paused and resumed with visibility, and released when the surface goes away. player is
 * null whenever no playable video is attached, and each callback checks for that.
 */
package com.brarafen.lddq.service;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper that loops the muted video copied to getExternalCacheDir()/wallpaper.mp4.
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            player.setVolume(0f, 0f);
            try {
                // Loaded synchronously with prepare(), so a missing file shows up here as an
                // IOException.
                player.setDataSource(getExternalCacheDir() + "/wallpaper.mp4");
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
                // Released and nulled, so later visibility changes and surface loss skip it.
                player.release();
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) return;
            if (visible) player.start();
            else player.pause();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player == null) return;
            player.release();
            player = null;
        }
    }
}
