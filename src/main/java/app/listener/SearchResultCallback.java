package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.activity.SearchActivity;

/**
 * Hands any launcher result to the download handler, with ad position 6.
 */
public final class SearchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SearchActivity searchActivity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadActionHandler downloadHandler = this.searchActivity.downloadHandler;
        if (downloadHandler != null) {
            // adPosition is set before resume, so the activity holds 6 when the handler
            // runs. With no handler, nothing is recorded.
            this.searchActivity.adPosition = 6;
            downloadHandler.resume(6);
        }
    }

    public SearchResultCallback(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
