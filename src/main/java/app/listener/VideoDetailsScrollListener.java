/*
 * Starts the video of the page the video details pager settles on. When the snapped page differs
 * from currentPosition, every player is released and the snapped holder's player is started.
 * currentPosition then records the snapped page.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.brarafen.lddq.activity.VideoDetailsActivity;

public  class VideoDetailsScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDetailsActivity activity;
    public VideoDetailsScrollListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Acts only once scrolling settles, so the snapped view is the final
        // page.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = activity.snapHelper.findSnapView(activity.layoutManager);
            int nextPosition = recyclerView.getChildAdapterPosition(snapView);
            // Comparing before assigning means that settling back on the same page neither stops
            // nor restarts its video.
            if (activity.currentPosition != nextPosition) {
                // Releasing all players first stops the previous page's video, so only the new
                // page plays.
                Jzvd.releaseAllVideos();
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                // Only a VideoViewHolder has a player, so holders of other types are left without
                // playback.
                if (viewHolder != null && viewHolder instanceof VideoDetailsActivity.VideoViewHolder) {
                    ((VideoDetailsActivity.VideoViewHolder) viewHolder).player.startVideo();
                }
            }
            // Assigned even when unchanged, so currentPosition always equals the last settled
            // page.
            activity.currentPosition = nextPosition;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }
}
