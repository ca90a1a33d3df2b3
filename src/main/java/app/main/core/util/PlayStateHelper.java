package app.main.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.brarafen.lddq.activity.BecomeVipActivity;

/** The VIP gate and the ad slots (the ad stand-in serves no banner or interstitial). */
public class PlayStateHelper {

    public static void launch(Activity activity, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(activity, BecomeVipActivity.class));
    }

    public static void showAd(Context context, FrameLayout container, int slot) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public static void changeState(Context context, int slot) {
    }
}
