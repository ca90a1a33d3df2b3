/*
 * Keeps a screen-off receiver registered for as long as the service exists. Each time the screen
 * turns off, it calls the inherited show() with flags that let the window appear over the lock
 * screen in fullscreen, then makes a tap on the shown view call hide(). The start intent's path
 * extra is stored in path.
 */
package com.brarafen.lddq.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;

/** Lock-screen video: each time the screen goes off, the video "path" covers the screen until it is tapped. */
public class LockScreenWindowService extends FloatWindowService {
    /**
     * Registered in onCreate and unregistered in onDestroy, so it fires only while the service
     * exists.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show(false, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN, 1f);
            // The listener goes on whatever view show() left, and is set again on each screen-off.
            if (view != null) view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        path = intent.getStringExtra("path");
        // START_REDELIVER_INTENT makes the system restart a killed service with its last start
        // intent, so path is read again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
