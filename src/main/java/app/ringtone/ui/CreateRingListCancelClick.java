/*
 * Handles the cancel button of the create-ring-list dialog by notifying the dialog's listener
 * first and then dismissing the dialog.
 */
package app.ringtone.ui;

import android.view.View;

public class CreateRingListCancelClick implements View.OnClickListener {
    public final CreateRingListDialog dialog;

    public CreateRingListCancelClick(CreateRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onCancel();
        this.dialog.dialog.dismiss();
    }
}
