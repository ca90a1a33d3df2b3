// Stand-in for the ad SDK's WeChat login launcher (com.hhjz.adlib): opens the given login screen through the launcher.
package com.hhjz.adlib.login;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

public class LoginLauncher {
    public final FragmentActivity activity;

    public LoginLauncher(FragmentActivity activity) {
        this.activity = activity;
    }

    public void launcherLoginByWx(ActivityResultLauncher<Intent> launcher, Class<? extends Activity> cls) {
        launcher.launch(new Intent(activity, cls));
    }
}
