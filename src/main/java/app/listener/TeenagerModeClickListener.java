/*
 * Toggles teenager mode from its settings screen. The flipped flag is written to shared
 * preferences, and the main screen's ring fragment and first category page are refreshed through
 * the registered AppUtils2 listener. Then the settings screen refreshes itself and closes.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.activity.TeenagerActivity;
import com.brarafen.lddq.fragment.CategoryFragment;
import com.brarafen.lddq.fragment.CategoryMiddleFragment;
import com.brarafen.lddq.fragment.RingFragment;
import app.main.base.util.AppUtils2;

public final class TeenagerModeClickListener implements View.OnClickListener {
    public final TeenagerActivity activity;

    public TeenagerModeClickListener(TeenagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The new value is the inverse of what AppUtils2 reports now, so each tap flips the mode
        // exactly once.
        boolean open = !AppUtils2.isTeenagerMode(activity);
        SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOpen", open);
        // commit writes the preference before returning, so the stored flag is in place before the
        // refreshes below run.
        editor.commit();
        AppUtils2.Callback listener = AppUtils2.listener;
        if (listener != null) {
            // The registered callback is cast to MainActivity.TeenModeListener to reach its outer
            // activity's fragments, so a callback of any other type throws ClassCastException
            // here.
            MainActivity.TeenModeListener modeListener = (MainActivity.TeenModeListener) listener;
            RingFragment ringFragment = modeListener.outer.ringFragment;
            if (ringFragment != null) {
                ringFragment.setupContent();
            }
            CategoryMiddleFragment categoryMiddleFragment = modeListener.outer.categoryMiddleFragment;
            if (categoryMiddleFragment != null) {
                CategoryMiddleFragment.PageAdapter pageAdapter = categoryMiddleFragment.pager;
                // Only the pager's first page is refreshed, and it must be a CategoryFragment. A
                // missing fragment, adapter or first page is skipped by the null checks.
                if (pageAdapter != null && pageAdapter.items.get(0) != null) {
                    ((CategoryFragment) categoryMiddleFragment.pager.items.get(0)).refresh();
                }
            }
        }
        activity.refreshSettings();
        activity.finish();
    }
}
