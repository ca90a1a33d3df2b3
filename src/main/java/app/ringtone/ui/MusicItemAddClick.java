/*
 * Handles taps on child views inside music-list rows; a tap on the add button opens the
 * add-to-list dialog for that row's song.
 */
package app.ringtone.ui;

import android.view.View;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;

public final class MusicItemAddClick implements BaseQuickAdapter.OnItemChildClickListener {
    public final MusicListPopup popup;

    public MusicItemAddClick(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }

    @Override
    public final boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Other child views are ignored; the row's MusicBean and its position go to the dialog and
        // to its result callback.
        if (view.getId() == R.id.cv_add) {
            new AddToListDialog(popup.context, (MusicBean) adapter.data.get(position), new AddToListResultCallback(popup, adapter, position));
        }
        return false;
    }
}
