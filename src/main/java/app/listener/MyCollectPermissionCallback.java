/*
 * Gates the collection screen's download on permissions. Once the callback reports granted, it
 * checks storage, then write-settings, then phone access, and only then downloads and applies.
 */
package app.listener;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import app.permission.PermissionCallback;
import com.brarafen.lddq.activity.MyCollectActivity;

public class MyCollectPermissionCallback implements PermissionCallback {
    public final MyCollectActivity myCollectActivity;

    public MyCollectPermissionCallback(MyCollectActivity mMyCollectActivity) {
        super();
        this.myCollectActivity = mMyCollectActivity;
    }

    @Override
    public void onGranted() {
        if (myCollectActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && myCollectActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // A missing write-settings or phone permission ends the call with no download, and no
            // request is made here.
            if (!myCollectActivity.hasWriteSettingsPermission())
                return;
            if (!myCollectActivity.hasPhonePermission())
                return;
            myCollectActivity.downloadHandler.downloadAndApply();
        } else {
            // If either storage permission is missing, both are requested under code 10001, and
            // nothing is downloaded in this pass.
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(myCollectActivity, permissions, 10001);
        }
    }

    @Override
    public void success() {

    }
}
