package com.brarafen.lddq.adapter;

import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.List;

import app.util.AppUtils;

/**
 * Grid of images found on the device.
 */
public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public LocalImageListAdapter(List<MediaDetailsInfo> data) {
        super(android.R.layout.activity_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        AppUtils.loadImage(mContext, ((MediaDetailsInfo) item).getImgUrl(), holder.getView(android.R.id.icon));
    }
}
