package app.listener;

import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.RingListDetailsActivity;

/**
 * Hands any launcher result to the download handler, tagged with result type 5.
 */
public final class RingListDetailsResultCallback implements ActivityResultCallback {
    public final RingListDetailsActivity ringListDetailsActivity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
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
