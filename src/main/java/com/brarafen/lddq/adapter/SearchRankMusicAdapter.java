/*
 * Binds each MusicBean of a ranked list to a row showing its title and a 1-based rank number, with
 * the number colored by position: the first three rows each get their own color and every later
 * row shares one gray.
 */
package com.brarafen.lddq.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MusicBean;

import java.util.List;

public class SearchRankMusicAdapter extends BaseQuickAdapter {

    public SearchRankMusicAdapter(List<MusicBean> list) {
        super(R.layout.search_rank_music_item, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MusicBean entity = (MusicBean) item;
        holder.setText(R.id.tv_rank_music_title, entity.getMuTitle());
        holder.setText(R.id.tv_no, String.valueOf(holder.getLayoutPosition() + 1));
        // The color is set on every bind, including the default branch, because recycled holders
        // keep the color of the row they showed before.
        switch (holder.getLayoutPosition()) {
            case 0:
                ((TextView) holder.getView(R.id.tv_no)).setTextColor(Color.parseColor("#FF0000"));
                break;
            case 1:
                ((TextView) holder.getView(R.id.tv_no)).setTextColor(Color.parseColor("#FF9A00"));
                break;
            case 2:
                ((TextView) holder.getView(R.id.tv_no)).setTextColor(Color.parseColor("#DBC400"));
                break;
            default:
                ((TextView) holder.getView(R.id.tv_no)).setTextColor(Color.parseColor("#4F4F4F"));
                break;
        }
    }
}
