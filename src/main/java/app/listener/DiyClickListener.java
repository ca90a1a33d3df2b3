/*
 * Handles the DIY screen's confirm click. If the activity has no selected image, it only shows a
 * prompt toast. Otherwise it starts a DownloadActionHandler for the activity, with a
 * DiyImageSaveCallback bound to the same activity as its callback.
 */
package app.listener;

import android.view.View;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.DiyActivity;

import app.util.AppUtils;

public final class DiyClickListener implements View.OnClickListener {
    /**
     * {@link DiyActivity}
     */
    public final DiyActivity activity;

    /**
     * 构造，生成diy模型点击监听
     */
    public DiyClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 验证是否已选择本地图片
        if (activity.selectedImage == null) {
            // 未选择本地图片
            AppUtils.showToast(activity, "请选择本地图片");
        } else {
            // 已经选择本地图片，开始处理
            DownloadActionHandler handler = new DownloadActionHandler(activity);
            handler.callback = new DiyImageSaveCallback(activity);
            handler.start();
        }
    }
}
