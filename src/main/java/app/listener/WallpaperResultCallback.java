/*
 * Resumes a pending wallpaper download when an activity launched for a result returns to the
 * details screen. The result's code and data aren't read, so any return resumes.
 */
package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import app.wallpaper.DownloadActionHandler;

public final class WallpaperResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WallpaperDetailsActivity activity;

    public WallpaperResultCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        DownloadActionHandler downloadActionHandler = this.activity.downloadHandler;
        // Without a download handler the return is ignored. With one, adPosition and the resume
        // argument are both set to 8.
        if (downloadActionHandler != null) {
            this.activity.adPosition = 8;
            downloadActionHandler.resume(8);
        }
    }
}
