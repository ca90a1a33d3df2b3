package app.listener;

import androidx.activity.result.ActivityResultCallback;

import com.brarafen.lddq.activity.SplashActivity;

public final class SplashResultCallback implements ActivityResultCallback {
    public final SplashActivity splashActivity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The returned result is ignored, and launch continues whatever came back.
        this.splashActivity.continueLaunch();
    }

    public SplashResultCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
