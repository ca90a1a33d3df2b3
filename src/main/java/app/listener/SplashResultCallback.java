/*
 * Resumes splash startup when a launched activity returns, calling continueLaunch whatever the
 * result code or data, so a cancelled result proceeds the same way as an accepted one.
 */
package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brarafen.lddq.activity.SplashActivity;

public final class SplashResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SplashActivity splashActivity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        this.splashActivity.continueLaunch();
    }

    public SplashResultCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
