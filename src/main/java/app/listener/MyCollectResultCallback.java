package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.MyCollectActivity;

/**
 * Hands any launcher result to the download handler, with ad position 3.
 */
public final class MyCollectResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MyCollectActivity myCollectActivity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadActionHandler downloadHandler = this.myCollectActivity.downloadHandler;
        if (downloadHandler != null) {
            // adPosition is set before resume, so the activity already holds 3 when the
            // handler runs. With no handler, nothing is recorded.
            this.myCollectActivity.adPosition = 3;
            downloadHandler.resume(3);
        }
    }

    public MyCollectResultCallback(MyCollectActivity myCollectActivity) {
        this.myCollectActivity = myCollectActivity;
    }
}
