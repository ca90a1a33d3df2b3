/*
 * Renders the DIY activity's preview view into an ARGB_8888 bitmap once the save is granted,
 * writes it as a maximum-quality JPEG, and then registers it with the gallery. The target folder
 * is chosen in stages. First it tries the app's external "wallpaper" files folder, then the same
 * folder under internal files. Only if that folder can't be created does it use a Codec folder on
 * shared storage, and failing that the external files root. A failed write shows a failure toast
 * and skips the gallery steps.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.activity.DiyActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.permission.PermissionCallback;
import app.util.AppUtils;

/**
 * Runs when the download gate grants the save. error does nothing.
 */
public class DiyImageSaveCallback implements PermissionCallback {
    public final DiyActivity activity;

    public DiyImageSaveCallback(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // The bitmap takes the preview view's current size, so the view must already be laid out;
        // createBitmap throws when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(activity.preview.view.getWidth(), activity.preview.view.getHeight(), Bitmap.Config.ARGB_8888);
        activity.preview.view.draw(new Canvas(bitmap));
        System.out.println("bmpW::" + bitmap.getWidth());
        System.out.println("bmpH::" + bitmap.getHeight());
        // The millisecond timestamp makes each save's name distinct, in the form
        // wallpaper_diy_<millis>.jpg.
        String fileName = "wallpaper_diy_" + System.currentTimeMillis() + ".jpg";
        String filepath;
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal files folder is used as a second choice.
        File wallpaperDir = MyApplication.getContext().getExternalFilesDir("wallpaper");
        if (wallpaperDir == null) {
            wallpaperDir = new File(MyApplication.getContext().getFilesDir(), "wallpaper");
        }

        // exists() is tested first because mkdirs() also returns false for a folder that already
        // exists, which would wrongly send an existing folder to the fallback branch.
        if (wallpaperDir.exists() || wallpaperDir.mkdirs()) {
            File wallpaperFile = new File(wallpaperDir, fileName);
            filepath = wallpaperFile.getAbsolutePath();
        }
        else {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory()).append("/Codec/");
            String dirPath = sb.toString();
            File dirFile = new File(dirPath);
            // If the Codec folder can't be made, dirPath switches to the external files root plus
            // a slash, so in both cases the file name can be appended directly.
            if (!dirFile.exists()) {
                //如果文件夹不存在
                if (!dirFile.mkdirs()) {
                    //创建目录
                    dirPath = MyApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/";
                }
            }
            sb = new StringBuilder();
            filepath = sb.append(dirPath).
                    append(fileName).toString();
        }
        long time = System.currentTimeMillis();
        try (FileOutputStream fileOutputStream = new FileOutputStream(filepath);
             BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream)) {
            // Quality 100 is maximum JPEG quality. A failed write ends the save before the gallery
            // steps below.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) throw new IOException("compress failed");
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showToast(activity, "保存失败");
            return;
        }
        File file = new File(filepath);
        String path = file.getAbsolutePath();
        // The written file is decoded again and inserted into MediaStore as a separate gallery
        // entry titled with the file name.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                BitmapFactory.decodeFile(path),
                file.getName(),
                null);
        // The scanner broadcast asks the media scanner to index the file at its own path as well.
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.sendBroadcast(intent);
        AppUtils.showToast(activity, "保存成功");
    }

    @Override
    public void error() {
    }
}
