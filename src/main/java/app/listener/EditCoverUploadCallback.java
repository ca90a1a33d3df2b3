/*
 * Handles the result of uploading a ring list cover. A non-empty returned URL is set on the
 * activity's cover editor, and then the ring list is saved. A network error and an empty result
 * both show the same failure toast.
 */
package app.listener;

import android.text.TextUtils;

import com.brarafen.lddq.activity.EditRingListActivity;
import com.brarafen.lddq.bean.UploadFileResult;
import com.brarafen.lddq.net.interceptors.OnResponseListener;
import app.util.AppUtils;

public class EditCoverUploadCallback implements OnResponseListener {

    public final EditRingListActivity activity;

    public EditCoverUploadCallback(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String jsonStr) {
        AppUtils.showToast(activity, "上传封面失败");
    }

    @Override
    public void onSuccess(Object result) {
        UploadFileResult fileResult = (UploadFileResult) result;
        // A null result or a blank url both count as failure, so saveRingList runs only after a
        // usable cover URL has been set.
        if (fileResult == null || TextUtils.isEmpty(fileResult.url)) {
            AppUtils.showToast(activity, "上传封面失败");
        } else {
            activity.coverEditor.setPhotoUrl(fileResult.url);
            EditRingListActivity.saveRingList(activity);
        }
    }
}
