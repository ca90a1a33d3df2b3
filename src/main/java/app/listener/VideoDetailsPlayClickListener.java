/*
 * Play button handler bound to one page's host and media info. A click starts playback through the
 * host activity's playVideo.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.VideoDetailsActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;

public  class VideoDetailsPlayClickListener implements View.OnClickListener {
    public final MediaDetailsInfo info;
    public final VideoDetailsActivity.VideoHost host;

    public VideoDetailsPlayClickListener(VideoDetailsActivity.VideoHost host, MediaDetailsInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        host.activity.playVideo();
    }
}
