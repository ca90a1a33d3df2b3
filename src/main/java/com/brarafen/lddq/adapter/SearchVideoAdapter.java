/*
 * Binds search results to grid cards: entries with layout type 0 become sized, rounded image cards
 * with a like count, and any other entry shows an ad container instead. mode picks the image
 * source and whether the iv_video view shows.
 */
package com.brarafen.lddq.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.List;

import app.lib.ui.display.DisplayUtil;
import app.util.AppUtils;
import app.main.base.util.AppUtils2;
import app.main.core.util.PlayStateHelper;

public class SearchVideoAdapter extends BaseQuickAdapter {

    public int mode = 0;

    public SearchVideoAdapter(List<MediaDetailsInfo> list, int mode) {
        super(R.layout.search_video_item, list);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MediaDetailsInfo entity = (MediaDetailsInfo) item;
        RelativeLayout layout = holder.getView(R.id.rl_bg);
        if (entity.getLayoutType() == 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            // mContext must be an Activity here, or the cast throws.
            int width = DisplayUtil.getScreenWidth((Activity) mContext);
            int total = width - DisplayUtil.dp2px(mContext, 48F);
            // Three cards share the screen width minus 48dp and keep a 191:116 height ratio, e.g.
            // 1080px at density 3 leaves 936, so 312 wide and 312*191/116 = 513 high.
            params.width = total / 3;
            params.height = ((total / 3) * 191) / 116;
            layout.setLayoutParams(params);
            System.out.println("重新绘制宽高：" + params.width + "\t" + params.height);
            holder.setVisible(R.id.ad_container, false);
            holder.setVisible(R.id.iv_video, mode == 0);
            // Mode 0 loads the visit URL and any other mode the image URL.
            AppUtils.loadImageRounded(mContext, 11, mode == 0 ? entity.getVisitUrl() : entity.getImgUrl(), holder.getView(R.id.iv_bg));
            holder.setText(R.id.tv_lick, AppUtils2.formatCount(entity.getLikeCount()));
        } else {
            holder.setVisible(R.id.ad_container, true);
            PlayStateHelper.showAd(mContext, holder.getView(R.id.ad_container), 4);
        }
    }
}
