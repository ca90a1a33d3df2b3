/*
 * Create-ring-list callback that ignores both events and does not keep the popup passed to its
 * constructor.
 */
package app.ringtone.ui;

public class EmptyCreateRingListCallback implements CreateRingListDialog.CreateRingListCallback {
    @Override
    public void onCreated() {
    }

    public EmptyCreateRingListCallback(MusicListPopup musicListPopup) {
    }

    @Override
    public void onCancel() {
    }
}
