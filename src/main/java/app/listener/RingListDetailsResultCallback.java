package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.RingListDetailsActivity;

/**
 * Hands any launcher result to the download handler, with ad position 5.
 */
public final class RingListDetailsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final RingListDetailsActivity ringListDetailsActivity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadActionHandler downloadHandler = this.ringListDetailsActivity.downloadHandler;
        if (downloadHandler != null) {
            // adPosition is set before resume, so the activity already holds 5 when the
            // handler runs. With no handler, nothing is recorded.
            this.ringListDetailsActivity.adPosition = 5;
            downloadHandler.resume(5);
        }
    }

    public RingListDetailsResultCallback(RingListDetailsActivity ringListDetailsActivity) {
        this.ringListDetailsActivity = ringListDetailsActivity;
    }
}
