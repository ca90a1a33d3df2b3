package com.brarafen.lddq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * Full-screen wallpaper pages of a ViewPager2; currentHolder is the page on screen.
 */
public class HomeViewPager2Adapter extends RecyclerView.Adapter<HomeViewPager2Adapter.Holder> {
    public List<MediaDetailsInfo> items = new ArrayList<>();
    public Holder currentHolder;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppUtils.loadImage(holder.rootView.getContext(), items.get(position).getImgUrl(), (ImageView) holder.rootView);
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
