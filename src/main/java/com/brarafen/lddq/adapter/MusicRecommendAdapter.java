/*
 * Binds MusicBean items into item_recommended_music cards, showing the title, formatted listen
 * count, singer and cover. Each bind also resets the card margins. The caller sets playingPosition
 * to pick the row that shows the Lottie animation in place of the play icon. This class has no
 * setter for it, so the caller must also make the list rebind after changing it.
 */
package com.brarafen.lddq.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MusicBean;

import java.util.List;

import app.util.AppUtils;
import app.main.base.util.AppUtils2;
import app.lib.ui.display.DisplayUtil;

public class MusicRecommendAdapter extends BaseQuickAdapter<MusicBean> {
    public int playingPosition = -1;

    public MusicRecommendAdapter(List<MusicBean> data) {
        super(R.layout.item_recommended_music, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MusicBean music = (MusicBean) item;
        holder.setText(R.id.music_name, music.getMuTitle());
        holder.setText(R.id.num, AppUtils2.formatCount(music.getListenCount()));
        // A null singer is shown as empty text instead of being passed to setText.
        holder.setText(R.id.tv_singer, music.getSigner() == null ? "" : music.getSigner());
        ConstraintLayout songMainContent = holder.getView(R.id.song_main_content);
        // The cast succeeds only when song_main_content is the row's root view, because only
        // direct children of a RecyclerView carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) songMainContent.getLayoutParams();
        // The margins come from a 4dp base: 8dp on top and 4dp on each side. At a density of 3
        // that gives a 24px top and 12px sides.
        int margin = DisplayUtil.dp2px(MyApplication.getContext(), 4);
        layoutParams.topMargin = margin * 2;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        LottieAnimationView lav_play = holder.getView(R.id.lav_play);
        View play = holder.getView(R.id.iv_recommend_play);
        // Both branches reset both views, so a recycled card never keeps another row's running
        // animation.
        if (holder.getLayoutPosition() == playingPosition) {
            lav_play.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            lav_play.playAnimation();
        } else {
            lav_play.cancelAnimation();
            lav_play.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
        }
        AppUtils.loadImage(mContext, music.getMuImg(), holder.getView(R.id.icon));
    }
}
