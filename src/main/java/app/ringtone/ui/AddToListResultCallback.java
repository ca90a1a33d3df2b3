/*
 * Carries the music popup, the list adapter and the tapped row's position into the add-to-list
 * dialog's callback, as final fields set once at construction.
 */
package app.ringtone.ui;

import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

public class AddToListResultCallback implements AddToListDialog.AddToListCallback {
    public final MusicListPopup popup;
    public final BaseQuickAdapter adapter;
    public final int position;

    public AddToListResultCallback(MusicListPopup musicListPopup, BaseQuickAdapter baseQuickAdapter, int i) {
        this.popup = musicListPopup;
        this.adapter = baseQuickAdapter;
        this.position = i;
    }

}
