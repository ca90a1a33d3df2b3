/*
 * Handles the server reply for a new ring list: on success it shows a toast, notifies the dialog's
 * listener and closes the dialog; on error it only shows a toast.
 */
package app.ringtone.ui;

import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.AppUtils;

public class CreateRingListResponse implements OnResponseListener {
    public final CreateRingListDialog dialog;

    public CreateRingListResponse(CreateRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(this.dialog.context, "新建铃单成功！");
        // The listener is told before the dismiss, and both steps are null-checked, so a dialog
        // built without a listener still closes.
        if (this.dialog.listener != null) {
            this.dialog.listener.onCreated();
        }
        if (this.dialog.dialog != null) {
            this.dialog.dialog.dismiss();
        }
    }

    /**
     * On error a toast tells the user, and the dialog stays open.
     */
    @Override
    public void onError(String code, String msg, String exception) {
        AppUtils.showToast(this.dialog.context, "新建铃单失败！");
    }
}
