package app.listener;

import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.PlayMusicActivity;

/**
 * Hands any launcher result to the download handler, tagged with result type 4.
 */
public final class PlayMusicResultCallback implements ActivityResultCallback {
    public final PlayMusicActivity playMusicActivity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        DownloadActionHandler downloadHandler = this.playMusicActivity.downloadHandler;
        if (downloadHandler != null) {
            // adPosition is set before resume, so the activity already holds 4 when the
            // handler runs. With no handler, nothing is recorded.
            this.playMusicActivity.adPosition = 4;
            downloadHandler.resume(4);
        }
    }

    public PlayMusicResultCallback(PlayMusicActivity playMusicActivity) {
        this.playMusicActivity = playMusicActivity;
    }
}
