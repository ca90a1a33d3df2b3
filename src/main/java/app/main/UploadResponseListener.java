/*
 * Reports an upload's outcome to the user. Any success shows a success toast and any error shows a
 * failure toast; the result object, error code, message and URL are not displayed.
 */
package app.main;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.AppUtils;

public class UploadResponseListener implements OnResponseListener {
    /**
     * {@link MainActivity}
     */
    public final MainActivity activity;

    /**
     * 构造，用于上传的回调处理
     */
    public UploadResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    // 响应成功回调
    public void onSuccess(Object result) {
        AppUtils.showToast(activity, "上传成功！");
    }

    @Override
    public void onError(String errorCode, String errorMsg, String fullUrl) {
        // 响应错误回调
        AppUtils.showToast(activity, "上传失败！");
    }
}
