/*
 * Click listener for the image details screen. It forwards every click to onImageClick() on the
 * holder's activity, whichever view was clicked; the stored info plays no part in onClick.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.ImageDetailsActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;

/**
 * 图片详情点击事件
 */
public class ImageDetailsClickListener implements View.OnClickListener {
    /**
     * 当前持有者
     */
    public final ImageDetailsActivity.Holder owner;

    /**
     * 当前媒体详情
     */
    public final MediaDetailsInfo info;

    /**
     * 构造，图片详情点击事件
     */
    public ImageDetailsClickListener(ImageDetailsActivity.Holder owner, MediaDetailsInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onImageClick();
    }
}
