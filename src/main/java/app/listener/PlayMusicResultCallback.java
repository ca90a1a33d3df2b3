package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.PlayMusicActivity;

/**
 * Hands any launcher result to the download handler, with ad position 4.
 */
public final class PlayMusicResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PlayMusicActivity playMusicActivity;

    @Override
    public final void onActivityResult(ActivityResult result) {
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
