/*
 * Runs the ring detail screen's pending action once permissions allow it. When called as granted,
 * it first asks for storage access if either storage permission is missing. It then checks the
 * activity's hasRequiredPermission() and asks for phone call permission if needed. activity.action
 * runs only when all of these are held.
 */
package app.listener;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.brarafen.lddq.activity.RingListDetailsActivity;

import app.permission.PermissionCallback;

public class StoragePermissionCallback implements PermissionCallback {
    /**
     * {@link RingListDetailsActivity}
     */
    public final RingListDetailsActivity activity;

    /**
     * 构造，存储后续动作
     */
    public StoragePermissionCallback(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // 存储空间
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
            // Returns right after asking, so the action is not run on this call; the answer
            // arrives in the activity's permission result under request code 10001.
            return;
        }

        // If hasRequiredPermission() is false, nothing happens and no request is made.
        if (activity.hasRequiredPermission()) {
            boolean callGranted = true;
            // 电话
            if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限。
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 10001);
                // When call permission has to be requested, the action is skipped on this pass.
                callGranted = false;
            }
            if (callGranted)
                activity.action.execute();
        }
    }

    @Override
    public void success() {
    }
}
