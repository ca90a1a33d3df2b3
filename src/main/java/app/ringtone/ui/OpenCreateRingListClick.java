/*
 * Opens the create-ring-list dialog over the music-list popup, with a callback that ignores both
 * cancel and success.
 */
package app.ringtone.ui;

import android.view.View;

public final class OpenCreateRingListClick implements View.OnClickListener {
    public final MusicListPopup popup;

    @Override
    public final void onClick(View v) {
        new CreateRingListDialog(popup.context, new EmptyCreateRingListCallback(popup));
    }

    public OpenCreateRingListClick(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }
}
