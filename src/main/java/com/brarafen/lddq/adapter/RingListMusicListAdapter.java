/*
 * Binds MusicBean items into rows showing the title, singer, formatted listen count and formatted
 * duration, along with a rounded cover. Each bind registers click listeners on the row's action
 * views. Only the row at layout position 0 shows ll_setting, and only that row sets the like icon
 * from isLike. The protected constructor passes 0 and null to the base adapter, so instances are
 * created only from this package or a subclass.
 */
package com.brarafen.lddq.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MusicBean;

import app.util.AppUtils;
import app.main.base.util.AppUtils2;

public class RingListMusicListAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MusicBean music = (MusicBean) item;
      holder.setText(R.id.music_name,music.getMuTitle());
      holder.setText(R.id.music_singer,music.getSigner());
      holder.setText(R.id.num, AppUtils2.formatCount(music.getListenCount()));
      holder.setText(R.id.duration,AppUtils2.formatDuration(music.getDuration()));
      holder.addOnClickListener(R.id.iv_more);
      holder.addOnClickListener(R.id.do_share);
      holder.addOnClickListener(com.hhjz.adlib.R.id.ll_download);
      holder.addOnClickListener(R.id.download);
      holder.addOnClickListener(R.id.ll_ring_more);
      holder.addOnClickListener(R.id.do_like);
        ImageView iv = holder.getView(R.id.icon);
        AppUtils.loadImageRounded(mContext,3, music.getMuImg(),iv);
        // ll_setting is hidden on every other row, so a recycled holder from position 0 does not
        // keep the panel open.
        if(holder.getLayoutPosition() == 0){
            holder.getView(R.id.ll_setting).setVisibility(View.VISIBLE);
            holder.getView(R.id.like_img).setSelected(music.isLike());
        } else {
            holder.getView(R.id.ll_setting).setVisibility(View.GONE);
        }
    }

    /**
     * The layout id and data given to the base adapter are 0 and null.
     */
    protected RingListMusicListAdapter() {
        super(0, null);

    }

}
