/*
 * Gates a download-and-apply action behind ad, VIP and login checks, then downloads a file and
 * applies it by actionType and subType. Callers store the resource with setParams or the
 * six-argument start. The gate in start either loads a reward ad, launches PlayStateHelper, opens
 * the login screen, or calls callback.onGranted at once. A reward ad's success or load error calls
 * callback.success and onGranted. downloadAndApply reports the operation, downloads url and, on
 * the UI thread, sets wallpapers or the lock screen, stores a video path, shares, opens a floating
 * window, scans media or sets system sounds. The timer, once started, keeps showing a custom toast
 * at the top of the screen.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.LoginByWxActivity;
import com.brarafen.lddq.activity.TransparentSettingActivity;
import com.brarafen.lddq.bean.EB_Download;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.service.FloatWindowService;
import com.brarafen.lddq.service.LockScreenWindowService;
import com.brarafen.lddq.service.VideoLiveWallpaper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.lib.ui.display.DisplayUtil;
import app.main.core.download.FileDownloader;
import app.permission.PermissionCallback;
import app.main.core.data.store.Constants;
import app.util.AppUtils;
import app.main.core.util.PlayStateHelper;
import app.main.core.util.VipStatusUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadActionHandler {

    /**
     * Must be an Activity. downloadAndApply casts it for runOnUiThread and start casts it for
     * PlayStateHelper.launch, so any other Context fails with ClassCastException. It is also used
     * to start services and activities and to inflate the toast layout.
     */
    public Context context;
    /**
     * Set only by the six-argument start and handed to PlayStateHelper.launch when the gate sends
     * a non-VIP member there. setParams and resume leave it as it was.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * url must be non-empty for start to run the gate and for downloadAndApply to do anything.
     * resourceId is only sent to ServerApi.postOperation.
     */
    public String resourceId, url;
    /**
     * actionType picks the outer branch in downloadAndApply and subType the inner one. Values no
     * branch matches download the file and then do nothing with it.
     */
    public int actionType, subType;
    /**
     * Set by resume and cleared by start just before it loads a reward ad, so each resume forces
     * one ad even for a member whose status is "1".
     */
    public boolean adPending = false;
    /**
     * Appended to "sp" to form the reward ad placement id, so the default 1 gives "sp1".
     */
    public int adPosition = 1;
    public CountDownTimer timer;
    /**
     * Receives onGranted when the gate passes without an ad, and success then onGranted when a
     * reward ad finishes or fails to load. While it is null, those paths do nothing.
     */
    public PermissionCallback callback;

    /**
     * Replaced by a new Toast each time the timer finishes.
     */
    public Toast toast;

    public DownloadActionHandler(Context context) {
        this.context = context;
        // Counts 3500 ms with empty 500 ms ticks. Because onFinish calls timer.start() again, once
        // started it shows the toast about every 3.5 seconds until something cancels it.
        timer = new CountDownTimer(3500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                View toastView = LayoutInflater.from(context).inflate(R.layout.hh_ad_toast_big, null);

                {
                    RelativeLayout adLayout = toastView.findViewById(R.id.ad_layout);
                    // The ad area is the screen width minus 122 dp wide and 58 dp tall. For
                    // example, on a 1080-pixel screen where dp2px(context, 122) is 366, it is 714
                    // pixels wide.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 122), DisplayUtil.dp2px(context, 58));
                    adLayout.setLayoutParams(layoutParams);
                }

                toast = new Toast(context.getApplicationContext());

                // Pinned to the top of the screen, offset 90 dp down from it.
                toast.setGravity(Gravity.TOP, 0, DisplayUtil.dp2px(context, 90));
                toast.setView(toastView);
                toast.setDuration(Toast.LENGTH_LONG);

                toast.show();

                timer.start();
            }
        };
    }

    /**
     * Runs the download without the gate. An empty url returns silently here, while start shows a
     * toast. The operation is reported to the server before the download begins, whatever its
     * outcome.
     */
    public void downloadAndApply() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ServerApi.postOperation(resourceId, actionType, subType);
        // FileDownloader calls onSuccess with the saved path, or error with a message. onSuccess
        // moves to the UI thread through the Activity cast before touching views, services or
        // wallpapers.
        new FileDownloader(context, url, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(final String path) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read once here for the API 24 checks in the lock-screen and share
                        // branches below.
                        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                        // An empty path or a missing file counts as failure and shows the
                        // storage-permission toast instead of applying anything.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            switch (actionType) {
                                case 2://动态壁纸
                                    switch (subType) {
                                        case 0:
                                            //设置动态壁纸，先复制到缓存目录
                                            new VideoLiveWallpaper();
                                            try {
                                                // A failed clear is only logged. The copy and the
                                                // picker still go ahead.
                                                context.clearWallpaper();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // Every run overwrites the same wallpaper.mp4 in the
                                            // external cache directory. A failed copy ends here,
                                            // and the picker does not open.
                                            String cachePath = context.getExternalCacheDir() + "/wallpaper.mp4";
                                            try {
                                                if (new File(path).exists()) {
                                                    try (InputStream inputStream = new FileInputStream(path);
                                                         FileOutputStream outputStream = new FileOutputStream(cachePath)) {
                                                        // Copies in chunks and writes only the bytes each
                                                        // read returned. The try-with-resources block closes
                                                        // both streams even if a write throws.
                                                        byte[] buffer = new byte[1444];
                                                        while (true) {
                                                            int read = inputStream.read(buffer);
                                                            if (read == -1) {
                                                                break;
                                                            }
                                                            outputStream.write(buffer, 0, read);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                AppUtils.showToast(context, "设置失败！");
                                                break;
                                            }
                                            // Opens the system live-wallpaper picker preselected
                                            // on VideoLiveWallpaper. The wallpaper changes only if
                                            // the user confirms there, so this branch shows no
                                            // success toast.
                                            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, VideoLiveWallpaper.class));
                                            context.startActivity(intent);
                                            break;
                                        case 1:
                                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                                            try {
                                                // Sets the decoded image as the static wallpaper. An
                                                // IOException shows a failure toast instead.
                                                wallpaperManager.setBitmap(BitmapFactory.decodeFile(path));
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                AppUtils.showToast(context, "设置失败！");
                                                break;
                                            }
                                            AppUtils.showToast(context, "设置壁纸成功！");
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 3://壁纸
                                    switch (subType) {
                                        case 0:
                                            // The success toast appears as soon as the service
                                            // start is requested, not after
                                            // LockScreenWindowService has done anything.
                                            Intent intent = new Intent(context.getApplicationContext(), LockScreenWindowService.class);
                                            intent.putExtra("path", path);
                                            intent.setAction("action_full_screen_touch_disable");
                                            context.startService(intent);
                                            AppUtils.showToast(context, "设置锁屏成功！");
                                            break;
                                        case 1:
                                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                                            if (currentapiVersion >= Build.VERSION_CODES.N) {
                                                try {
                                                    // A null crop hint uses the whole image, true allows
                                                    // backup, and FLAG_LOCK changes only the lock
                                                    // screen, leaving the home wallpaper as it is.
                                                    wallpaperManager.setBitmap(BitmapFactory.decodeFile(path), null, true, WallpaperManager.FLAG_LOCK);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    AppUtils.showToast(context, "设置失败！");
                                                    break;
                                                }
                                            } else {
                                                // Below API 24 the lock screen can't be set alone.
                                                AppUtils.showToast(context, "设置失败！");
                                                break;
                                            }
                                            AppUtils.showToast(context, "设置锁屏成功！");
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 8://来电秀
                                    // commit writes the path to preferences synchronously on the
                                    // UI thread, and its boolean result is ignored. The URI built
                                    // next is only logged.
                                    Constants.sp.getValue().edit().putString("sp_video_key",path).commit();
                                    Uri uri = AppUtils.getFileUri(context, path);
                                    Log.d("铃声测试","下载后path转URI："+ uri.toString()+", path: "+path);
                                    AppUtils.showToast(context, "设置来电秀成功！");
                                    break;
                                case 4://分享、悬浮窗
                                    switch (subType) {
                                        case 0: {
                                            Uri fileUri = AppUtils.getFileUri(context, path);
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_SEND);
                                            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                            intent.setType("audio/*");
                                            context.startActivity(Intent.createChooser(intent, "分享到"));
                                            break;
                                        }
                                        case 1: {
                                            //启动悬浮窗服务
                                            Intent intent = new Intent(context.getApplicationContext(), FloatWindowService.class);
                                            intent.putExtra("path", path);
                                            intent.putExtra("mediaType", subType);
                                            intent.setAction("action_full_screen_touch_disable");
                                            context.startService(intent);

                                            Intent intent1 = new Intent(context, TransparentSettingActivity.class);
                                            intent1.putExtra("mediaType", subType);
                                            context.startActivity(intent1);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    break;
                                case 5://下载 直接下载 不分享
                                    // The EventBus event and the success toast come before any
                                    // media insert or scan. subType values other than 0 and 1 get
                                    // only these two.
                                    EventBus.getDefault().post(new EB_Download(true));
                                    AppUtils.showToast(context, "下载成功！");
                                    if (subType == 1) {
                                        //需要刷新图库
                                        File file = new File(path);
                                        // Adds the decoded image to the MediaStore images
                                        // collection as a new entry titled with the file name,
                                        // then broadcasts a scan request for the downloaded file
                                        // itself.
                                        MediaStore.Images.Media.insertImage(context.getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(file));
                                        context.sendBroadcast(intent);
                                    } else if (subType == 0) {
                                        //需要刷新音频库
                                        MediaScannerConnection.scanFile(context, new String[]{new File(path).getPath()}, null, null);
                                    }
                                    break;
                                case 7:
                                    // Cases 7, 10 and 11 pass the file to AppUtils.copyToStorage
                                    // with the ringtone, notification or alarm type, named after
                                    // the file. No toast is shown here.
                                    AppUtils.copyToStorage(context, RingtoneManager.TYPE_RINGTONE, path, new File(path).getName());
                                    break;
                                case 10:
                                    AppUtils.copyToStorage(context, RingtoneManager.TYPE_NOTIFICATION, path, new File(path).getName());
                                    break;
                                case 11:
                                    AppUtils.copyToStorage(context, RingtoneManager.TYPE_ALARM, path, new File(path).getName());
                                    break;
                                case 9://其他
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // From API 24 the URI comes from FileProvider. Its authority,
                                    // packageName + ".provider", must match a provider declared
                                    // for the app, or getUriForFile throws. Below API 24 a file
                                    // URI is used.
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, currentapiVersion >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".provider", new File(path)) : Uri.fromFile(new File(path)));
                                    shareIntent.setType("*/*");
                                    context.startActivity(Intent.createChooser(shareIntent, "分享到"));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            AppUtils.showToast(context, "下载失败，请检查存储权限是否打开");
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {
                // A failed download only shows a toast. The server was already told about the
                // operation before the download started.
                AppUtils.showToast(context, "下载失败！");
            }
        });
    }

    /**
     * Stores the resource and ad position without running the gate and without touching
     * resultLauncher or adPending.
     */
    public void setParams(String resourceId, String url, int actionType, int subType, int adPosition) {
        this.resourceId = resourceId;
        this.url = url;
        this.actionType = actionType;
        this.subType = subType;
        this.adPosition = adPosition;
    }

    /**
     * Replays the stored resource through start with adPending set, so when ads apply, a reward ad
     * loads even for a member whose status is "1". With no stored resourceId or url, it only
     * updates adPosition.
     */
    public void resume(int adPosition) {
        this.adPosition = adPosition;
        if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(this.url)) {
            adPending = true;
            start(resourceId, url, actionType, subType, adPosition,resultLauncher);
        }
    }

    /**
     * adPosition and resultLauncher are stored before the url check. An empty url therefore shows
     * the error toast but keeps the previous resourceId, url, actionType and subType.
     */
    public void start(String resourceId, String url, int actionType, int subType, int adPosition, ActivityResultLauncher<Intent> resultLauncher) {
        this.adPosition = adPosition;
        this.resultLauncher = resultLauncher;
        if (TextUtils.isEmpty(url)) {
            AppUtils.showToast(context, "资源有误");
            return;
        }
        this.resourceId = resourceId;
        this.url = url;
        this.actionType = actionType;
        this.subType = subType;
        start();
    }

    /**
     * The gate alone: a reward ad, the VIP screen, the login screen or the callback at once.
     */
    public void start() {
        // Ads apply only when HHADSDK.getAllSwitch is true and the user is not VIP. Otherwise
        // visitors are sent to LoginByWxActivity and everyone else gets onGranted at once.
        if (HHADSDK.getAllSwitch(context) && !VipStatusUtils.isVip(context)) {
            // A pending resume or any member status other than "1" loads a reward ad. For example,
            // status "0" with adPending false loads the ad, while status "1" with adPending false
            // launches PlayStateHelper with resultLauncher instead.
            if (adPending || !"1".equals(MyApplication.getUserInfo().getMemberStatus())) {
                adPending = false;
                loadRewardAd();
            } else {
                if (HHADSDK.getAllSwitch(context)) {
                    PlayStateHelper.launch((Activity) context, this.resultLauncher);
                }
            }
        } else {
            if (MyApplication.getUserInfo().isVisitor()) {
                context.startActivity(new Intent(context, LoginByWxActivity.class));
            } else {

                if (callback != null) {
                    callback.onGranted();
                }
            }
        }
    }

    public void loadRewardAd() {
        // The placement id is "sp" plus adPosition, so adPosition 3 loads "sp3". A load error and
        // a finished ad both call success then onGranted, so the action proceeds either way. skip
        // and show do nothing.
        HHADSDK.loadReward(context, "sp" + adPosition, new ADSDKListener() {
            @Override
            public void error(int code, String message) {
                if (callback != null) {
                    callback.success();
                    callback.onGranted();
                }
            }

            @Override
            public void skip() {

            }

            @Override
            public void success() {
                if (callback != null) {
                    callback.success();
                    callback.onGranted();
                }
            }

            @Override
            public void show() {

            }
        });
    }

}
