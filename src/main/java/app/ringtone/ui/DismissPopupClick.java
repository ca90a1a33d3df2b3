/*
 * Closes the music-list popup from its close icon; the popup's dismiss listener then restores the
 * activity's opacity.
 */
package app.ringtone.ui;

import android.view.View;

public final class DismissPopupClick implements View.OnClickListener {
    public final MusicListPopup popup;

    @Override
    public final void onClick(View v) {
        this.popup.popupWindow.dismiss();
    }

    public DismissPopupClick(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }
}
