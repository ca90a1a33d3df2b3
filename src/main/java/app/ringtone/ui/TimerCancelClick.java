/*
 * Closes the auto-close timer popup from its close icon without changing the timer; the dismiss
 * listener restores the activity's opacity.
 */
package app.ringtone.ui;

import android.view.View;

public class TimerCancelClick implements View.OnClickListener {
    public final TimerPopup popup;

    public TimerCancelClick(TimerPopup timerPopup) {
        this.popup = timerPopup;
    }

    @Override
    public void onClick(View v) {
        this.popup.popupWindow.dismiss();
    }
}
