/*
 * Plays a bundled raw video in an endless loop behind a button that opens MainActivity with
 * LoginByWxActivity on top and then closes this screen. onPause saves the playback position and
 * onResume restores it.
 */
package com.brarafen.lddq.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.R;
import com.brarafen.lddq.base.BaseActivity;

public class PreviewSplashActivity extends BaseActivity {
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.img_go)
    public TextView img_go;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_splash;
    }

    @Override
    public void setupViews() {
        fullScreen=false;

        // Builds an android.resource URI from the package name and the raw resource id.
        String uri = new StringBuilder("android.resource://")
            .append(getPackageName())
            .append("/")
            .append(R.raw.splash_bg)
            .toString();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                videoView.start();
            }
        });//播放准备好的监听
        videoView.setVideoURI(Uri.parse(uri));//加载
        // Seeks to the start and plays again on completion, so the video loops.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.seekTo(0);
                videoView.start();
            }
        });
        img_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity starts first, so LoginByWxActivity, flagged isFromSplash, lands
                // above it. finish removes the splash from the back stack.
                startActivity(new Intent(PreviewSplashActivity.this, MainActivity.class));
                startActivity(new Intent(PreviewSplashActivity.this, LoginByWxActivity.class).putExtra("isFromSplash",true));
                finish();
            }
        });
    }

    /**
     * Saved in onPause and reused in onResume. It is 0 on the first resume, so playback starts at
     * the beginning.
     */
    public int playPosition = 0;

    @Override
    public void onPause() {
        super.onPause();
        playPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.seekTo(playPosition);
        videoView.start();
    }
}
