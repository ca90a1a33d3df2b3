package app.listener;

import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.MyCollectActivity;

/**
 * Hands any launcher result to the download handler, tagged with result type 3.
 */
public final class MyCollectResultCallback implements ActivityResultCallback {
    public final MyCollectActivity myCollectActivity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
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
