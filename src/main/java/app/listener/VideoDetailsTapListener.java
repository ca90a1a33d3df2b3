/*
 * Starts playback on the video details screen when the attached view is tapped, by calling the
 * activity's playVideo.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.VideoDetailsActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;

public  class VideoDetailsTapListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;
    public VideoDetailsTapListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPosition must be a valid index into mediaList, or get throws
        // IndexOutOfBoundsException before playback starts.
        MediaDetailsInfo info = activity.mediaList.get(activity.currentPosition);
        activity.playVideo();
    }
}
