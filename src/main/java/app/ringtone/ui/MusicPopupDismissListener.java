/*
 * Runs whenever the music-list popup closes and returns the host activity window to full opacity,
 * undoing the 0.5 dimming applied when the popup opened; the popup's context must be an Activity
 * for the cast.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class MusicPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MusicListPopup popup;

    public MusicPopupDismissListener(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }

    @Override
    public final void onDismiss() {
        Window window = ((Activity) this.popup.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }
}
