/*
 * Click handler that passes the video details back button to the host activity's onBackPressed, so
 * it acts like the system back key.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.VideoDetailsActivity;

public  class VideoDetailsBackClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.VideoHost host;

    public VideoDetailsBackClickListener(VideoDetailsActivity.VideoHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.onBackPressed();
    }
}
