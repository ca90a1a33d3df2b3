/*
 * Binds MusicBean items into a popup list. Each row shows a 1-based number, the duration in
 * seconds, a cover and an add button. selectedPosition marks the row that plays the Lottie
 * animation. setSelectedPosition rebinds only the rows that changed rather than the whole list.
 * isAdd switches the add button between its two states and disables it for songs already added.
 * Taps on cv_add reach the caller through the base adapter's child click listener.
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

public class PopMusicListAdapter extends BaseQuickAdapter {

    public int selectedPosition = -1;

    public PopMusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_popmusic_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MusicBean music = (MusicBean) item;
        holder.setText(R.id.music_name, music.getMuTitle());
        holder.setText(R.id.music_singer, music.getSigner());
        // Layout position 0 is shown as "1", position 1 as "2", and so on.
        holder.setText(R.id.position, holder.getLayoutPosition() + 1 + "");
        // The raw duration string gets "s" appended with no parsing or formatting.
        holder.setText(R.id.duration, music.getDuration() + "s");
        ImageView play = holder.getView(R.id.iv_play);
        View diver = holder.getView(R.id.view_divider);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.lav_play);
        if (selectedPosition == holder.getLayoutPosition()) {
            play.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
        } else {
            play.setVisibility(View.VISIBLE);
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
        // Both branches set visibility, clickability and enabled state. A recycled holder from an
        // added song must re-enable cv_add for a song that is not added yet.
        if (music.isAdd()) {
            diver.setVisibility(View.GONE);
            holder.getView(R.id.store).setVisibility(View.GONE);
            holder.getView(R.id.stored).setVisibility(View.VISIBLE);
            holder.getView(R.id.cv_add).setClickable(false);
            holder.getView(R.id.cv_add).setEnabled(false);
        } else {
            diver.setVisibility(View.VISIBLE);
            holder.getView(R.id.store).setVisibility(View.VISIBLE);
            holder.getView(R.id.stored).setVisibility(View.GONE);
            holder.getView(R.id.cv_add).setClickable(true);
            holder.getView(R.id.cv_add).setEnabled(true);
        }
        AppUtils.loadImage(mContext, music.getMuImg(), holder.getView(R.id.icon));
        holder.addOnClickListener(R.id.cv_add);
    }

    public void setSelectedPosition(int newSelectedPosition) {
        // Moving from 2 to 5 rebinds rows 2 and 5. Moving from -1 to 3 rebinds only row 3, because
        // no row was marked before. The same value does nothing. The field is updated before
        // notifying, so convert sees the new position.
        int oldSelectedPosition = selectedPosition;
        if (oldSelectedPosition != newSelectedPosition) {
            if (oldSelectedPosition != -1) {
                selectedPosition = newSelectedPosition;
                notifyItemChanged(oldSelectedPosition);
                notifyItemChanged(selectedPosition);
            } else {
                selectedPosition = newSelectedPosition;
                notifyItemChanged(newSelectedPosition);
            }
        }
    }
}
