/*
 * Binds collected MusicBean items into the same item_music_list rows that the main music list
 * uses. Each bind registers click listeners on the row's action views and sets the like icon and
 * label from isLike. The settings panel shows only on the checkedPosition row. The playingPosition
 * row swaps its play icon for a Lottie animation. No setter triggers a rebind, so the caller must
 * notify the adapter after changing either field.
 */
package com.brarafen.lddq.adapter;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MusicBean;

import java.util.List;

import app.util.AppUtils;
import app.main.base.util.AppUtils2;

public class MyCollectMusicListAdapter extends BaseQuickAdapter<MusicBean> {
    public int checkedPosition = -1;
    public int playingPosition = -1;

    public MyCollectMusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_music_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MusicBean music = (MusicBean) item;
        holder.setText(R.id.music_name, music.getMuTitle());
        holder.setText(R.id.music_singer, music.getSigner());
        holder.setText(R.id.num, AppUtils2.formatCount(music.getListenCount()));
        holder.setText(R.id.notes, music.getMuDesc().trim());
        holder.addOnClickListener(R.id.do_like);
        holder.addOnClickListener(com.hhjz.adlib.R.id.ll_download);
        holder.addOnClickListener(R.id.do_share);
        holder.addOnClickListener(R.id.download);
        holder.addOnClickListener(R.id.like);
        holder.addOnClickListener(R.id.iv_more);
        holder.addOnClickListener(R.id.ll_play);
        holder.addOnClickListener(R.id.ll_set_ring);
        // With checkedPosition at -1, every row hides ll_setting.
        holder.setVisible(R.id.ll_setting, holder.getLayoutPosition() == checkedPosition);
        holder.getView(R.id.like_img).setSelected(music.isLike());
        // The label and the like_img selected state above both follow isLike, so they never
        // disagree.
        holder.setText(R.id.like_tex, music.isLike() ? "取消收藏" : "收藏");
        // The cover is loaded with a corner radius of 3 instead of the square load used by the
        // main list.
        AppUtils.loadImageRounded(mContext,3,music.getMuImg(), holder.getView(R.id.icon));
        LottieAnimationView lav_play = holder.getView(R.id.lav_play);
        ImageView play = holder.getView(R.id.play);
        // Both branches set both views, so recycled holders drop any animation left from a
        // previous row.
        if (holder.getLayoutPosition() == playingPosition) {
            lav_play.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            lav_play.playAnimation();
        } else {
            lav_play.cancelAnimation();
            lav_play.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
        }
    }
}
