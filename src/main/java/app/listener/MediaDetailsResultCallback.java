package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.MediaDetailsActivity;

/**
 * Hands any launcher result back to the activity's download handler, with ad position 2.
 */
public final class MediaDetailsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MediaDetailsActivity mediaDetailsActivity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadActionHandler downloadHandler = this.mediaDetailsActivity.downloadHandler;
        if (downloadHandler != null) {
            // adPosition is set before resume, so the activity already holds 2 when the
            // handler runs. With no handler, nothing is recorded.
            this.mediaDetailsActivity.adPosition = 2;
            downloadHandler.resume(2);
        }
    }

    public MediaDetailsResultCallback(MediaDetailsActivity mediaDetailsActivity) {
        this.mediaDetailsActivity = mediaDetailsActivity;
    }
}
