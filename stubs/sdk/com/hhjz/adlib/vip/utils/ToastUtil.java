// Stand-in for the VIP SDK's toast helper (com.hhjz.adlib): shows the toast on the main thread.
package com.hhjz.adlib.vip.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import vip.pay.toast.ToastRunnable;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, msg));
    }
}
