/*
 * Backs a ViewPager2 with one full-screen page per MediaDetailsInfo in items, showing its image
 * and like state. A click on one of the page's action buttons is first recorded in currentHolder
 * and then forwarded to the owning WallpaperDetailsActivity with the page position, so the
 * activity can reach that page's views. Tapping the background of a video page opens
 * VideoDetailsActivity on the whole list.
 */
package com.brarafen.lddq.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.VideoDetailsActivity;
import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * Full-screen wallpaper pages of a ViewPager2; their buttons go to the activity, and currentHolder is the page last tapped.
 */
public class HomeViewPager2Adapter extends RecyclerView.Adapter<HomeViewPager2Adapter.Holder> {
    /**
     * The adapter only reads this list, so whoever changes it must notify the adapter.
     */
    public List<MediaDetailsInfo> items = new ArrayList<>();
    public Holder currentHolder;
    public WallpaperDetailsActivity activity;

    public HomeViewPager2Adapter(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are attached once per holder here, not in onBindViewHolder, so recycled pages
        // never stack duplicate listeners. They look up the position when clicked instead.
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_page, parent, false));
        for (int id : new int[]{R.id.img_like, R.id.tv_download, R.id.tv_wallpaper, R.id.tv_lock, R.id.tv_call, R.id.tv_float, R.id.tv_share}) {
            holder.rootView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // It is recorded before the callback so onPageClick already sees the tapped
                    // page.
                    currentHolder = holder;
                    activity.onPageClick(holder.getBindingAdapterPosition(), v);
                }
            });
        }
        holder.rootView.findViewById(R.id.iv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video page plays its video in the video details screen.
                if (items.get(holder.getBindingAdapterPosition()).mediaType == 0) {
                    // The list is copied into an ArrayList, which can travel as an Intent extra
                    // because its items are Serializable. position is the tapped page, for example
                    // 3 for the fourth page.
                    activity.startActivity(new Intent(activity, VideoDetailsActivity.class)
                            .putExtra("videos", new ArrayList<>(items)).putExtra("position", holder.getBindingAdapterPosition()));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaDetailsInfo info = items.get(position);
        AppUtils.loadImage(activity, info.imgUrl, (ImageView) holder.rootView.findViewById(R.id.iv_bg));
        holder.rootView.findViewById(R.id.img_like).setSelected(info.like);
        // Exactly one of tv_call and tv_float is shown: tv_call for videos (mediaType 0) and
        // tv_float for everything else.
        holder.rootView.findViewById(R.id.tv_call).setVisibility(info.mediaType == 0 ? View.VISIBLE : View.GONE);
        holder.rootView.findViewById(R.id.tv_float).setVisibility(info.mediaType == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public View rootView;

        public Holder(View view) {
            super(view);
            rootView = view;
        }
    }
}
