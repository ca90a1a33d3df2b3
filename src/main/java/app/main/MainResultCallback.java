package app.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.wallpaper.DownloadActionHandler;
import com.brarafen.lddq.MainActivity;

public final class MainResultCallback implements ActivityResultCallback<ActivityResult> {
	public final MainActivity activity;

	@Override
	public final void onActivityResult(ActivityResult result) {
		DownloadActionHandler downloadActionHandler = this.activity.downloadHandler;
		// The returned ActivityResult is ignored. If a download handler exists, adPosition is set
		// to 1 before the handler resumes with that same position.
		if (downloadActionHandler != null) {
			this.activity.adPosition = 1;
			downloadActionHandler.resume(1);
		}
	}

	public MainResultCallback(MainActivity activity) {
		this.activity = activity;
	}
}
