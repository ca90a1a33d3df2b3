/*
 * Static helpers used across the app. The main flow is copyToStorage: it copies an audio file into
 * an app folder for the sound kind, registers it in MediaStore as that kind and makes it the
 * system default, reporting success or failure only by toast.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import app.lib.ui.display.DisplayUtil;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** App-wide helpers: toast, JSON, images, files, ring setting, money. */
public class AppUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Throws JsonSyntaxException on malformed JSON and returns null for null input.
        return new Gson().fromJson(json, type);
    }

    public static void loadImage(Context context, String url, ImageView iv) {
        Glide.with(context.getApplicationContext()).load(url).into(iv);
    }

    public static void loadImageRounded(Context context, int radiusDp, String url, ImageView iv) {
        // Crops to fill first, then rounds; 8dp at density 2 gives 16px corners.
        Glide.with(context.getApplicationContext()).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, radiusDp))).into(iv);
    }

    public static Uri getFileUri(Context context, String path) {
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared in the manifest.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    /** Copies the file into the folder of kind (RingtoneManager.TYPE_*) and makes it that kind's system default. */
    public static void copyToStorage(Context context, int kind, String path, String fileName) {
        // Ringtone and notification map to their own folders; any other kind, alarm included, goes
        // to alarms.
        String dir = kind == RingtoneManager.TYPE_RINGTONE ? Environment.DIRECTORY_RINGTONES
                : kind == RingtoneManager.TYPE_NOTIFICATION ? Environment.DIRECTORY_NOTIFICATIONS : Environment.DIRECTORY_ALARMS;
        File target = new File(context.getExternalFilesDir(dir), fileName);
        try {
            try (Source in = Okio.source(new File(path)); BufferedSink out = Okio.buffer(Okio.sink(target))) {
                out.writeAll(in);
            }
            ContentValues values = new ContentValues();
            boolean scoped = Build.VERSION.SDK_INT >= 29;
            // From API 29 MediaStore takes a relative folder and owns the file; before that the
            // row points at the copied file's path.
            values.put(scoped ? MediaStore.MediaColumns.RELATIVE_PATH : MediaStore.MediaColumns.DATA, scoped ? dir : target.getAbsolutePath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, kind == RingtoneManager.TYPE_RINGTONE);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, kind == RingtoneManager.TYPE_NOTIFICATION);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, kind == RingtoneManager.TYPE_ALARM);
            // The row is inserted first so its URI exists to receive the data and to become the
            // default.
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (scoped) {
                // On API 29 and later the new row has no content yet, so the bytes are written
                // again through its stream.
                try (Source in = Okio.source(target); BufferedSink out = Okio.buffer(Okio.sink(context.getContentResolver().openOutputStream(uri)))) {
                    out.writeAll(in);
                }
            }
            // A null URI throws here and ends in the failure toast; writing the default also needs
            // the write-settings permission, and a refusal is caught the same way.
            RingtoneManager.setActualDefaultRingtoneUri(context, kind, Objects.requireNonNull(uri));
            showToast(context, "设置成功！");
        } catch (Exception e) {
            showToast(context, "设置失败！");
        }
    }

    public static double divide(double a, double b) {
        // Two decimals, half up: 10 / 3 gives 3.33 and 2 / 3 gives 0.67; a zero divisor throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
