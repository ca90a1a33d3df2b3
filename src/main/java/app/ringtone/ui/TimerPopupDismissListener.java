/*
 * Undoes TimerPopup's dimming: whenever the popup closes, whether by confirm, the close icon or
 * another route, the host activity window returns to full opacity; the context must be an
 * Activity.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class TimerPopupDismissListener implements PopupWindow.OnDismissListener {
    public final TimerPopup popup;

    public TimerPopupDismissListener(TimerPopup timerPopup) {
        this.popup = timerPopup;
    }

    @Override
    public void onDismiss() {
        Window window = ((Activity) this.popup.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }
}
