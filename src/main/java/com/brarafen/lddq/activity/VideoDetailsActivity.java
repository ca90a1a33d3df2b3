/*
 * Shows a vertical, page-at-a-time list of videos from the "videos" extra, starting at "position".
 * PagerSnapHelper snaps the list to whole pages, and a scroll listener receives this activity so
 * it can track currentPosition. playVideo starts the player of the page at currentPosition. Back
 * and play buttons reach the activity through the VideoHost holder. All players are released when
 * the activity pauses.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.brarafen.lddq.R;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.List;

import app.listener.VideoDetailsBackClickListener;
import app.listener.VideoDetailsClickListener;
import app.listener.VideoDetailsPlayClickListener;
import app.listener.VideoDetailsScrollListener;
import app.listener.VideoDetailsTapListener;
import app.util.AppUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** Full-screen pages of videos (extras "videos", "position"); the page snapped to plays. */
public class VideoDetailsActivity extends AppCompatActivity {
    /**
     * Snaps the scroll so one page rests on screen at a time.
     */
    public SnapHelper snapHelper = new PagerSnapHelper();
    public RecyclerView.LayoutManager layoutManager;
    public int currentPosition;
    public List<MediaDetailsInfo> mediaList;
    public RecyclerView recyclerView;
    public VideoHost host = new VideoHost();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        host.activity = this;
        // Unchecked cast: the extra must be a serialized List of MediaDetailsInfo, since
        // getItemCount reads its size.
        mediaList = (List<MediaDetailsInfo>) getIntent().getSerializableExtra("videos");
        currentPosition = getIntent().getIntExtra("position", 0);
        recyclerView = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<VideoViewHolder>() {
            @NonNull
            @Override
            public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_page, parent, false));
                // These listeners depend only on the activity, so they are set once per holder.
                // The play button's listener depends on the bound item, so it is set in
                // onBindViewHolder instead.
                holder.itemView.setOnClickListener(new VideoDetailsClickListener(VideoDetailsActivity.this));
                holder.player.posterImageView.setOnClickListener(new VideoDetailsTapListener(VideoDetailsActivity.this));
                holder.itemView.findViewById(R.id.img_back).setOnClickListener(new VideoDetailsBackClickListener(host));
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
                MediaDetailsInfo info = mediaList.get(position);
                // Loads the video's URL with an empty title; playback starts later through
                // playVideo or the play button.
                holder.player.setUp(info.visitUrl, "");
                AppUtils.loadImage(VideoDetailsActivity.this, info.imgUrl, holder.player.posterImageView);
                holder.itemView.findViewById(R.id.play).setOnClickListener(new VideoDetailsPlayClickListener(host, info));
            }

            @Override
            public int getItemCount() {
                return mediaList.size();
            }
        });
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new VideoDetailsScrollListener(this));
        // Jumps to the starting page without animation; with the snap helper attached this page is
        // the one that rests on screen.
        layoutManager.scrollToPosition(currentPosition);
        setContentView(recyclerView);
    }

    /** Starts the player of the page on screen. */
    public void playVideo() {
        // The holder is null when that page is not laid out yet, and then nothing plays.
        VideoViewHolder holder = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder != null) holder.player.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player, so no video keeps playing once the screen leaves
        // the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Holder for the activity reference, set in onCreate, through which the back and play
     * listeners reach the activity.
     */
    public static class VideoHost {
        public VideoDetailsActivity activity;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public JzvdStd player;

        public VideoViewHolder(View view) {
            super(view);
            player = view.findViewById(R.id.player);
        }
    }
}
