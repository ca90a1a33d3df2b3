/*
 * Starts an HTTP GET with a shared OkHttpClient on a new thread and streams the body into a file
 * named after the URL's last path segment, in the app's external "download" folder or else its
 * internal files folder. On a failure inside the download the partial file is deleted and error
 * runs on the main thread; success reports the absolute path from the worker thread.
 */
package app.main.core.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/** Downloads url into the app's "download" folder on a background thread as soon as it is created; an error is answered on the main thread. */
public class FileDownloader {
    private static final OkHttpClient client = new OkHttpClient();

    public interface DownloadCallback {
        void onSuccess(String path);

        void error(String msg);
    }

    public FileDownloader(Context context, final String url, final DownloadCallback callback) {
        File dir = context.getExternalFilesDir("download");
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback.
        final File file = new File(dir != null ? dir : context.getFilesDir(), Uri.parse(url).getLastPathSegment());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                     BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    if (!response.isSuccessful()) {
                        // Thrown so non-2xx answers take the same delete-and-report path as
                        // network errors.
                        throw new IOException("HTTP " + response.code());
                    }
                    sink.writeAll(response.body().source());
                } catch (Exception e) {
                    file.delete();
                    new Handler(Looper.getMainLooper()).post(() -> callback.error(e.getMessage()));
                    return;
                }
                callback.onSuccess(file.getAbsolutePath());
            }
        }).start();
    }
}
