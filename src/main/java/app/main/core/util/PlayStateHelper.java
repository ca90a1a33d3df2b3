/*
 * Static entry points for the VIP screen and the ad slots; slots are named "sp" followed by the
 * number, so slot 3 becomes "sp3".
 */
package app.main.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.brarafen.lddq.activity.BecomeVipActivity;
import com.hhjz.adlib.HHADSDK;

/** The VIP gate and the ad slots, which the ad SDK fills. */
public class PlayStateHelper {

    public static void launch(Activity activity, ActivityResultLauncher<Intent> launcher) {
        // The result goes to the given launcher's callback, not to this class.
        launcher.launch(new Intent(activity, BecomeVipActivity.class));
    }

    public static void showAd(Context context, FrameLayout container, int slot) {
        HHADSDK.showBanner(context, "sp" + slot, container);
    }

    public static void changeState(Context context, int slot) {
        // Same slot naming as showAd, shown as an interstitial.
        HHADSDK.showInterstitial(context, "sp" + slot);
    }
}
