/*
 * Closes the ring-option dialog from its close icon without applying any option.
 */
package app.ringtone.ui;

import android.view.View;

public class RingPopupCloseClick implements View.OnClickListener {
    public final RingSoundPopup ringPopup;

    public RingPopupCloseClick(RingSoundPopup ringSoundPopup) {
        this.ringPopup = ringSoundPopup;
    }

    @Override
    public void onClick(View v) {
        this.ringPopup.dialog.dismiss();
    }
}
