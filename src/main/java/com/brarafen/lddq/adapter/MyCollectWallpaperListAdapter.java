/*
 * Shows collected wallpapers in cells sized on every bind so that three fit across the screen.
 * mode picks what each cell shows. With 0, the video marker is visible and the visit URL is
 * loaded; any other value hides the marker and loads the image URL.
 */
package com.brarafen.lddq.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.List;

import app.util.AppUtils;
import app.lib.ui.display.DisplayUtil;

public class MyCollectWallpaperListAdapter extends BaseQuickAdapter {
    public int mode = 0;
    public MyCollectWallpaperListAdapter(List<MediaDetailsInfo> list,int mode) {
        super(R.layout.item_collect_wallpaper_list, list);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MediaDetailsInfo media = (MediaDetailsInfo) item;
        RelativeLayout rl = holder.getView(R.id.ll);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
        // Width is the screen width minus 48dp, split three ways, and height is 1.5 times that. On
        // a 1080px screen at density 3: (1080-144)/3 = 312px wide and 468px tall. The cast
        // requires the adapter to be built with an Activity context.
        int width =  (DisplayUtil.getScreenWidth((Activity) mContext)-DisplayUtil.dp2px(mContext,48))/3;
        int height = width*3/2;
        params.width = width;
        params.height = height;
        rl.setLayoutParams(params);
        System.out.println("重新绘制宽高："+params.width+"\t"+params.height);
        // Both the marker and the URL below are chosen from mode on every bind, so recycled cells
        // cannot mix the two kinds.
        holder.setVisible(R.id.video, mode== 0);
        AppUtils.loadImageRounded(mContext, 5,mode== 0 ? media.getVisitUrl() : media.getImgUrl(), holder.getView(R.id.icon));
    }
}
