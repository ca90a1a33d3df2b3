package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.SearchMusicActivity;

/**
 * Hands any launcher result to the download handler, with ad position 7.
 */
public final class SearchMusicResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SearchMusicActivity searchMusicActivity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadActionHandler downloadHandler = this.searchMusicActivity.downloadHandler;
        if (downloadHandler != null) {
            // adPosition is set before resume, so the activity already holds 7 when the
            // handler runs. With no handler, nothing is recorded.
            this.searchMusicActivity.adPosition = 7;
            downloadHandler.resume(7);
        }
    }

    public SearchMusicResultCallback(SearchMusicActivity searchMusicActivity) {
        this.searchMusicActivity = searchMusicActivity;
    }
}
