/*
 * Builds the local image grid. It creates a LocalImageListAdapter over the activity's images and
 * stores it on the activity. It then attaches the adapter with a three-column GridLayoutManager to
 * the RecyclerView and sets a click handler that opens ImageDetailsActivity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brarafen.lddq.activity.ImageDetailsActivity;
import com.brarafen.lddq.activity.LocalImageListActivity;
import com.brarafen.lddq.adapter.LocalImageListAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

public class LocalImageListRunnable implements Runnable {
    /**
     * {@link LocalImageListActivity}
     */
    public final LocalImageListActivity activity;

    /**
     * 构造，处理本地图片列表
     */
    public LocalImageListRunnable(LocalImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter is stored on the activity so other code there reaches the same instance that
        // is attached below.
        activity.adapter = new LocalImageListAdapter(activity.images);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            // Sends the full image list under the key videos, together with the tapped index as
            // position. For example, tapping the third cell sends position 2.
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // 进入图片详情
                activity.startActivity(
                        new Intent(activity, ImageDetailsActivity.class)
                                .putExtra("videos", activity.images)
                                .putExtra("position", i)
                );
            }
        };
    }
}
