/*
 * Two-column variant of the collected wallpaper cell. Each row fills its column, and its height is
 * computed from the screen width on every bind. mode picks the visit URL (0) or the image URL (any
 * other value), with no video marker. Display metrics come from the application context, so any
 * Context works for mContext here.
 */
package com.brarafen.lddq.adapter;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.List;

import app.util.AppUtils;
import app.lib.ui.display.DisplayUtil;

public class MyCollectWallpaperListAdapter1 extends BaseQuickAdapter {
    public int mode = 0;

    public MyCollectWallpaperListAdapter1(List<MediaDetailsInfo> list, int mode) {
        super(R.layout.item_collect_wallpaper_list1, list);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MediaDetailsInfo media = (MediaDetailsInfo) item;
        LinearLayout rl = holder.getView(R.id.ll);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rl.getLayoutParams();
        params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        // Two columns with a 252:165 aspect ratio
        Resources resources = MyApplication.getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 45dp is taken off the screen width before halving. At 1080px and density 3: 1080-135 =
        // 945, and 945/2 = 472px per column. The height is then 472*252/165 = 720px, because
        // integer division truncates 720.87.
        int screenWidth = dm.widthPixels - DisplayUtil.dp2px(MyApplication.getContext(),45);
        int width = screenWidth / 2;
        int height = width * 252 / 165;
        // Only the height is computed; width stays MATCH_PARENT, so the grid column decides how
        // wide the cell is.
        params.height = height;
        rl.setLayoutParams(params);
        System.out.println("重新绘制宽高：" + params.width + "\t" + params.height);
        AppUtils.loadImage(mContext, mode == 0 ? media.getVisitUrl() : media.getImgUrl(), holder.getView(R.id.icon));
    }
}
