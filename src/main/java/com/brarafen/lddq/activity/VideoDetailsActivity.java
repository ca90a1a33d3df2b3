package com.brarafen.lddq.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.List;

import cn.jzvd.JzvdStd;

/** Pages through local videos. */
public class VideoDetailsActivity extends AppCompatActivity {
    public SnapHelper snapHelper;
    public RecyclerView.LayoutManager layoutManager;
    public int currentPosition;
    public List<MediaDetailsInfo> mediaList;

    public void playVideo() {
    }

    public static class VideoHost {
        public VideoDetailsActivity activity;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public JzvdStd player;

        public VideoViewHolder(View view) {
            super(view);
        }
    }
}
