package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import app.wallpaper.DownloadActionHandler;

public final class WallpaperResultCallback implements ActivityResultCallback {
    public final WallpaperDetailsActivity activity;

    public WallpaperResultCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        WallpaperDetailsActivity detailsActivity = this.activity;
        ActivityResult it = (ActivityResult) o;
        DownloadActionHandler downloadActionHandler = detailsActivity.downloadHandler;
        if (downloadActionHandler != null) {
            detailsActivity.adPosition = 8;
            downloadActionHandler.resume(8);
        }
    }
}
