/*
 * Binds MusicBean items into item_music_list rows through the base adapter's convert callback,
 * which runs for each row as it is shown. The caller sets three public position fields, and
 * convert compares them with each row's layout position: they decide which row shows its settings
 * panel and which row plays the Lottie animation. Every bind registers click listeners on the
 * row's action views so the base adapter can report taps to the caller. The row at layout position
 * 1 also hosts an ad frame.
 */
package com.brarafen.lddq.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MusicBean;

import java.util.List;

import app.util.AppUtils;
import app.main.base.util.AppUtils2;
import app.main.core.util.PlayStateHelper;

public class MusicListAdapter extends BaseQuickAdapter<MusicBean> {
    /**
     * -1 matches no layout position, so no row is marked until the caller sets a real index.
     */
    public int checkedPosition = -1;
    public int expandedPosition = -1;
    public int playingPosition = -1;
    public boolean showDownload = true;

    public MusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_music_list, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MusicBean music = (MusicBean) item;
        holder.setText(R.id.music_name, music.getMuTitle());
        holder.setText(R.id.music_singer, music.getSigner());
        holder.setText(R.id.num, AppUtils2.formatCount(music.getListenCount()));
        holder.setText(R.id.notes, music.getMuDesc().trim());
        TextView duration = holder.getView(R.id.duration);
        View diver = holder.getView(R.id.diver);
        // Duration is shown only for an all-digit string above zero: "30" shows "30s" with the
        // divider, while null, "12.5" or "0" hide both. The regex runs before parseInt, so
        // parseInt only receives digits.
        if (music.getDuration() != null && music.getDuration().matches("^\\d+$") && Integer.parseInt(music.getDuration()) > 0) {
            duration.setVisibility(View.VISIBLE);
            diver.setVisibility(View.VISIBLE);
            duration.setText(music.getDuration() + "s");
        } else {
            duration.setVisibility(View.GONE);
            diver.setVisibility(View.GONE);
        }
        holder.setVisible(R.id.iv_more, showDownload);
        holder.addOnClickListener(R.id.do_like);
        holder.addOnClickListener(com.hhjz.adlib.R.id.ll_download);
        holder.addOnClickListener(R.id.do_share);
        holder.addOnClickListener(R.id.download);
        holder.addOnClickListener(R.id.like);
        holder.addOnClickListener(R.id.iv_more);
        holder.addOnClickListener(R.id.ll_set_ring);
        holder.addOnClickListener(R.id.ll_play);
        // The expandedPosition check further down sets ll_setting again, so the visibility the row
        // ends with follows expandedPosition.
        holder.setVisible(R.id.ll_setting, holder.getLayoutPosition() == checkedPosition);
        // The like_img selected state and the label chosen below both follow isLike, so the icon
        // and its text stay in step.
        holder.getView(R.id.like_img).setSelected(music.isLike());
        holder.setText(R.id.like_tex, music.isLike()?"取消收藏":"收藏");
        final FrameLayout frame = holder.getView(R.id.frame);
        // Only layout position 1 shows the frame and passes it to PlayStateHelper with the
        // argument 7. Every other row hides it, so a recycled holder does not carry the frame to
        // another position.
        if (holder.getLayoutPosition() == 1) {
            frame.setVisibility(View.VISIBLE);
            PlayStateHelper.showAd(mContext, frame, 7);
        } else {
            frame.setVisibility(View.GONE);
        }

        AppUtils.loadImage(mContext, music.getMuImg(), holder.getView(R.id.icon));
        LinearLayout setContent = holder.getView(R.id.ll_setting);
        if (holder.getLayoutPosition() == expandedPosition) {
            setContent.setVisibility(View.VISIBLE);
        } else {
            setContent.setVisibility(View.GONE);
        }
        LottieAnimationView lav_play = holder.getView(R.id.lav_play);
        ImageView play = holder.getView(R.id.play);
        // Both branches set both views because holders are recycled. A holder that animated at the
        // playing row must stop and hide the animation when it is rebound to another row.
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

    @SuppressLint("NotifyDataSetChanged")
    public void setPlayingPosition(int newPlayingPosition) {
        // An unchanged position returns at once. Otherwise notifyDataSetChanged rebinds every row,
        // so the old row stops animating and the new one starts; passing -1 stops all of them.
        if (playingPosition == newPlayingPosition) return;
        playingPosition = newPlayingPosition;
        notifyDataSetChanged();
    }
}
