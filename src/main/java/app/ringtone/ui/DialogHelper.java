/*
 * Shows a two-button AlertDialog with the given title and message, routing the positive button to
 * onConfirm and the negative one to onCancel.
 */
package app.ringtone.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** A confirm / cancel dialog. */
public class DialogHelper {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Both buttons close the dialog; cancelling with the back key also closes it but calls neither
     * method, so callers cannot rely on one of the two always running.
     */
    public static void show(Context context, String title, String message, final Callback callback) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                }).show();
    }
}
