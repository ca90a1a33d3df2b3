/*
 * Fills each row of a BaseQuickAdapter list from one MediaDetailsInfo by loading its imgUrl into
 * the row's icon view.
 */
package com.brarafen.lddq.adapter;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.List;

import app.util.AppUtils;

/**
 * Grid of local images (or video frames), each from its imgUrl.
 */
public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public LocalImageListAdapter(List<MediaDetailsInfo> data) {
        super(R.layout.item_collect_wallpaper_list1, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // mContext is set in onCreateViewHolder, which runs before any of its holders is
        // converted. The cast holds because the list is typed MediaDetailsInfo.
        AppUtils.loadImage(mContext, ((MediaDetailsInfo) item).getImgUrl(), holder.getView(R.id.icon));
    }
}
